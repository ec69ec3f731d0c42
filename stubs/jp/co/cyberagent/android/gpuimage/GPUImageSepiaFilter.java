// Stand-in for GPUImage 1.x's GPUImageSepiaFilter: the library is not served by any
// registry and the host has no OpenGL ES, so this computes on the CPU (no GL shaders).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Warmth tint (the app uses this filter for "warmth"): R += i * 40 and B -= i * 40.
 * Intensity i &gt; 0 warms (more red, less blue), i &lt; 0 cools, 0 = unchanged.
 */
public class GPUImageSepiaFilter extends GPUImageFilter {

    private static final float SHIFT = 40f;

    private float intensity = 0f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        // The library instead blends in a sepia matrix.
        float d = intensity * SHIFT;
        return applyMatrix(src, new ColorMatrix(new float[] {
                1, 0, 0, 0, d,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, -d,
                0, 0, 0, 1, 0}));
    }
}
