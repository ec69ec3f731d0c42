package galmerix.glittereffect;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for helpers that are built without one, such as
 * PreferencesUtils.
 */
public class GlitterApp extends Application {

    /**
     * Null until the Application's onCreate has run.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
