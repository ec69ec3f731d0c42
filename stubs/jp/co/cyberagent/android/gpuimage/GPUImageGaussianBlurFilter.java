// Stand-in for GPUImage 1.x's GPUImageGaussianBlurFilter: the library is not served by any
// registry and the host has no OpenGL ES, so this computes on the CPU (no GL shaders).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Box blur (horizontal then vertical pass) with radius {@code round(blurSize)} pixels; edges are
 * clamped, each pixel keeps its own alpha. Radius 0 returns an unchanged copy.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {

    private float blurSize = 0f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        // Here blurSize is a pixel radius; in the library it scales the sample spacing of a
        // Gaussian kernel.
        int r = Math.round(blurSize);
        int w = out.getWidth();
        int h = out.getHeight();
        if (r <= 0 || w == 0 || h == 0) {
            return out;
        }
        int[] a = new int[w * h];
        int[] b = new int[w * h];
        out.getPixels(a, 0, w, 0, 0, w, h);
        pass(a, b, h, w, w, 1, r);  // rows
        pass(b, a, w, h, 1, w, r);  // columns
        out.setPixels(a, 0, w, 0, 0, w, h);
        return out;
    }

    /** Running-sum box average of RGB along {@code lines} lines of {@code len} pixels. */
    private static void pass(int[] in, int[] res, int lines, int len, int lineStep, int step,
            int r) {
        int n = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int p = in[base + clamp(k, len) * step];
                sr += (p >> 16) & 0xFF;
                sg += (p >> 8) & 0xFF;
                sb += p & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                int idx = base + i * step;
                res[idx] = (in[idx] & 0xFF000000) | ((sr / n) << 16) | ((sg / n) << 8) | (sb / n);
                int out = in[base + clamp(i - r, len) * step];
                int add = in[base + clamp(i + r + 1, len) * step];
                sr += ((add >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                sg += ((add >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                sb += (add & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
