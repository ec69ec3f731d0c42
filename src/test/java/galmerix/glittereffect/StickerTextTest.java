/*
 * Robolectric tests for stickers and styled text placed over the photo in EditActivity's FLmain
 * frame. Each test opens the editor on a grey 200x200 crop. Helpers send synthetic touches, drag
 * with a single move and draw a view into a bitmap so its pixel colours can be checked. A picked
 * sticker or finished text is expected as the frame's last child, which lastSticker reads after
 * letting queued main-thread work run. One test follows a picked circle through moving, scaling by
 * its corner, deselecting and deletion; the others follow the text dialog from its empty-input
 * check through font, size, effects and colour to placement.
 */
package galmerix.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import galmerix.glittereffect.TextDemo.FontFace;
import galmerix.glittereffect.TextDemo.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {
    /**
     * The opaque ARGB fill expected at the centre of the picked circle sticker.
     */
    private static final int CIRCLE = 0xFF2196F3;
    private EditActivity edit;
    private FrameLayout frame;

    @Before
    public void openEditor() {
        CropActivity.cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        CropActivity.cropped.eraseColor(Color.GRAY);
        edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        frame = edit.findViewById(R.id.FLmain);
    }

    private StickerView lastSticker() {
        // Posted work runs first, so a sticker added through a post is already in the frame when
        // the last child is read.
        ShadowLooper.idleMainLooper();
        View v = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(v instanceof StickerView);
        return (StickerView) v;
    }

    private static boolean touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        // The return value tells whether the view took the event; a touch outside the sticker must
        // be declined.
        boolean taken = v.dispatchTouchEvent(e);
        e.recycle();
        return taken;
    }

    private static void drag(View v, float x, float y, float dx, float dy) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        // A single MOVE applies the whole offset at once.
        touch(v, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(v, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static Bitmap render(View v) {
        // The view is drawn at its own size into a software bitmap, including any selection marks
        // it paints.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void pickedStickerIsPlacedMovedScaledAndDeleted() {
        edit.findViewById(R.id.sticker_btn).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The picker is built from the intent the editor started, so its result is recorded as a
        // reply to that request.
        Select_sticker picker = Robolectric.buildActivity(Select_sticker.class, intent).setup().get();
        picker.findViewById(R.id.circle).performClick();
        ShadowLooper.idleMainLooper();
        GridView grid = picker.findViewById(R.id.sticker_grid);
        // Position 2 picks the third sticker of the circle set; the picker must then finish with
        // RESULT_OK.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // No data comes back, so the editor must place the sticker on RESULT_OK alone.
        shadowOf(edit).receiveResult(intent, Activity.RESULT_OK, null);

        StickerView sticker = lastSticker();
        float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f;
        Bitmap b = render(sticker);
        assertEquals(CIRCLE, b.getPixel((int) cx, (int) cy));
        // Red 32 px up and left of the centre belongs to the marks drawn around the selected
        // sticker; the frame click below hides it, and a touch there later removes the sticker.
        assertEquals(Color.RED, b.getPixel((int) cx - 32, (int) cy - 32));
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, cx + 50, cy));

        drag(sticker, cx, cy, 30, 20);
        b = render(sticker);
        // After the (30,20) drag the old centre is transparent and the circle centre has moved by
        // the same offset.
        assertEquals(0, b.getPixel((int) cx, (int) cy));
        cx += 30;
        cy += 20;
        assertEquals(CIRCLE, b.getPixel((int) cx, (int) cy));

        // Dragging the corner 32 px from the centre out by another 32 doubles the half-size from
        // 32 to 64, so the red mark moves to -64 and the circle reaches 55 px right.
        drag(sticker, cx + 32, cy + 32, 32, 32);
        b = render(sticker);
        assertEquals(CIRCLE, b.getPixel((int) cx + 55, (int) cy));
        assertEquals(Color.RED, b.getPixel((int) cx - 64, (int) cy - 64));

        // A click on the frame deselects, so the mark's pixel turns transparent.
        frame.performClick();
        assertEquals(0, render(sticker).getPixel((int) cx - 64, (int) cy - 64));

        // A drag of zero length reselects the sticker so its mark is back; touching it takes the
        // sticker out of the frame.
        drag(sticker, cx, cy, 0, 0);
        touch(sticker, MotionEvent.ACTION_DOWN, cx - 64, cy - 64);
        assertEquals(-1, frame.indexOfChild(sticker));
    }

    @Test
    public void styledTextIsPlacedAsStickerInChosenColour() {
        edit.findViewById(R.id.text_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        EditText field = dialog.findViewById(R.id.ET_text);
        // Done with an empty field must set an error, not go on.
        dialog.findViewById(R.id.ed_done).performClick();
        assertNotNull(field.getError());

        field.setText("Shine On");
        dialog.findViewById(R.id.ed_done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.setdata).getVisibility());
        TextView preview = dialog.findViewById(R.id.TV_Text);
        assertEquals("Shine On", preview.getText().toString());

        ((Spinner) dialog.findViewById(R.id.spinnerFont)).setSelection(7);
        ((SeekBar) dialog.findViewById(R.id.size)).setProgress(50);
        ShadowLooper.idleMainLooper();
        Paint f20 = new Paint();
        f20.setTypeface(FontFace.f20(edit));
        f20.setTextSize(50);
        assertEquals(50f, preview.getTextSize(), 0.01);
        assertEquals(f20.measureText("Shine On"), preview.getPaint().measureText("Shine On"), 0.01);
        assertTrue(preview.getPaint().measureText("Shine On") <= preview.getWidth());

        // btn must give the preview's paint a shader, and rb_emboss a mask filter.
        dialog.findViewById(R.id.btn).performClick();
        assertNotNull(preview.getPaint().getShader());
        dialog.findViewById(R.id.rb_emboss).performClick();
        assertNotNull(preview.getPaint().getMaskFilter());

        dialog.findViewById(R.id.colorpic).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The swatches are the first child of the picker's custom view, and each holds its colour
        // int as its tag.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        int green = (Integer) swatches.getChildAt(4).getTag();
        swatches.getChildAt(4).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Picking a colour must also clear the shader, so the plain colour shows.
        assertEquals(green, preview.getCurrentTextColor());
        assertNull(preview.getPaint().getShader());

        int before = frame.getChildCount();
        dialog.findViewById(R.id.dailog_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(before + 1, frame.getChildCount());
        Bitmap b = render(lastSticker());
        // Only interior pixels match the colour exactly, since smoothed edges blend; more than 20
        // shows the text was drawn in the chosen colour.
        int hits = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == green) hits++;
        assertTrue(hits > 20);
    }

    @Test
    public void colourPickerAsksForTextFirst() {
        edit.findViewById(R.id.text_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no text, the colour picker must answer with this toast and open no dialog, so the
        // text dialog stays the latest.
        dialog.findViewById(R.id.colorpic).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
