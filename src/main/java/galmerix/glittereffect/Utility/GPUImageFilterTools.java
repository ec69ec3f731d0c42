package galmerix.glittereffect.Utility;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

/** Maps the edit screen's SeekBar progress onto GPUImage filter values. */
public class GPUImageFilterTools {

    /**
     * Sets the one value of a filter from a SeekBar progress p.
     * <p>The brightness, contrast, saturation and warmth bars run 0..50 and 25 means "not applied";
     * the blur bar runs 0..25 and 0 means "no blur":
     * <ul>
     * <li>brightness = (p - 25) / 50 (-0.5..0.5, 0 at 25)</li>
     * <li>contrast = p / 25 (0..2, 1 at 25)</li>
     * <li>saturation = p / 25 (0 grey..2, 1 at 25)</li>
     * <li>sepia (warmth) intensity = (p - 25) / 25 (-1 cool..1 warm, 0 at 25)</li>
     * <li>blur size = p (radius in px, 0..25)</li>
     * </ul>
     * Any other filter type is left alone.
     */
    public static class FilterAdjuster {

        /**
         * Any filter is accepted; adjust changes only the five types listed above.
         */
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * Progress is not clamped: 60 on the contrast bar would give 2.4, beyond the listed range.
         */
        public void adjust(int percentage) {
            // Converting to float keeps the fractions: with ints, 35/25 would be 1 instead of 1.4.
            // Brightness at 40 gives (40-25)/50 = 0.3.
            float p = percentage;
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness((p - 25f) / 50f);
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(p / 25f);
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(p / 25f);
            } else if (filter instanceof GPUImageSepiaFilter) {
                ((GPUImageSepiaFilter) filter).setIntensity((p - 25f) / 25f);
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(p);
            }
        }
    }
}
