// Stand-in for GPUImage 1.x's GPUImage: the library is not served by any
// registry and the host has no OpenGL ES, so this computes on the CPU (no GL shaders).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** Holds one filter and applies it to bitmaps; nothing is rendered on screen. */
public class GPUImage {

    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** No-op: there is no GL surface to render to. */
    public void requestRender() {
    }

    /** Returns a new bitmap with the current filter applied (a plain copy when there is none). */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return filter == null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : filter.apply(bitmap);
    }
}
