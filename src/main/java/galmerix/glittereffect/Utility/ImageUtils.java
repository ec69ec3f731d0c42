package galmerix.glittereffect.Utility;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * The largest power-of-two inSampleSize that keeps the larger side at or above target, so the
     * decoded image is the closest to target without going under it.
     */
    public static int getClosestResampleSize(int width, int height, int target) {
        int max = Math.max(width, height);
        int resample = 1;
        // A target of 0 or less leaves 1. For 4000 and 500, halving gives 2000, 1000 and 500, so
        // the result is 8; 4000/16 = 250 stops the loop.
        while (target > 0 && max / (resample * 2) >= target) {
            resample *= 2;
        }
        return resample;
    }

    /**
     * Options whose outWidth and outHeight fit a width x height image inside target x target,
     * keeping its aspect ratio.
     */
    public static BitmapFactory.Options getResampling(int width, int height, int target) {
        // 4000x3000 with target 1000 gives scale 0.25, so 1000x750.
        float scale = (float) target / Math.max(width, height);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the out sizes are set; inSampleSize keeps its default.
        options.outWidth = Math.round(width * scale);
        options.outHeight = Math.round(height * scale);
        return options;
    }

    /**
     * The file path behind a file or content Uri, or null when there is none.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        // A file Uri gives its path directly. Schemes other than file and content give null.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // The provider may lack the DATA column; getColumnIndex then returns -1 and the result is
        // null.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // Only the first row is read.
            return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
        } finally {
            // The cursor is closed on every return path.
            cursor.close();
        }
    }

    public static int dpToPx(Context context, int dp) {
        // 110dp at density 2.625 is 288.75, rounded to 289px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
