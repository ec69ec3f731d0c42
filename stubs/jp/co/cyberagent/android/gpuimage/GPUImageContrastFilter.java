// Stand-in for GPUImage 1.x's GPUImageContrastFilter: the library is not served by any
// registry and the host has no OpenGL ES, so this computes on the CPU (no GL shaders).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** Scales R, G, B around 128: {@code c * (x - 128) + 128}; contrast >= 0, 1 = unchanged. */
public class GPUImageContrastFilter extends GPUImageFilter {

    /**
     * Starts at 1; the library's no-argument default is 1.2.
     */
    private float contrast = 1f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        return applyMatrix(src, linear(contrast, 128f * (1f - contrast)));
    }
}
