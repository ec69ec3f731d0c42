package galmerix.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Random;

/**
 * Paints patterns with the pen, sets its size and opacity bars and erases on DrawView, with the
 * editor opened on a plain grey picture.
 */
@RunWith(RobolectricTestRunner.class)
public class GlitterTest {

    /** Pattern b1, the second tile: a solid square in this colour. */
    private static final int B1 = Color.rgb(255, 68, 0);

    private EditActivity edit;
    private DrawView drawView;

    @Before
    public void openEditor() {
        // Set before the editor is built, so it opens on a known 200x200 grey picture.
        CropActivity.cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        CropActivity.cropped.eraseColor(Color.GRAY);
        edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        drawView = edit.findViewById(R.id.drawview);
        // Shapes at their full size, so a burst's reach is known.
        drawView.random = new Random() {
            @Override
            public float nextFloat() {
                // Kept just under 1, the top of nextFloat's range of [0, 1).
                return 0.99f;
            }
        };
    }

    /**
     * Down and event time are the same instant, and metaState is 0; the event goes back to the
     * pool after dispatch and must not be used again.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        drawView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** How far from (x, y) the farthest painted pixel lies; -1 when nothing is painted. */
    private double reach(int colour, float x, float y) {
        double farthest = -1;
        Bitmap paint = drawView.paintBitmap;
        for (int px = 0; px < paint.getWidth(); px++) {
            for (int py = 0; py < paint.getHeight(); py++) {
                int pixel = paint.getPixel(px, py);
                if (Color.alpha(pixel) > 0) {
                    assertTrue(Math.abs(Color.red(pixel) - Color.red(colour)) < 40
                            && Math.abs(Color.green(pixel) - Color.green(colour)) < 40
                            && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40);
                    // Straight-line distance: a pixel at (110, 100) seen from (100, 100) counts as
                    // 10.
                    farthest = Math.max(farthest, Math.hypot(px - x, py - y));
                }
            }
        }
        return farthest;
    }

    @Test
    public void chosenPatternIsPaintedAroundTheTouch() {
        assertEquals(View.VISIBLE, edit.findViewById(R.id.pen_lin).getVisibility());
        // Choosing the second tile marks it with a bitmap background and clears the first tile's
        // background to transparent.
        edit.findViewById(R.id.img2).performClick();
        assertTrue(edit.findViewById(R.id.imgLay2).getBackground() instanceof BitmapDrawable);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) edit.findViewById(R.id.imgLay1).getBackground()).getColor());

        float x = drawView.getWidth() / 2f;
        float y = drawView.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Smoothed edges of the ring's shapes can shift the colour under the touch by a step, so
        // only its cover is exact here; reach checks the colour of every painted pixel.
        assertEquals(255, Color.alpha(drawView.paintBitmap.getPixel((int) x, (int) y)));
        // The size bar starts at 0, a brush of 14: cells are a fourteenth of the width, the outer
        // ring lies one cell away and shapes are a cell wide.
        int cell = drawView.getWidth() / 14;
        double reach = reach(B1, x, y);
        // Ring at one cell plus half a shape is about 1.5 cells, and 2 px of slack covers
        // smoothing. With a 700 px width, a cell is 50 and the reach must be 48 to 87.5.
        assertTrue(reach >= cell - 2 && reach <= cell * 1.75);

        SeekBar opacity = edit.findViewById(R.id.seek_pen);
        // 51 of 255 is exactly 0.2.
        opacity.setProgress(51);
        assertEquals(0.2f, drawView.getAlpha(), 0.001f);
    }

    @Test
    public void penSizeBarSetsTheBurstSize() {
        SeekBar size = edit.findViewById(R.id.pen_seek);
        // At 6, cells are an eighth of the width against a fourteenth at 0, so a higher setting
        // gives a larger burst.
        size.setProgress(6);
        // Plotted directly, not by touch; with no tile chosen the pattern is red.
        drawView.plotPattern(100, drawView.getHeight() / 2f);
        int cell = drawView.getWidth() / 8;
        double reach = reach(Color.RED, 100, drawView.getHeight() / 2f);
        assertTrue(reach >= cell - 2 && reach <= cell * 1.75);

        // Cleared first, so pixels of the first burst cannot count toward the second reach.
        drawView.clearAll();
        size.setProgress(0);
        drawView.plotPattern(100, drawView.getHeight() / 2f);
        assertTrue(reach(Color.RED, 100, drawView.getHeight() / 2f) <= drawView.getWidth() / 14 * 1.75);
    }

    @Test
    public void eraserClearsPaintedPixelsUnderItsPath() {
        ((SeekBar) edit.findViewById(R.id.pen_seek)).setProgress(6);
        float y = drawView.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, 100, y);
        touch(MotionEvent.ACTION_UP, 100, y);
        // The larger burst puts paint both at the centre and on the shape 10 px to its left.
        assertEquals(Color.RED, drawView.paintBitmap.getPixel(100, (int) y));
        assertEquals(Color.RED, drawView.paintBitmap.getPixel(90, (int) y));

        View frame = edit.findViewById(R.id.FLmain);
        int height = frame.getHeight();
        edit.findViewById(R.id.eraser_btn).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.eraser_lin).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.pen_lin).getVisibility());
        // Runs posted layout work from the panel switch before the height is compared.
        ShadowLooper.idleMainLooper();
        assertEquals(height, frame.getHeight());
        // A vertical stroke 60 px long, centred on the painted point.
        touch(MotionEvent.ACTION_DOWN, 100, y - 30);
        touch(MotionEvent.ACTION_MOVE, 100, y + 30);
        touch(MotionEvent.ACTION_UP, 100, y + 30);

        assertEquals(Color.TRANSPARENT, drawView.paintBitmap.getPixel(100, (int) y));
        // The stroke is 25 px wide, so the shape 10 px aside of its centre line is cleared too,
        // while the far ring stays painted.
        assertEquals(Color.TRANSPARENT, drawView.paintBitmap.getPixel(90, (int) y));
        assertTrue(reach(Color.RED, 100, y) > 30);

        // The frame, and the photo under the paint, keep their place with the adjust panel and with none.
        for (int tool : new int[]{R.id.adjust_btn, R.id.adjust_btn}) {
            edit.findViewById(tool).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(height, frame.getHeight());
        }

        edit.findViewById(R.id.Iv_back_creation).performClick();
        assertEquals(CropActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sunflowerPatternPaintsRainbowCircles() {
        drawView.addSunflowerPattern(100, 100);
        Bitmap paint = drawView.paintBitmap;
        int[] pixels = new int[paint.getWidth() * paint.getHeight()];
        paint.getPixels(pixels, 0, paint.getWidth(), 0, 0, paint.getWidth(), paint.getHeight());
        long rainbow = Arrays.stream(pixels).filter(p -> p == 0xffff0000 || p == 0xffffff00
                || p == 0xff0000ff || p == 0xff00ff00 || p == 0xffff7f00 || p == 0xff00ffff
                || p == 0xff8b00ff).count();
        // Only exact rainbow colours count, so smoothed edges add nothing; over 100 such pixels
        // means whole circles were drawn.
        assertTrue(rainbow > 100);
    }
}
