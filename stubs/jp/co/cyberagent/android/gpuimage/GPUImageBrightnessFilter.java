// Stand-in for GPUImage 1.x's GPUImageBrightnessFilter: the library is not served by any
// registry and the host has no OpenGL ES, so this computes on the CPU (no GL shaders).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** Adds {@code brightness * 255} to R, G and B; brightness in [-1, 1], 0 = unchanged. */
public class GPUImageBrightnessFilter extends GPUImageFilter {

    private float brightness = 0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        return applyMatrix(src, linear(1f, brightness * 255f));
    }
}
