/*
 * Lets the user crop the image at MainActivity.myURI at a fixed aspect ratio, rotate it in
 * 90-degree steps, and pass the crop on to EditActivity. Rotation works on the MainActivity.photo
 * bitmap and replaces the crop view's image with it. Saving stores the crop in the static field
 * cropped. Leaving by the back arrow or the Back key finishes the activity and shows an
 * interstitial ad if one has loaded.
 */
package galmerix.glittereffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropActivity extends AppCompatActivity {

    public static final String IMAGE_PATH = "image-path";
    /**
     * Static, so the cropped bitmap outlives this activity; it is set on save and never cleared
     * here.
     */
    public static Bitmap cropped = null;
    ImageView saveButton, backButton;
    private Bitmap bit;
    private Bitmap previewBitmap;

    private Bitmap finalEditedBitmapImage;
    private String mImagePath;
    public ImageView ivRotate;
    private int angle = 0;
    private Bitmap bitmap;
    private Uri mSaveUri = null;

    private InterstitialAd mInterstitialAdMob;

    private CropImageView cropImageView;
    public static String _url ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // The ad must be assigned before loadAdmobAd runs, since that method calls loadAd on it
        // directly.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();
        bit = MainActivity.photo;
        cropImageView = findViewById(R.id.cropImageView);

        cropImageView.setImageUriAsync(MainActivity.myURI);
		cropImageView.setFixedAspectRatio(true);
        saveButton = findViewById(R.id.ivSave);
        backButton = findViewById(R.id.Iv_back_creation);
        ivRotate = findViewById(R.id.ivRotate);

        ivRotate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // bit is replaced by its rotated copy each time, so taps accumulate; two taps turn
                // the image 180 degrees.
                angle = 90;
                bit = rotateImage(bit, angle);
                cropImageView.setImageBitmap(bit);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CropActivity.this.finish();
                showAdmobInterstitial();
            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropped = cropImageView.getCroppedImage();

                Intent intent = new Intent();
                // When this activity is hosted inside a parent, the result must go to the parent
                // for the caller to receive it.
                if (getParent() == null) {
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    getParent().setResult(Activity.RESULT_OK, intent);
                }
                finish();
				// EditActivity still launches after finish, because finish only schedules this
				// activity's teardown.
				startActivity(new Intent(CropActivity.this, EditActivity.class));

            }

        });

    }

    /**
     * createBitmap sizes the output to the rotated bounds, so a 90-degree turn swaps width and
     * height.
     */
    public Bitmap rotateImage(Bitmap bitmap, float angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);

    }

    /**
     * Builds the interstitial without loading it. The listener requests a fresh ad each time one
     * is closed.
     */
    private InterstitialAd showAdmobFullAd() {
        InterstitialAd result = new InterstitialAd(this);
        result.setAdUnitId(getString(R.string.interstitial_full_screen));
        result.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }
        });
        return result;

    }

    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAdMob.loadAd(adRequest);
    }


    //Show AdMob Interstitial method
    private void showAdmobInterstitial() {
        // Shows nothing if no ad has finished loading; leaving is never delayed to wait for one.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAdmobInterstitial();

    }
}
