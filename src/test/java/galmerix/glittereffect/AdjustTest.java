/*
 * Robolectric tests of the editor's adjust panel. Each test puts a two-colour photo in the static
 * field the editor reads, opens the editor and its adjust panel, then taps buttons, moves SeekBars
 * and checks pixels of the main image against values that follow the filter adjuster's bar
 * mappings.
 */
package galmerix.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {

    // 40x40 photo: left half warm orange, right half cool blue.
    private static final int LEFT = Color.rgb(160, 100, 60);
    private static final int RIGHT = Color.rgb(60, 100, 160);

    private EditActivity activity;
    private Bitmap original;

    @Before
    public void openEditor() {
        // Two flat halves make each filter's effect predictable for each pixel, and the boundary
        // between columns 19 and 20 gives the blur something to smooth.
        original = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                original.setPixel(x, y, x < 20 ? LEFT : RIGHT);
            }
        }
        // This must be set before the activity is built, since the editor takes its photo from
        // this static field.
        CropActivity.cropped = original;
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        tap(R.id.adjust_btn);
    }

    @Test
    public void adjustOpensPanelAndEachButtonShowsItsBarWhichChangesThePhoto() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adjust_lin).getVisibility());
        int[][] cases = { // button, bar layout, bar, progress
                {R.id.contrast, R.id.lay_contrast, R.id.seek_contrast, 40},
                {R.id.satu, R.id.lay_sat, R.id.seek_sat, 40},
                {R.id.warmth, R.id.lay_warmth, R.id.seek_warmth, 40},
                {R.id.blur, R.id.lay_blur, R.id.seek_blur, 5},
                {R.id.brightness, R.id.lay_brightness, R.id.seek_bright, 40}};
        // When the panel opens, the brightness bar is the one shown, so the first tap must hide
        // it.
        int shown = R.id.lay_brightness;
        for (int[] c : cases) {
            tap(c[0]);
            assertEquals(View.GONE, activity.findViewById(shown).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(c[1]).getVisibility());
            shown = c[1];
            Bitmap before = photo();
            move(c[2], c[3]);
            // sameAs compares pixels, so a bar whose filter leaves the bitmap unchanged fails
            // here.
            assertFalse("bar " + c[3] + " left the photo unchanged", photo().sameAs(before));
        }
    }

    @Test
    public void eachBarChangesThePhotoItsOwnWayAndItsNeutralValueChangesNothing() {
        tap(R.id.brightness);
        // Progress 40 gives (40 - 25) / 50 = 0.3, about 77 per channel, so 160,100,60 becomes
        // 236,176,136; progress 10 gives -0.3, and blue clamps at 0.
        move(R.id.seek_bright, 40);                 // +0.3: lighter
        assertRgb(0, 236, 176, 136);
        move(R.id.seek_bright, 10);                 // -0.3: darker
        assertRgb(0, 84, 24, 0);
        neutral(R.id.seek_bright, 25);

        tap(R.id.contrast);
        // Contrast 50 / 25 = 2 doubles each channel's distance from 128: red 160 gives 128 + 2 ×
        // 32 = 192 and blue 60 gives -8, clamped to 0; column 39 is the mirror, 0,72,192.
        move(R.id.seek_contrast, 50);               // x2 around 128: values spread
        assertRgb(0, 192, 72, 0);
        assertRgb(39, 0, 72, 192);
        neutral(R.id.seek_contrast, 25);

        tap(R.id.satu);
        move(R.id.seek_sat, 0);                     // grey
        int p = px(0);
        assertEquals(Color.red(p), Color.green(p), 1);
        assertEquals(Color.blue(p), Color.green(p), 1);
        move(R.id.seek_sat, 50);                    // more saturated: channels spread further apart
        // LEFT starts 100 apart in red and blue; doubling saturation must push that gap past 180.
        assertTrue(Color.red(px(0)) - Color.blue(px(0)) > 180);
        neutral(R.id.seek_sat, 25);

        tap(R.id.warmth);
        move(R.id.seek_warmth, 50);                 // warmer: more red, less blue
        assertRgb(0, 200, 100, 20);
        move(R.id.seek_warmth, 0);                  // cooler: less red, more blue
        assertRgb(0, 120, 100, 100);
        neutral(R.id.seek_warmth, 25);

        tap(R.id.blur);
        move(R.id.seek_blur, 5);                    // the edge at x=19|20 is smoothed
        assertEquals(LEFT, px(0));
        // Column 19 is the last orange column; blurring mixes red 160 with 60, so its red lands
        // near the middle, 110.
        int edge = Color.red(px(19));
        assertTrue("edge red " + edge, edge > 90 && edge < 130);
        neutral(R.id.seek_blur, 0);
    }

    @Test
    public void adjustmentsStackAndCancelKeepsTheOthers() {
        tap(R.id.brightness);
        move(R.id.seek_bright, 35);                 // +0.2 (+51)
        assertRgb(0, 211, 151, 111);
        tap(R.id.contrast);
        // Brightness 0.2 first turns LEFT into 211,151,111; contrast 1.4 then acts on that, so red
        // is 128 + 1.4 × 83, about 244.
        move(R.id.seek_contrast, 35);               // x1.4 around 128, on the brightened photo
        assertRgb(0, 244, 160, 104);
        // Cancelling contrast resets only its bar to 25 and leaves the brightened photo, not the
        // original.
        tap(R.id.btn_cancel2);
        assertEquals(25, ((SeekBar) activity.findViewById(R.id.seek_contrast)).getProgress());
        assertRgb(0, 211, 151, 111);
        // The next adjustment builds on what the cancel left: grey of the brightened photo.
        tap(R.id.satu);
        move(R.id.seek_sat, 0);
        // Greying the brightened 211,151,111 gives about 161 in every channel, which shows the new
        // filter starts from the state the cancel left.
        assertRgb(0, 161, 161, 161);
        tap(R.id.btn_cancel3);
        tap(R.id.btn_cancel1);
        // After the two further cancels, the photo equals the original again.
        assertTrue(photo().sameAs(original));
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private void move(int bar, int progress) {
        ((SeekBar) activity.findViewById(bar)).setProgress(progress);
    }

    /** Moves the bar back to its neutral value: the photo must be the original again. */
    private void neutral(int bar, int progress) {
        move(bar, progress);
        assertTrue("neutral value of bar " + bar + " changed the photo", photo().sameAs(original));
    }

    private Bitmap photo() {
        ImageView main = activity.findViewById(R.id.main_image);
        return ((BitmapDrawable) main.getDrawable()).getBitmap();
    }

    private int px(int x) {
        return photo().getPixel(x, 20);
    }

    private void assertRgb(int x, int r, int g, int b) {
        int p = px(x);
        String got = Color.red(p) + "," + Color.green(p) + "," + Color.blue(p);
        // A tolerance of 2 per channel absorbs rounding in the filter arithmetic.
        assertTrue("pixel " + x + " is " + got + ", want ~" + r + "," + g + "," + b,
                Math.abs(Color.red(p) - r) <= 2 && Math.abs(Color.green(p) - g) <= 2
                        && Math.abs(Color.blue(p) - b) <= 2);
    }
}
