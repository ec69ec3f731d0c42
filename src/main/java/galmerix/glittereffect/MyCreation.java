/*
 * Lists the image files saved in one folder on external storage and shows them in a grid, where
 * tapping a cell opens the image in a full-screen dialog. Paths go from listAllImages into the
 * static IMAGE_GALLERY list, which the grid adapter and the tap handler both read, the tap handler
 * by way of the static pos. Two interstitial ads are handled here. An AdMob one is built and
 * loaded in onCreate and shown on back press. A Facebook one is reloaded on every onResume and
 * shown three seconds later only while ShareActivity.fbAdPending is true. Back, by button or key,
 * restarts MainActivity as the only activity in a new task.
 */
package galmerix.glittereffect;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;

import galmerix.glittereffect.Adapter.GalleryAdapter;

public class MyCreation extends AppCompatActivity {

    private ImageView Iv_back_creation;
    private GridView lv_my_creation;
    /**
     * Static, so it outlives this activity; onCreate clears it before refilling, so a second visit
     * does not add each path twice.
     */
    public static ArrayList<String> IMAGE_GALLERY = new ArrayList<>();

    /**
     * Static index of the last tapped grid cell, which is also used to read the path back out of
     * IMAGE_GALLERY.
     */
    public static int pos;
    GalleryAdapter galleryAdapter;

    /**
     * Built by showAdmobFullAd and requested by loadAdmobAd; onCreate must assign it first,
     * because loadAdmobAd dereferences it without a null check.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    /**
     * Replaced on each onResume by loadFBInterstitialAd, which destroys the previous instance
     * first.
     */
    private InterstitialAd interstitialAdFB;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * that thread's Looper and the ad runnable runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * The Facebook ad only shows when ShareActivity.fbAdPending is true. ShareActivity sets it on
     * its creation button, and the dismiss callback here clears it, so it shows at most once per
     * visit from there.
     */
    Runnable showFbAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (ShareActivity.fbAdPending){
                showFBInterstitial();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);


        // The returned ad is only configured here; it is requested on the next line and shown
        // later in onBackPressed if it has loaded by then.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();

        lv_my_creation = findViewById(R.id.lv_my_creation);

        galleryAdapter = new GalleryAdapter(MyCreation.this,
                IMAGE_GALLERY);
        // The list is cleared and refilled after the adapter receives it, and the adapter is
        // attached to the grid only after listAllImages returns.
        IMAGE_GALLERY.clear();

        // The folder is the external storage root plus "/" plus Glob.Edit_Folder_name plus "/"; a
        // missing folder just leaves the grid empty.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                + Glob.Edit_Folder_name + "/");
        listAllImages(file);
        lv_my_creation.setAdapter(galleryAdapter);

        lv_my_creation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                galleryAdapter.getItemId(position);
                // pos must be set before the dialog below reads IMAGE_GALLERY.get(pos).
                pos = position;

                final Dialog dialog = new Dialog(MyCreation.this,
                        android.R.style.Theme_Translucent);

             /* Counting heights */
                DisplayMetrics metrics = new DisplayMetrics();
                MyCreation.this.getWindowManager().getDefaultDisplay()
                        .getMetrics(metrics);
                // requestWindowFeature has to come before setContentView, or the window rejects
                // it.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                // The display metrics read above size the dialog window to the full screen width
                // and height.
                dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
                dialog.setCanceledOnTouchOutside(true);

                ImageView showImageDialog = dialog
                        .findViewById(R.id.iv_image);

                // The entry is a bare file path with no scheme, parsed as-is into a Uri.
                showImageDialog.setImageURI(Uri.parse(IMAGE_GALLERY.get(pos)));
                dialog.show();

            }
        });
        Iv_back_creation = findViewById(R.id.Iv_back_creation);
        Iv_back_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // MainActivity is left alone on the stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                MyCreation.this.finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // super.onBackPressed is not called, so back is handled entirely here; the AdMob ad is
        // shown after MainActivity is started, and only if it has already loaded.
        showAdmobInterstitial();
        finish();
    }

    /**
     * Scans one directory level only, walking listFiles from its last element to its first. A file
     * is added when it is larger than 1024 bytes and its path contains ".jpg", ".png" or ".jpeg"
     * anywhere; files of 1024 bytes or less are only logged. listFiles returns null for a missing
     * folder or a non-directory, which prints "Empty Folder".
     */
    private void listAllImages(File file) {
        File[] list = file.listFiles();
        if (list != null) {
            for (int i = list.length - 1; i >= 0; i--) {
                String path = list[i].toString();

                File file1 = new File(path);
                Log.d(file1.length() + "", file1.length() + "");
                if (file1.length() > 1024) {

                    // The match is case-sensitive text containment, so "photo.PNG" is not added.
                    if (file1.toString().contains(".jpg")
                            || file1.toString().contains(".png") || file1.toString().contains(".jpeg")) {
                        IMAGE_GALLERY.add(path);
                    }
                } else {
                    Log.e("Invalid Image", "Delete Image");
                }

                System.out.println(path);

            }
        } else
            System.out.println("Empty Folder");
    }



    /**
     * Each call throws away the previous ad and requests a new one. On dismissal the pending flag
     * is cleared, the same instance loads again, and any queued show is cancelled, so the ad
     * appears at most once per flagged visit.
     */
    private void loadFBInterstitialAd (){

        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        // Set listeners for the Interstitial Ad
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                ShareActivity.fbAdPending = false;
                MyCreation.this.interstitialAdFB.loadAd();
                handler.removeCallbacks(showFbAdRunnable);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial(){

        // If the ad has not loaded when the delayed runnable fires, nothing is shown and there is
        // no retry.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()){
            interstitialAdFB.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFBInterstitialAd();
        // Waits 3000 ms after every resume and gives the ad that time to load; the runnable checks
        // the flag only when it runs.
        handler.postDelayed(showFbAdRunnable, 3000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending show so the ad cannot appear after the user has left this screen.
        handler.removeCallbacks(showFbAdRunnable);
    }

    /**
     * Builds and configures the AdMob ad but neither loads nor shows it; the caller stores it and
     * then calls loadAdmobAd.
     */
    private com.google.android.gms.ads.InterstitialAd showAdmobFullAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new ad after each close, so a loaded one is ready again.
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
        return interstitialAd;
    }

    private void loadAdmobAd() {
        //Load Interstitial Ad
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest1);
    }

    private void showAdmobInterstitial() {

        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

}
