// Stand-in for the com.theartofdev.edmodo.cropper library's CropImageView, which no
// package registry serves here. It implements only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class CropImageView extends View {

    private static final float MIN_SIZE = 10f;      // image pixels
    private static final float TOUCH_SLOP_DP = 24f; // view pixels, in dp

    private static final int NONE = 0, MOVE = 1, CORNER = 2;

    private Bitmap bitmap;
    private final RectF crop = new RectF();  // crop window in image pixels
    private boolean fixedAspectRatio;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint();

    // Fit of the image in the view (centre-inside).
    private float scale, offsetX, offsetY;

    // Drag state.
    private int mode = NONE;
    private float anchorX, anchorY;   // fixed corner for a resize (image px)
    private float grabX, grabY;       // touch minus grabbed corner, or touch point for move
    private boolean rightSide, bottomSide;
    private final RectF startRect = new RectF();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x88000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        cornerPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Decodes the image on the calling thread before returning, unlike the library, whose
     * setImageUriAsync loads it on a background task; here an unreadable or missing image just
     * leaves the view empty with a null bitmap and no error callback.
     */
    public void setImageUriAsync(Uri uri) {
        Bitmap decoded = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    decoded = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                decoded = null;
            }
        }
        setImageBitmap(decoded);
    }

    public void setFixedAspectRatio(boolean fixed) {
        if (fixed != fixedAspectRatio) {
            fixedAspectRatio = fixed;
            resetCropWindow();
        }
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        resetCropWindow();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int bw = bitmap.getWidth(), bh = bitmap.getHeight();
        int left = clamp(Math.round(crop.left), 0, bw - 1);
        int top = clamp(Math.round(crop.top), 0, bh - 1);
        int right = clamp(Math.round(crop.right), left + 1, bw);
        int bottom = clamp(Math.round(crop.bottom), top + 1, bh);
        Bitmap out = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        if (out == bitmap) { // createBitmap may hand back the source for a full-size region
            Bitmap.Config config = bitmap.getConfig();
            out = bitmap.copy(config != null ? config : Bitmap.Config.ARGB_8888, false);
        }
        return out;
    }

    private void resetCropWindow() {
        mode = NONE;
        if (bitmap == null) {
            crop.setEmpty();
        } else {
            float bw = bitmap.getWidth(), bh = bitmap.getHeight();
            if (fixedAspectRatio) {
                float side = Math.min(bw, bh);
                float left = (float) Math.floor((bw - side) / 2f);
                float top = (float) Math.floor((bh - side) / 2f);
                crop.set(left, top, left + side, top + side);
            } else {
                crop.set(0, 0, bw, bh);
            }
        }
        invalidate();
    }

    /** Computes the centre-inside fit; false when there is no image or no view size. */
    private boolean computeFit() {
        int w = getWidth(), h = getHeight();
        if (bitmap == null || w <= 0 || h <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return false;
        }
        scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        offsetX = (w - bitmap.getWidth() * scale) / 2f;
        offsetY = (h - bitmap.getHeight() * scale) / 2f;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computeFit()) {
            return;
        }
        float il = offsetX, it = offsetY;
        float ir = offsetX + bitmap.getWidth() * scale, ib = offsetY + bitmap.getHeight() * scale;
        canvas.drawBitmap(bitmap, null, new RectF(il, it, ir, ib), bitmapPaint);

        float l = offsetX + crop.left * scale, t = offsetY + crop.top * scale;
        float r = offsetX + crop.right * scale, b = offsetY + crop.bottom * scale;
        canvas.drawRect(il, it, ir, t, dimPaint);
        canvas.drawRect(il, b, ir, ib, dimPaint);
        canvas.drawRect(il, t, l, b, dimPaint);
        canvas.drawRect(r, t, ir, b, dimPaint);
        canvas.drawRect(l, t, r, b, borderPaint);

        float c = 6f * getResources().getDisplayMetrics().density;
        canvas.drawRect(l - c, t - c, l + c, t + c, cornerPaint);
        canvas.drawRect(r - c, t - c, r + c, t + c, cornerPaint);
        canvas.drawRect(l - c, b - c, l + c, b + c, cornerPaint);
        canvas.drawRect(r - c, b - c, r + c, b + c, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!computeFit()) {
            mode = NONE;
            return false;
        }
        float x = (event.getX() - offsetX) / scale;   // image coordinates
        float y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return startDrag(event.getX(), event.getY(), x, y);
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    moveWindow(x - grabX, y - grabY);
                } else if (mode == CORNER) {
                    resizeCorner(x - grabX, y - grabY);
                } else {
                    return false;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasActive = mode != NONE;
                mode = NONE;
                return wasActive;
            default:
                return mode != NONE;
        }
    }

    private boolean startDrag(float vx, float vy, float x, float y) {
        float slop = TOUCH_SLOP_DP * getResources().getDisplayMetrics().density;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            boolean right = (i & 1) != 0, bottom = (i & 2) != 0;
            float cx = right ? crop.right : crop.left, cy = bottom ? crop.bottom : crop.top;
            float d = (float) Math.hypot(offsetX + cx * scale - vx, offsetY + cy * scale - vy);
            if (d <= slop && d < best) {
                best = d;
                rightSide = right;
                bottomSide = bottom;
                anchorX = right ? crop.left : crop.right;
                anchorY = bottom ? crop.top : crop.bottom;
                grabX = x - cx;
                grabY = y - cy;
                mode = CORNER;
            }
        }
        if (mode == CORNER) {
            return true;
        }
        if (crop.contains(x, y)) {
            mode = MOVE;
            startRect.set(crop);
            grabX = x;
            grabY = y;
            return true;
        }
        mode = NONE;
        return false;
    }

    /** Translates the window by (dx, dy) from where the drag started, kept inside the image. */
    private void moveWindow(float dx, float dy) {
        float w = startRect.width(), h = startRect.height();
        float left = clamp(startRect.left + dx, 0, bitmap.getWidth() - w);
        float top = clamp(startRect.top + dy, 0, bitmap.getHeight() - h);
        crop.set(left, top, left + w, top + h);
    }

    /** Moves the grabbed corner to (x, y) with the opposite corner fixed. */
    private void resizeCorner(float x, float y) {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float min = Math.min(MIN_SIZE, Math.min(bw, bh));
        float nx = rightSide ? clamp(x, anchorX + min, bw) : clamp(x, 0, anchorX - min);
        float ny = bottomSide ? clamp(y, anchorY + min, bh) : clamp(y, 0, anchorY - min);
        if (fixedAspectRatio) {
            float side = Math.min(Math.abs(nx - anchorX), Math.abs(ny - anchorY));
            nx = rightSide ? anchorX + side : anchorX - side;
            ny = bottomSide ? anchorY + side : anchorY - side;
        }
        crop.set(Math.min(nx, anchorX), Math.min(ny, anchorY), Math.max(nx, anchorX), Math.max(ny, anchorY));
    }

    private static float clamp(float v, float lo, float hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }

    private static int clamp(int v, int lo, int hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }
}
