package galmerix.glittereffect.TextDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A movable sticker drawn over the photo. The view fills its parent frame; only its bitmap,
 * placed by a matrix, reacts to touches. In edit mode a border is drawn around the bitmap with a
 * delete handle (red, top-left corner) and a scale/rotate handle (blue, bottom-right corner).
 * Touches outside the bitmap and its handles are not consumed, so views beneath still get them.
 */
public class StickerView extends ImageView {

    /** Callbacks for the editor that owns the sticker. */
    public interface OperationListener {
        /**
         * Only reports the tap; the view does not remove itself.
         */
        void onDeleteClick();

        /**
         * Called on the first touch on the bitmap while not in edit mode, before onTop.
         */
        void onEdit(StickerView stickerView);

        /**
         * Called on every touch that starts a drag on the bitmap.
         */
        void onTop(StickerView stickerView);
    }

    /**
     * Converted by density in the constructor: 12dp is 24px at density 2.
     */
    private static final float HANDLE_RADIUS_DP = 12f;
    private static final float BORDER_WIDTH_DP = 2f;
    /** The image is never scaled down below this width, in px. */
    private static final float MIN_WIDTH_PX = 20f;

    /**
     * The mode is set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    /**
     * Four mapped corners as x,y pairs, refreshed before each edit-mode draw and each ACTION_DOWN.
     */
    private final float[] corners = new float[8];
    private final float handleRadius;

    private Bitmap bitmap;
    /**
     * Once the bitmap has been centred, later size changes keep the user's moves.
     */
    private boolean placed;
    private boolean isInEdit;
    private OperationListener listener;

    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = HANDLE_RADIUS_DP * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH_DP * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setStyle(Paint.Style.FILL);
        deletePaint.setColor(Color.RED);
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setColor(Color.BLUE);
    }

    /** Sets the image to draw. It is centred in the view once the view has a size. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap is centred again, which drops the previous move, scale and rotation.
        placed = false;
        placeIfReady();
        invalidate();
    }

    /** Uses the decoded drawable resource as the sticker image. */
    @Override
    public void setImageResource(int resId) {
        // super is not called, so only this bitmap is drawn, not an ImageView drawable.
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfReady();
    }

    /**
     * Centres the bitmap in the view. A bitmap wider or taller than the view is scaled so its
     * longer side is half the view's shorter side.
     */
    private void placeIfReady() {
        int w = getWidth();
        int h = getHeight();
        // Called from setBitmap, onSizeChanged and onDraw; it acts on the first call that has both
        // a bitmap and a size.
        if (placed || bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float scale = 1f;
        if (bw > w || bh > h) {
            // A 2000x1000 bitmap in a 1080x1920 view gets scale 540/2000 = 0.27, so it is 540x270.
            // A bitmap that fits keeps scale 1.
            scale = (Math.min(w, h) / 2f) / Math.max(bw, bh);
        }
        matrix.setScale(scale, scale);
        // The offset uses the scaled size: (1080-540)/2 = 270 and (1920-270)/2 = 825.
        matrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This covers a bitmap set before the first layout.
        placeIfReady();
        if (bitmap == null || !placed) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!isInEdit) {
            return;
        }
        mapCorners();
        borderPath.reset();
        borderPath.moveTo(corners[0], corners[1]);
        borderPath.lineTo(corners[2], corners[3]);
        borderPath.lineTo(corners[4], corners[5]);
        borderPath.lineTo(corners[6], corners[7]);
        borderPath.close();
        canvas.drawPath(borderPath, borderPaint);
        // The handles sit on mapped corners, so they follow rotation.
        canvas.drawCircle(corners[0], corners[1], handleRadius, deletePaint);
        canvas.drawCircle(corners[4], corners[5], handleRadius, scalePaint);
    }

    /** Maps the bitmap corners: top-left, top-right, bottom-right, bottom-left. */
    private void mapCorners() {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        corners[0] = 0;
        corners[1] = 0;
        corners[2] = bw;
        corners[3] = 0;
        corners[4] = bw;
        corners[5] = bh;
        corners[6] = 0;
        corners[7] = bh;
        matrix.mapPoints(corners);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before placement lets touches reach the views beneath.
        if (bitmap == null || !placed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapCorners();
                // The delete handle is tested first, so where it overlaps the bitmap a tap deletes
                // rather than drags.
                if (isInEdit && isOnHandle(x, y, corners[0], corners[1])) {
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                    return true;
                }
                // Out of edit mode the handles do nothing, and a corner touch counts as a bitmap
                // touch.
                if (isInEdit && isOnHandle(x, y, corners[4], corners[5])) {
                    mode = MODE_SCALE_ROTATE;
                } else if (isInBitmap(x, y)) {
                    mode = MODE_DRAG;
                    if (listener != null) {
                        if (!isInEdit) {
                            listener.onEdit(this);
                        }
                        listener.onTop(this);
                    }
                } else {
                    // When DOWN is not consumed, the rest of the gesture goes to the views
                    // beneath.
                    return false;
                }
                // Kept for the first MOVE delta.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // Post-translation moves the bitmap in view pixels, whatever its scale and
                    // rotation.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_SCALE_ROTATE) {
                    scaleAndRotate(x, y);
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Consumed only if this view took the gesture on DOWN.
                boolean handling = mode != MODE_NONE;
                mode = MODE_NONE;
                return handling;
            default:
                // Other actions, such as a second pointer, are consumed only during a gesture.
                return mode != MODE_NONE;
        }
    }

    /** Scales by the change in distance and rotates by the change in angle, around the centre. */
    private void scaleAndRotate(float x, float y) {
        float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(centre);
        float cx = centre[0];
        float cy = centre[1];
        // Distances are measured from the centre as drawn now, so scaling happens around it.
        float oldDist = (float) Math.hypot(lastX - cx, lastY - cy);
        float newDist = (float) Math.hypot(x - cx, y - cy);
        // A finger on the centre gives zero distance, so scaling is skipped there; rotation still
        // applies.
        if (oldDist > 0 && newDist > 0) {
            float s = newDist / oldDist;
            float[] values = new float[9];
            matrix.getValues(values);
            // This gives the scale even under rotation: scale 2 turned 90° has MSCALE_X 0 and
            // MSKEW_Y 2, which gives 2.
            float currentScale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
            float currentWidth = bitmap.getWidth() * currentScale;
            // A 100px bitmap at scale 0.25 is 25px wide; s=0.5 would give 12.5, so s becomes 20/25
            // = 0.8. Growth is never capped.
            if (s < 1f && currentWidth * s < MIN_WIDTH_PX) {
                s = currentWidth > 0 ? Math.min(1f, MIN_WIDTH_PX / currentWidth) : 1f;
            }
            matrix.postScale(s, s, cx, cy);
        }
        double oldAngle = Math.atan2(lastY - cy, lastX - cx);
        double newAngle = Math.atan2(y - cy, x - cx);
        // The rotation is the change of the finger's angle around the centre, in degrees.
        matrix.postRotate((float) Math.toDegrees(newAngle - oldAngle), cx, cy);
    }

    private boolean isOnHandle(float x, float y, float hx, float hy) {
        // The hit area is the circle drawn for the handle.
        return Math.hypot(x - hx, y - hy) <= handleRadius;
    }

    /** Tests a view point against the bitmap bounds by mapping it back through the matrix. */
    private boolean isInBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix without an inverse counts every point as outside.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The bounds are inclusive and in bitmap pixels, so a rotated bitmap is tested by its own
        // shape, not by its bounding box.
        return point[0] >= 0 && point[0] <= bitmap.getWidth()
                && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }
}
