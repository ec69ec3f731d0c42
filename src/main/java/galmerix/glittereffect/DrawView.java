/*
 * A touch canvas that stamps shapes onto an off-screen bitmap, erases them, and shows that bitmap
 * in onDraw. In PAINT mode each plot scatters ten randomly sized and rotated copies of bitmaps
 * from shapes around the touch point. In ERASE mode a path is stroked with a CLEAR paint to cut
 * transparent holes. paintBitmap is created at the view's size on the first plot, and bitmapCanvas
 * is bound to it only by plotPattern or clearAll. setBitmap must supply at least one shape before
 * the user paints.
 */
package galmerix.glittereffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import galmerix.glittereffect.Utility.ImageUtils;

public class DrawView extends View {
    public static final String TAG = "DrawView";

    float lastX, lastY;
    Bitmap paintBitmap;

    /**
     * Used only by addSunflowerPattern, which picks one of these colours at random for each
     * circle.
     */
    private final int[] RAINBOW = new int[]{0xffff0000, 0xffffff00, 0xff0000ff, 0xff00ff00,
            Color.parseColor("#FF7F00"), Color.parseColor("#00ffff"), Color.parseColor("#8b00ff")};

    Bitmap currentShape;
    ArrayList<Bitmap> shapes = new ArrayList<>();

    /**
     * Divides the view width into cells, so 5 on a 1000 px wide view gives 200 px cells. It must
     * not be 0, since it is a divisor.
     */
    int penBrushSize = 5;
    /**
     * Eraser width in dp, overwritten from EditActivity.eraserSeek on every eraser touch-down.
     */
    int strokeSize = 25;
    Canvas bitmapCanvas = new Canvas();

    boolean isActive = true;
    boolean showCursor = false;
    double shapeScale = 50;
    int defaultCount = 5;

    Paint fillPaint = new Paint();
    Paint erasePaint = new Paint();

    Paint circlePaint;


    /**
     * Zero until the first plot. It then sets both the shape size limit and the movement needed
     * between stamps.
     */
    int cellSize = 0;
    private int patternID;

    Random random = new Random();

    Mode mode = Mode.PAINT;

    /**
     * Holds one eraser stroke from touch-down to touch-up. erase redraws the whole path on each
     * move.
     */
    Path eraserPath = new Path();

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);

        erasePaint.setAlpha(0);
        erasePaint.setColor(Color.TRANSPARENT);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR makes every pixel under the stroke fully transparent in paintBitmap instead of
        // painting a colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setAntiAlias(true);
        erasePaint.setStrokeWidth(ImageUtils.dpToPx(getContext(), strokeSize));


        circlePaint = new Paint();
        circlePaint.setColor(Color.BLUE);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ImageUtils.dpToPx(getContext(), 1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (paintBitmap != null) {
            canvas.drawBitmap(paintBitmap, 0, 0, fillPaint);

            // The ring radius uses strokeSize in raw pixels with integer division, so 25 gives 25
            // + 12 = 37.
            if (showCursor) {
                canvas.drawCircle(lastX, lastY,
                        strokeSize + strokeSize / 2, circlePaint);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;

                // Any mode other than ERASE, including FALSE, stamps a pattern on touch-down.
                if (mode != Mode.ERASE) {
                    plotPattern(x, y);
                } else {
                    strokeSize = EditActivity.eraserSeek.getProgress();
                    erasePaint.setStrokeWidth(ImageUtils.dpToPx(getContext(), strokeSize));
                    eraserPath = new Path();
                    eraserPath.moveTo(x, y);
                    // A one-pixel segment lets a tap with no movement still clear a round dot.
                    eraserPath.lineTo(x + 1, y + 1);
                    erase(eraserPath, erasePaint);
                    showCursor = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                if (mode == Mode.PAINT) {
                    // A new stamp is placed only after the finger moves at least two cells along
                    // either axis. With 200 px cells that is 400 px, which keeps patterns from
                    // piling on top of each other.
                    if (dx >= cellSize * 2 || dy >= cellSize * 2) {
                        lastX = x;
                        lastY = y;
                        plotPattern(x, y);
                    }
                } else if (mode == Mode.ERASE) {
                    lastX = x;
                    lastY = y;
                    showCursor = true;
                    eraserPath.lineTo(x, y);
                    erase(eraserPath, erasePaint);

                }
                break;
            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                dx = Math.abs(x - lastX);
                dy = Math.abs(y - lastY);
                if (mode == Mode.PAINT) {
                    if (dx >= cellSize * 2 || dy >= cellSize * 2) {
                        lastX = x;
                        lastY = y;
                        plotPattern(x, y);
                    }
                } else if (mode == Mode.ERASE) {
                    lastX = x;
                    lastY = y;
                    showCursor = false;
                    eraserPath.lineTo(x, y);
                    eraserPath.reset();
                    erase(eraserPath, erasePaint);
                }
                break;
        }
        return true;
    }

    private void erase(Path eraserLocalPath, Paint erasePaint) {

        // Draws straight into paintBitmap through bitmapCanvas. postInvalidate then schedules
        // onDraw, and it may be called from any thread.
        bitmapCanvas.drawPath(eraserLocalPath, erasePaint);
        postInvalidate();
    }

    /**
     * Stamps ten shapes. One goes at the touch point, three on a ring of radius cellSize / 2
     * spaced 120 degrees apart, and six on a ring of radius cellSize spaced 60 degrees apart, each
     * ring starting at a random angle. With 200 px cells the rings sit 100 and 200 px out, and
     * each shape's box side is a random value from 0 up to 200.
     */
    public void plotPattern(float x, float y) {
        int height = getHeight();
        int width = getWidth();
        cellSize = width / penBrushSize;
        // Shapes are capped at one cell, so a larger penBrushSize gives smaller, closer-packed
        // stamps.
        shapeScale = cellSize;
        if (paintBitmap == null) {
            paintBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmapCanvas.setBitmap(paintBitmap);

        // Centre
        int centreScaleFactor = (int) (shapeScale * random.nextFloat());
        // Subtracting half the size puts the box centre on the touch point.
        addShape(centreScaleFactor, centreScaleFactor, (int) x - centreScaleFactor / 2, (int) y - centreScaleFactor / 2, bitmapCanvas);
        // Set random starting angle
        Random rand = new Random();
        int randStartAngle = rand.nextInt(360);

        // Inner circle
        int scaleFactor2 = 0;
        for (int i = 0; i < 3; i++) {
            scaleFactor2 = (int) (shapeScale * random.nextFloat());
            // Each ring position is offset by half the shape size to centre it the same way.
            addShape(scaleFactor2, scaleFactor2, (int) (x + (cellSize / 2) * (float) Math.cos(Math.toRadians(randStartAngle))) - scaleFactor2 / 2, (int) (y + (cellSize / 2) * (float) Math.sin(Math.toRadians(randStartAngle))) - scaleFactor2 / 2, bitmapCanvas);
            randStartAngle = randStartAngle + 120;
        }

        // Set random starting angle
        int randStartAngle2 = rand.nextInt(360);

        //outer circle
        for (int i = 0; i < 6; i++) {
            scaleFactor2 = (int) (shapeScale * random.nextFloat());
            addShape(scaleFactor2, scaleFactor2, (int) (x + (cellSize) * (float) Math.cos(Math.toRadians(randStartAngle2))) - scaleFactor2 / 2, (int) (y + (cellSize) * (float) Math.sin(Math.toRadians(randStartAngle2))) - scaleFactor2 / 2, bitmapCanvas);
            randStartAngle2 = randStartAngle2 + 60;
        }
        postInvalidate();

    }

    /**
     * Draws one randomly chosen bitmap from shapes, fitted into a width by height box at x, y with
     * its aspect kept and centred, then rotated by a random angle about the box centre. shapes
     * must not be empty, because nextInt(0) throws IllegalArgumentException.
     */
    public void addShape(int height, int width, int x, int y, Canvas canvasShape) {
        if (shapes.size() == 1) {
            currentShape = shapes.get(0);
        } else {
            Random rand = new Random();
            int randomNum = rand.nextInt(shapes.size());

            currentShape = shapes.get(randomNum);
        }

        Matrix matrix = new Matrix();
        matrix.reset();
        RectF src = new RectF(0, 0, currentShape.getWidth(), currentShape.getHeight());
        RectF dst = new RectF(0, 0, width, height);
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        // Translating after the fit makes x, y the box's top-left corner. The rotation pivot below
        // is the box centre in view coordinates.
        matrix.postTranslate(x, y);

        Random rand = new Random();
        int angle = rand.nextInt(360);
        matrix.postRotate(angle, width / 2 + x, height / 2 + y);

        canvasShape.drawBitmap(currentShape, matrix, fillPaint);
    }

    /**
     * Same ring layout as plotPattern, but draws circles in random RAINBOW colours instead of
     * shapes. Each circle is randomly outlined or filled, with a stroke width of a fifth of its
     * radius. It leaves fillPaint with the last circle's colour, style and width, and onDraw and
     * addShape also draw with that paint.
     */
    public void addSunflowerPattern(float x, float y) {
        int height = getHeight();
        int width = getWidth();
        if (paintBitmap == null) {
            paintBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        cellSize = width / penBrushSize;
        Point point = new Point(x, y, random.nextFloat() * 30, RAINBOW[random.nextInt(RAINBOW.length)]);

        Canvas canvas = new Canvas(paintBitmap);
        fillPaint.setColor(point.color);
        fillPaint.setStyle(random.nextFloat() > 0.5 ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(point.radius / 5);
        canvas.drawCircle(point.x, point.y, point.radius, fillPaint);
        // Set random starting angle
        Random rand = new Random();
        int randStartAngle = rand.nextInt(360);

        for (int i = 0; i < 3; i++) {
            Point point2 = new Point(x + (cellSize / 2) * (float) Math.cos(Math.toRadians(randStartAngle)),
                    y + (cellSize / 2) * (float) Math.sin(Math.toRadians(randStartAngle)),
                    random.nextFloat() * 30, RAINBOW[random.nextInt(RAINBOW.length)]);

            fillPaint.setColor(point2.color);
            fillPaint.setStyle(random.nextFloat() > 0.5 ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
            fillPaint.setStrokeWidth(point2.radius / 5);
            canvas.drawCircle(point2.x, point2.y, point2.radius, fillPaint);
            randStartAngle = randStartAngle + 120;
        }

        int randStartAngle2 = rand.nextInt(360);

        for (int i = 0; i < 6; i++) {
            Point point3 = new Point(x + (cellSize) * (float) Math.cos(Math.toRadians(randStartAngle2)),
                    y + (cellSize) * (float) Math.sin(Math.toRadians(randStartAngle2)),
                    random.nextFloat() * 30, RAINBOW[random.nextInt(RAINBOW.length)]);
            fillPaint.setColor(point3.color);
            fillPaint.setStyle(random.nextFloat() > 0.5 ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
            fillPaint.setStrokeWidth(point3.radius / 5);
            canvas.drawCircle(point3.x, point3.y, point3.radius, fillPaint);
            randStartAngle2 = randStartAngle2 + 60;
        }
        postInvalidate();
    }

    /**
     * Keeps arr itself rather than a copy, so later changes to that list affect which shapes are
     * drawn.
     */
    public void setBitmap(ArrayList<Bitmap> arr) {
        shapes = arr;
        Log.e("arr1 arr_btm11", "" + arr.size());
    }

    /**
     * Takes effect on the next plot, when cellSize is recomputed.
     */
    public void setPenBrushSize(int size) {
        penBrushSize = size;
    }

    enum Mode {PAINT, ERASE, FALSE}

    /**
     * Drops all paint and eraser marks by swapping in a blank bitmap at the current view size and
     * rebinding bitmapCanvas to it. The view must be laid out, because createBitmap rejects a zero
     * width or height.
     */
    public void clearAll() {
        paintBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas.setBitmap(paintBitmap);
        postInvalidate();
    }
}
