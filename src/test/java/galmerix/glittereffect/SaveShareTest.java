/*
 * Robolectric tests for saving the edited picture and for the share, promoted-app and creations
 * screens that follow. saveRedPicture runs the whole path: it puts a solid red bitmap in
 * CropActivity.cropped, grants storage write access, opens EditActivity, clicks Save and returns
 * the intent that Save started. The share and creations tests build their screens from that
 * intent. The saved file's path is read from the static EditActivity._url. The promoted-app list
 * comes from the "splash1_json" default preference, written by tests as JSON holding a data array
 * of name, link and icon entries. Permission grants, the fake WhatsApp target and checkActivities
 * change the shadow application only for the test that sets them.
 */
package galmerix.glittereffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /** Saves a red picture through EditActivity's Save button; returns the intent it started. */
    private Intent saveRedPicture() {
        // A solid colour lets the middle of the saved JPEG be checked for red, whatever scaling
        // the frame applies.
        Bitmap red = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        CropActivity.cropped = red;
        // Granted, so Save asks for no permission screen (checkActivities would reject that).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup takes EditActivity through resume, so its frame and buttons exist before Save is
        // clicked.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        edit.findViewById(R.id.save_btn).performClick();
        return shadowOf(edit).getNextStartedActivity();
    }

    @Test
    public void saveWritesJpegOfFrameAndShareShowsItsPath() throws Exception {
        Intent next = saveRedPicture();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());

        // _url holds the absolute path of the most recently saved file.
        File saved = new File(EditActivity._url);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Artful Photo Glitter Effect"),
                saved.getParentFile());
        // The name must be eight digits, an underscore and six digits, followed by .jpeg.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap decoded;
        try (FileInputStream in = new FileInputStream(saved)) {
            decoded = BitmapFactory.decodeStream(in);
        }
        assertNotNull(decoded);
        int mid = decoded.getPixel(decoded.getWidth() / 2, decoded.getHeight() / 2);
        // JPEG compression shifts exact values, so only a strong red with little green or blue is
        // required at the centre.
        assertTrue(Color.red(mid) > 200 && Color.green(mid) < 50 && Color.blue(mid) < 50);

        // ShareActivity is built from the very intent Save started, so whatever path it carries
        // must match the file written.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        assertEquals(saved.getPath(), ((TextView) share.findViewById(R.id.ic_path)).getText().toString());
        assertNotNull(((ImageView) share.findViewById(R.id.finalimg)).getDrawable());
    }

    @Test
    public void saveWaitsForWriteAccessAndOpensNoShareWhenWritingFails() throws Exception {
        CropActivity.cropped = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        CropActivity.cropped.eraseColor(Color.RED);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Without the grant, Save is expected to request WRITE_EXTERNAL_STORAGE instead of writing
        // anything.
        edit.findViewById(R.id.save_btn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; this call removes it, so the next check sees that nothing
        // else was started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(edit).getNextStartedActivity().getAction());
        assertNull("nothing follows the system's question", shadowOf(edit).getNextStartedActivity());

        // The grant is made in the shadow application as well as in the result array, so both a
        // fresh permission check and the callback's grant results succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ShareActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(EditActivity._url);
        assertTrue(saved.length() > 0);

        // A file where the folder should be: nothing is written, so no share screen opens.
        File folder = saved.getParentFile();
        // delete removes only an empty directory, so the saved file goes first; the && chain stops
        // at the first step that fails, and the plain file then takes the folder's name.
        assertTrue(saved.delete() && folder.delete() && folder.createNewFile());
        edit.findViewById(R.id.save_btn).performClick();
        assertNull(shadowOf(edit).getNextStartedActivity());
        // A toast is expected to report the failed write; only its presence is checked, not its
        // text.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsFileToAppAndFillsPromotedSlots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Eight entries, App0 to App7, each with a market link and an icon name, joined by commas
        // into the data array.
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            data.append(i == 0 ? "" : ",").append("{\"application_name\":\"App").append(i)
                    .append("\",\"application_link\":\"market://details?id=a").append(i)
                    .append("\",\"icon\":\"i").append(i).append(".png\"}");
        }
        // commit writes synchronously, so the list is in place before ShareActivity reads it
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("splash1_json", "{\"data\":[" + data + "]}").commit();
        // WhatsApp "installed": an activity taking ACTION_SEND image/*; others stay unresolvable.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        // With checkActivities on, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(app).checkActivities(true);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, saveRedPicture()).setup().get();
        // With eight entries the first two slots hold the seventh and eighth, and slots three and
        // four stay GONE with nothing left to fill them.
        assertEquals("App6", ((TextView) share.findViewById(R.id.appname1)).getText().toString());
        assertEquals("App7", ((TextView) share.findViewById(R.id.appname2)).getText().toString());
        assertEquals(View.GONE, share.findViewById(R.id.app3).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.appname4).getVisibility());

        share.findViewById(R.id.finalimg).performClick();
        // Tapping the final image opens a dialog whose iv_image must show the picture.
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertNotNull(full.getDrawable());

        share.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The share must carry a file URI for the saved path and target only the WhatsApp package.
        assertEquals(Uri.fromFile(new File(EditActivity._url)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingAppGivesToastAndNoJsonHidesApps() {
        // No share target is registered here and no app list is stored, so the Instagram share
        // cannot resolve and the app row stays INVISIBLE.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, saveRedPicture()).setup().get();
        assertEquals(View.INVISIBLE, share.findViewById(R.id.ll_apps).getVisibility());
        share.findViewById(R.id.iv_instagram).performClick();
        // The toast text is compared exactly, so it must stay as the activity spells it.
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());

        // Entries before the seventh are not shown, so a short list hides the apps as well.
        PreferenceManager.getDefaultSharedPreferences(share).edit().putString("splash1_json",
                "{\"data\":[{\"application_name\":\"A\",\"application_link\":\"market://details?id=a\",\"icon\":\"a.png\"}]}").commit();
        // Rebuilding with the same intent makes the new activity read the one-entry list written
        // just above.
        share = Robolectric.buildActivity(ShareActivity.class, share.getIntent()).setup().get();
        assertEquals(View.INVISIBLE, share.findViewById(R.id.ll_apps).getVisibility());
        // The click on a slot of the hidden row passes only if it completes without throwing.
        share.findViewById(R.id.app1).performClick();
    }

    @Test
    public void myCreationListsSavedPicturesOnly() throws Exception {
        // Saving first makes the folder exist with one real JPEG in it.
        saveRedPicture();
        File folder = new File(EditActivity._url).getParentFile();
        // Neither extra file may be listed: one has an image extension but only 100 zero bytes,
        // the other is larger but named .txt.
        writeBytes(new File(folder, "tiny.jpg"), 100);
        writeBytes(new File(folder, "notes.txt"), 4000);

        MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();
        GridView grid = creation.findViewById(R.id.lv_my_creation);
        assertEquals(1, grid.getAdapter().getCount());
        // The adapter's items are path strings, so the one entry must equal the saved path.
        assertEquals(EditActivity._url, grid.getAdapter().getItem(0));

        // The grid was laid out during setup, so its first child already exists and shows a
        // thumbnail.
        ImageView cell = (ImageView) grid.getChildAt(0);
        assertNotNull(cell.getDrawable());
        grid.performItemClick(cell, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_image)).getDrawable());

        creation.findViewById(R.id.Iv_back_creation).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A new byte array is zero-filled, so the file holds exactly n zero bytes.
     */
    private static void writeBytes(File f, int n) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[n]);
        }
    }
}
