// Stand-in for GPUImage 1.x's GPUImageFilter: the library is not served by any
// registry and the host has no OpenGL ES, so this computes on the CPU (no GL shaders).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Base filter; the plain filter changes nothing. */
public class GPUImageFilter {

    /** Returns a new ARGB_8888 bitmap with the filter applied; {@code src} is left untouched. */
    public Bitmap apply(Bitmap src) {
        return src.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Draws {@code src} through {@code matrix} onto a new ARGB_8888 bitmap of the same size. */
    protected static Bitmap applyMatrix(Bitmap src, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        out.setDensity(src.getDensity()); // same density on both sides: no scaling when drawing
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    /** Matrix that scales R, G, B by {@code scale} and then adds {@code offset} to each. */
    protected static ColorMatrix linear(float scale, float offset) {
        return new ColorMatrix(new float[] {
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }
}
