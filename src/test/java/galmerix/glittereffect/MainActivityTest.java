/*
 * Robolectric tests for the start screen and the image helpers it relies on. They cover opening
 * the creations list and picking a photo through ACTION_PICK, which must be scaled to the larger
 * screen side, turned upright by its EXIF tag and handed on to cropping. Direct checks cover
 * resample sizes, EXIF rotation reading and the merge, resize, typeface and animation helpers in
 * Constants. The jpeg helper writes two-colour test images with a chosen orientation tag into a
 * JUnit temporary folder, so each test gets fresh files that are removed afterwards. The picked
 * photo and its URI are read back from static fields on MainActivity.
 */
package galmerix.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import galmerix.glittereffect.Utility.ExifUtils;
import galmerix.glittereffect.Utility.ImageUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A new directory is made before each test and deleted after it, so files made by jpeg never
     * carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A JPEG, red on its left half and blue on its right, with the given EXIF orientation. */
    private File jpeg(int width, int height, int orientation) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Blue covers the whole bitmap first; the clip then limits the red fill to the left half,
        // so a 1200 px wide image is red on columns 0 to 599.
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        // newFile creates a uniquely named empty file inside the temporary folder.
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The orientation tag is added to the finished JPEG, and saveAttributes rewrites the file
        // in place with it.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    @Test
    public void startScreenOpens() {
        // setup runs create, start and resume, so views exist and clicks reach their listeners.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btn_creation).performClick();

        // getNextStartedActivity removes and returns the oldest recorded start, which here is the
        // one the click caused.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCreation.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pickedPhotoIsFittedTurnedUprightAndCropped() throws IOException {
        // A landscape image tagged ROTATE_90: after a quarter turn clockwise, the red left half
        // becomes the top and the blue right half the bottom.
        File file = jpeg(1200, 600, ExifInterface.ORIENTATION_ROTATE_90);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btn_pick).performClick();
        // The recorded intent is reused in receiveResult so the result is matched to the request
        // MainActivity made.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The file URI goes back as result data, standing for what a gallery returns, and drives
        // MainActivity's result handling.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals(Uri.fromFile(file), MainActivity.myURI);
        // The larger screen side is the target; 1200x600 fits in it, then turns a quarter clockwise.
        int target = Math.max(main.getResources().getDisplayMetrics().widthPixels,
                main.getResources().getDisplayMetrics().heightPixels);
        Bitmap photo = MainActivity.photo;
        // With a target of 470, 1200x600 is fitted to 470x235 and turned to 235x470; the delta of
        // 1 covers rounding when the target is odd.
        assertEquals(target / 2, photo.getWidth(), 1);
        assertEquals(target, photo.getHeight());
        // Sampling 5 px in from the top and bottom keeps away from the blurred boundary, which
        // runs across the middle after the turn.
        assertEquals(Color.RED, nearest(photo.getPixel(photo.getWidth() / 2, 5)));
        assertEquals(Color.BLUE, nearest(photo.getPixel(photo.getWidth() / 2, photo.getHeight() - 5)));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * JPEG shifts exact colours, so a pixel is reduced to pure red or blue by whichever channel is
     * stronger; a tie counts as blue.
     */
    private static int nearest(int pixel) {
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }

    @Test
    public void resamplingKeepsTheLargerSideAtOrAboveTarget() {
        // Worked: 1200x600 halved once gives a larger side of 600 >= 470, halved twice 300 < 470,
        // so 2; 3000x4000 at 4 gives 1000 >= 1000, at 8 gives 500, so 4; 300x200 is already below
        // 470, so 1.
        assertEquals(2, ImageUtils.getClosestResampleSize(1200, 600, 470));
        assertEquals(4, ImageUtils.getClosestResampleSize(3000, 4000, 1000));
        assertEquals(1, ImageUtils.getClosestResampleSize(300, 200, 470));

        // The fitted size is read from outWidth and outHeight: the larger side becomes the target
        // and the other keeps the ratio, so 600x300 becomes 470x235.
        BitmapFactory.Options wide = ImageUtils.getResampling(600, 300, 470);
        assertEquals(470, wide.outWidth);
        assertEquals(235, wide.outHeight);
        BitmapFactory.Options tall = ImageUtils.getResampling(300, 600, 470);
        assertEquals(235, tall.outWidth);
        assertEquals(470, tall.outHeight);
    }

    @Test
    public void exifRotationFollowsTheOrientationTag() throws IOException {
        // Each call writes a fresh 8x8 JPEG carrying one tag; the expected degrees follow that
        // tag, and NORMAL gives 0.
        assertEquals(90, ExifUtils.getExifRotation(jpeg(8, 8, ExifInterface.ORIENTATION_ROTATE_90).getPath()));
        assertEquals(180, ExifUtils.getExifRotation(jpeg(8, 8, ExifInterface.ORIENTATION_ROTATE_180).getPath()));
        assertEquals(270, ExifUtils.getExifRotation(jpeg(8, 8, ExifInterface.ORIENTATION_ROTATE_270).getPath()));
        assertEquals(0, ExifUtils.getExifRotation(jpeg(8, 8, ExifInterface.ORIENTATION_NORMAL).getPath()));
        // A null path and a path to a file that does not exist are both expected to give 0 rather
        // than throw.
        assertEquals(0, ExifUtils.getExifRotation(null));
        assertEquals(0, ExifUtils.getExifRotation(new File(folder.getRoot(), "missing.jpg").getPath()));
    }

    @Test
    public void constantsHelpersWorkOnRealInput() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Bitmap base = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        base.eraseColor(Color.BLACK);
        Bitmap overlay = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.WHITE);
        // The expected red of about 128 at the far corner (9,9) means the half-transparent white
        // must reach the whole 10x10 base, not just a 5x5 corner; 128/255 of white over black is
        // near 128, within 2.
        Bitmap merged = Constants.merge(base, overlay, 128);
        assertEquals(10, merged.getWidth());
        assertEquals(128, Color.red(merged.getPixel(9, 9)), 2);

        Bitmap big = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        // The smaller scale wins: 2000x1000 into 800x600 has scales 0.4 and 0.6, so 0.4 gives
        // 800x400.
        Bitmap fitted = Constants.resizeBitmap(big, 800, 600);
        assertEquals(800, fitted.getWidth());
        assertEquals(400, fitted.getHeight());
        // Scales of 8 and 12 for 100x50 in 800x600 give 8, so the width reaches 800.
        Bitmap small = Constants.resizeBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 800, 600);
        assertEquals(800, small.getWidth());
        // Small images grow only until the first side meets the box.
        Bitmap square = Constants.resizeBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 800, 600);
        // Scales of 8 and 6 for 100x100 give 6, so 600x600.
        assertEquals(600, square.getWidth());
        assertEquals(600, square.getHeight());
        // Scales of 1.5 and 5 for 100x200 in 150x1000 give 1.5, so 150x300.
        Bitmap tall = Constants.resizeBitmap(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888), 150, 1000);
        assertEquals(150, tall.getWidth());
        assertEquals(300, tall.getHeight());

        assertEquals("Artful Photo Glitter Effect",
                Constants.getSpannableString(activity, Typeface.DEFAULT, R.string.app_name).toString());
        // The header and text typefaces are expected to differ from the default and from each
        // other.
        assertNotSame(Typeface.DEFAULT, Constants.getHeaderTypeface(activity));
        assertNotEquals(Constants.getHeaderTypeface(activity), Constants.getTextTypeface(activity));
        assertTrue(Constants.getAnimUp(activity).getDuration() > 0);
        assertNotNull(Constants.getAnimDown(activity));
    }
}
