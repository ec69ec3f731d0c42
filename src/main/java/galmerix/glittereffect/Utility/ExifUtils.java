package galmerix.glittereffect.Utility;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {

    /**
     * The clockwise rotation, 0, 90, 180 or 270, that turns the image at path upright according
     * to its EXIF orientation; 0 when the path is null or cannot be read.
     */
    public static int getExifRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            // Mirrored and transposed orientations reach the default case and return 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as upright instead of failing the caller.
            return 0;
        }
    }
}
