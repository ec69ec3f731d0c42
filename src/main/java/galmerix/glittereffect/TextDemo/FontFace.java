/*
 * Loads the text dialog's typefaces from assets: each public getter passes its own name to one
 * shared loader, which builds the path fonts/<name>.ttf.
 */
package galmerix.glittereffect.TextDemo;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text dialog's fonts, each loaded from its own file in assets/fonts.
 */
public class FontFace {

    /**
     * Nothing is cached, so every call builds a new Typeface from the asset; a caller that shows a
     * face repeatedly has to keep the returned object.
     */
    private static Typeface load(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    /**
     * Each getter's name is also its file name: f3 reads fonts/f3.ttf, and f28 reads
     * fonts/f28.ttf.
     */
    public static Typeface f3(Context context) {
        return load(context, "f3");
    }

    public static Typeface f4(Context context) {
        return load(context, "f4");
    }

    public static Typeface f5(Context context) {
        return load(context, "f5");
    }

    public static Typeface f6(Context context) {
        return load(context, "f6");
    }

    public static Typeface f16(Context context) {
        return load(context, "f16");
    }

    public static Typeface f18(Context context) {
        return load(context, "f18");
    }

    public static Typeface f19(Context context) {
        return load(context, "f19");
    }

    public static Typeface f20(Context context) {
        return load(context, "f20");
    }

    public static Typeface f24(Context context) {
        return load(context, "f24");
    }

    public static Typeface f26(Context context) {
        return load(context, "f26");
    }

    public static Typeface f28(Context context) {
        return load(context, "f28");
    }
}
