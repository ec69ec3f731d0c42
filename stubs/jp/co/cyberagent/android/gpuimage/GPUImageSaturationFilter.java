// Stand-in for GPUImage 1.x's GPUImageSaturationFilter: the library is not served by any
// registry and the host has no OpenGL ES, so this computes on the CPU (no GL shaders).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Saturation: 0 = grey, 1 = unchanged, 2 = doubled. */
public class GPUImageSaturationFilter extends GPUImageFilter {

    private float saturation = 1f;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return applyMatrix(src, matrix);
    }
}
