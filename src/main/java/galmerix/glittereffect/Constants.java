/*
 * Static helpers with no shared state. They composite one bitmap over another, fit a bitmap into a
 * target box, and decode a content URI into a downscaled, EXIF-rotated bitmap. They also load the
 * app's fonts from assets and its slide animations from resources.
 */
package galmerix.glittereffect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.FileDescriptor;
import java.io.IOException;

import galmerix.glittereffect.Utility.ExifUtils;
import galmerix.glittereffect.Utility.ImageUtils;

public class Constants {


    /**
     * Draws bitmap, then images on top, into a new ARGB_8888 bitmap the size of bitmap. alpha runs
     * from 0 (transparent) to 255 (opaque) and applies only to the top layer, so 128 blends it
     * about half over the base.
     */
    public static Bitmap merge(Bitmap bitmap, Bitmap images, int alpha) {


        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);

        Drawable[] layers = {new BitmapDrawable(bitmap),
                new BitmapDrawable(images)};

        layers[1].setAlpha(alpha);

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        Canvas canvas = new Canvas(bmOverlay);

        // Both layers get these bounds, so images is stretched to the base size whatever its own
        // dimensions.
        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        layerDrawable.draw(canvas);

        return bmOverlay;
    }

    /**
     * Returns the string resource whose id is passed as stringId; tempFont is not applied to it.
     */
    public static CharSequence getSpannableString(Context ctx,
                                                  Typeface tempFont, int stringId) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString text = new SpannableString(ctx.getResources()
                .getString(stringId));

        ssb.append(text);
        return ssb.subSequence(0, ssb.length());

    }

    /**
     * Scales bit to fit inside a wr by hr box while keeping its aspect ratio. Larger images shrink
     * until both sides fit, and smaller ones grow to fill one side. For example, 2000x1000 into
     * 1000x1000 gives 1000x500, and 500x2000 gives 250x1000.
     */
    public static Bitmap resizeBitmap(Bitmap bit, int wr, int hr) {
        float we = wr;
        float he = hr;
        float wd = bit.getWidth();
        float hd = bit.getHeight();
        float nw;
        float nh;
        // rat1 is width over height and rat2 is its inverse. Every branch derives one side from
        // the other through these, which keeps the shape.
        float rat1 = wd / hd;
        float rat2 = hd / wd;
        Log.i("testings", "" + we + "  " + he + "  and  " + wd + "  " + hd);

        // The image is wider than the box, so the width is matched first. If that leaves it too
        // tall, the height is matched instead.
        if (wd > wr) {

            nw = we;
            nh = wr * rat2;

            Log.i("testings", "if (wd > wr) " + we + "  " + nh);

            if (nh > he) {
                nh = he;
                nw = he * rat1;
                Log.i("testings", "  if (he > hr) " + nw + "  " + nh);

            } else {
                nw = we;
                nh = we * rat2;
                Log.i("testings", " in else " + nw + "  " + nh);

            }

        } else if (hd > hr) {

            // The image is only taller than the box, so the height is matched first, then the
            // width if it is still too wide.
            nw = he * rat1;
            nh = he;

            Log.i("testings", "  if (he > hr) " + nw + "  " + nh);

            if (nw > we) {
                nw = we;
                nh = we * rat2;

            } else {
                Log.i("testings", " in else " + nw + "  " + nh);

            }

        } else {
            // Here the image fits both ways. Anything wider than 3:4 is scaled up to fill the
            // width, or the height where the width would make it too tall.
            if (rat1 > 0.75f) {
                nw = wr;
                nh = we * rat2;
                Log.i("testings", " if (rat1 > .75f) ");
                if (nh > he) {
                    nh = he;
                    nw = he * rat1;
                }
            } else if (rat2 > 1.5f) {
                // Portraits with height over width above 1.5 fill the height. For example, 200x400
                // into 1000x1000 becomes 500x1000.
                nw = hr * rat1;
                nh = hr;
                Log.i("testings", " if (rat2 > 1.5f) ");
                if (nw > we) {
                    nw = we;
                    nh = we * rat2;
                }
            } else {
                // What remains, with height over width between about 1.33 and 1.5, tries the full
                // width first. 300x420 into 1000x1000 would become 1000x1400, so it falls back to
                // 714x1000.
                nw = we;
                nh = we * rat2;
                Log.i("testings", " in else ");
                if (nh > he) {
                    nh = he;
                    nw = he * rat1;
                    Log.i("testings", "  if (he > hr) " + nw + "  " + nh);

                } else {
                    nw = we;
                    nh = we * rat2;
                    Log.i("testings", " in else " + nw + "  " + nh);

                }

            }

        }

        // The float sizes are truncated to int, and filtering is off, so scaling picks nearest
        // pixels without smoothing.
        bit = Bitmap.createScaledBitmap(bit, (int) nw, (int) nh, false);

        return bit;

    }

    /**
     * Decodes the image behind uri, brought down toward the larger of max and max1 and turned
     * upright from its EXIF tag. Returns null if decoding runs out of memory. An IOException from
     * opening the URI reaches the caller, and the descriptor is closed either way.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float max, float max1)
            throws IOException {
        Bitmap finalBitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {

            parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options dimenOpts = new BitmapFactory.Options();
            // This first pass reads only the stored width and height, so the sample size is chosen
            // before any pixels are allocated.
            dimenOpts.inJustDecodeBounds = true;

            BitmapFactory
                    .decodeFileDescriptor(fileDescriptor, null, dimenOpts);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            int targetedSize = (int) (max > max1 ? max : max1);
            int resampFactor = ImageUtils.getClosestResampleSize(dimenOpts.outWidth,
                    dimenOpts.outHeight, targetedSize);
            // inSampleSize makes the decoder skip pixels, which keeps memory low for large photos.
            // It shrinks only in coarse steps, so the result may still exceed targetedSize.
            opts.inSampleSize = resampFactor;

            Bitmap tempBit = BitmapFactory
                    .decodeFileDescriptor(fileDescriptor, null, opts);

            Matrix m = new Matrix();
            // An exact scale is added only when the sampled bitmap is still over targetedSize on
            // either side. The scale factors come from the size ImageUtils.getResampling reports.
            if (tempBit.getWidth() > targetedSize
                    || tempBit.getHeight() > targetedSize) {
                BitmapFactory.Options dimensions = ImageUtils.getResampling(
                        tempBit.getWidth(), tempBit.getHeight(), targetedSize);
                float xScale = ((float) dimensions.outWidth)
                        / tempBit.getWidth();
                float yScale = ((float) dimensions.outHeight)
                        / tempBit.getHeight();
                m.postScale(xScale, yScale);
            }


            final String filePath =  ImageUtils.getRealPathFromURI(uri, context);


            // The rotation is appended after any scaling, so the matrix scales first and then
            // rotates.
            if (Build.VERSION.SDK_INT > 4) {
                int orientation = ExifUtils.getExifRotation(filePath);
                if (orientation != 0f) {
                    m.postRotate(orientation);
                }
            }

            finalBitmap = Bitmap.createBitmap(tempBit, 0, 0, tempBit.getWidth(),
                    tempBit.getHeight(), m, true);


        } catch (OutOfMemoryError e) {

            // The error is swallowed here, leaving finalBitmap null for the caller to handle.
            e.printStackTrace();
        } finally {
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        }
        return finalBitmap;
    }

    /*
     *
     * Typeface
     */

    public static Typeface getHeaderTypeface(Activity ctx) {

        // Each call loads the font file from assets again and produces a new Typeface.
        return Typeface.createFromAsset(ctx.getAssets(),
                "Adequate_ExtraLight.ttf");

    }

    public static Typeface getTextTypeface(Activity ctx) {

        return Typeface.createFromAsset(ctx.getAssets(),
                "Calibri.ttf");

    }

    /**
     * Each call inflates slide_up into a new Animation; getAnimDown does the same with slide_down.
     */
    public static Animation getAnimUp(Activity ctx) {

        return AnimationUtils.loadAnimation(ctx,
                R.anim.slide_up);

    }

    public static Animation getAnimDown(Activity ctx) {

        return AnimationUtils.loadAnimation(ctx,
                R.anim.slide_down);

    }


}
