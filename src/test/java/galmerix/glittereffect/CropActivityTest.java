/*
 * Robolectric test of the crop screen. It saves a picture as a temporary PNG and hands it and its
 * file Uri to the crop screen through MainActivity's static fields. It then rotates, drags the
 * crop window, saves and checks every pixel of the result, then checks that the editor shows that
 * same bitmap; a second crop screen checks the back button.
 */
package galmerix.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Sends a single-pointer event straight to the view, with the same down and event time, and
     * recycles it after dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void rotatedMovedWindowIsCroppedIntoTheEditor() throws IOException {
        // 60x40, each pixel a colour of its own, so any shift or turn of the crop shows.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                // Red and blue step by 4 per column and green by 6 per row, so no two pixels share
                // a colour and a wrong row or column changes the value.
                picture.setPixel(x, y, Color.rgb(x * 4, y * 6, 255 - x * 4));
            }
        }
        File file = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both are set before building, because the crop screen reads the picture and its Uri from
        // them.
        MainActivity.photo = picture;
        MainActivity.myURI = Uri.fromFile(file);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        View cropView = crop.findViewById(R.id.cropImageView);

        crop.findViewById(R.id.ivRotate).performClick();
        // Turned a quarter clockwise the picture is 40x60 and the 1:1 window its centred 40x40;
        // dragging it down by 10 picture pixels puts it over rows 20 to 59.
        float scale = Math.min(cropView.getWidth() / 40f, cropView.getHeight() / 60f);
        float cx = cropView.getWidth() / 2f;
        float cy = cropView.getHeight() / 2f;
        touch(cropView, MotionEvent.ACTION_DOWN, cx, cy);
        // The view shows scale view pixels for each picture pixel, so this moves the window 10
        // picture pixels down: the centred rows 10 to 49 become rows 20 to 59.
        touch(cropView, MotionEvent.ACTION_MOVE, cx, cy + 10 * scale);
        touch(cropView, MotionEvent.ACTION_UP, cx, cy + 10 * scale);
        crop.findViewById(R.id.ivSave).performClick();

        Bitmap cropped = CropActivity.cropped;
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        for (int x = 0; x < 40; x++) {
            // Cropped (x, y) is turned-picture (x, y + 20), which is original (y + 20, 39 - x);
            // for example, cropped (0, 0) comes from original (20, 39).
            for (int y = 0; y < 40; y++) {
                // Pixel (x, y) of the turned picture is pixel (y, 39 - x) of the original.
                assertEquals(picture.getPixel(y + 20, 39 - x), cropped.getPixel(x, y));
            }
        }
        // Saving must finish the crop screen and start the editor.
        assertTrue(crop.isFinishing());
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        ImageView shown = edit.findViewById(R.id.main_image);
        // assertSame checks that the editor shows the very bitmap the crop produced, not a copy.
        assertSame(cropped, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        CropActivity other = Robolectric.buildActivity(CropActivity.class).setup().get();
        // Nothing was changed on this screen, so back alone must finish it.
        other.findViewById(R.id.Iv_back_creation).performClick();
        assertTrue(other.isFinishing());
    }
}
