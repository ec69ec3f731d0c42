/*
 * Shows the image just saved by EditActivity, using its static bitmap as the thumbnail and its
 * static path for the full-screen preview, the path label and every share. Share buttons send an
 * ACTION_SEND image intent aimed at one app package, or through the system chooser. The creation
 * button sets the static fbAdPending flag that MyCreation reads to decide on its delayed ad, then
 * opens MyCreation in a fresh task. A strip of up to four promoted apps is built from a JSON
 * string stored in preferences under "splash1_json", and it is hidden when that string is empty or
 * has six or fewer entries.
 */
package galmerix.glittereffect;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galmerix.glittereffect.TokanData.PreferencesUtils;

/**
 * The single onClick below serves the back, creation and share buttons; the preview image and the
 * four app icons have their own listeners.
 */
public class ShareActivity extends AppCompatActivity implements OnClickListener {

    private ImageView ic_back, finalimg, cration, ivapp1, ivapp2, ivapp3, ivapp4;
    private ImageView iv_whatsapp, iv_hike, iv_instagram, iv_facebook, iv_Share_More;
    private TextView ic_path, tvapp1, tvapp2, tvapp3, tvapp4;
    private TextView free1, free2, free3, free4;

    /**
     * Shared with MyCreation: set to true here when the creation button is tapped, and set back to
     * false there when the Facebook ad is dismissed.
     */
    public static Boolean fbAdPending = false;
    private InterstitialAd interstitialAd;

    /**
     * Parallel lists: index i of each one holds the icon URL, name and link of the same JSON
     * entry.
     */
    private ArrayList<String> listIcon = new ArrayList<>();
    private ArrayList<String> listName = new ArrayList<>();
    private ArrayList<String> listUrl = new ArrayList<>();
    private PreferencesUtils pref;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        pref = new PreferencesUtils();
        listIcon.clear();
        listName.clear();
        listUrl.clear();
        bindView();

    }


    private void bindView() {
        ic_back = findViewById(R.id.ic_back);
        ic_back.setOnClickListener(this);

        finalimg = findViewById(R.id.finalimg);

        finalimg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(ShareActivity.this,
                        android.R.style.Theme_Translucent);

				/* Counting heights */
                DisplayMetrics metrics = new DisplayMetrics();
                ShareActivity.this.getWindowManager().getDefaultDisplay()
                        .getMetrics(metrics);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
                dialog.setCanceledOnTouchOutside(true);

                ImageView showImageDialog = dialog
                        .findViewById(R.id.iv_image);

                // Loads the preview from the file path; the thumbnail above uses the in-memory
                // bitmap instead.
                showImageDialog.setImageURI(Uri.parse(EditActivity._url));
                dialog.show();

            }
        });

        finalimg.setImageBitmap(EditActivity.bitmap_save);


        ic_path = findViewById(R.id.ic_path);

        ic_path.setText(EditActivity._url);


        cration = findViewById(R.id.cration);
        Animation at = AnimationUtils.loadAnimation(ShareActivity.this, R.anim.tween);
        cration.startAnimation(at);
        cration.setOnClickListener(this);

        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);

        iv_hike = findViewById(R.id.iv_Hike);
        iv_hike.setOnClickListener(this);

        iv_instagram = findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(this);

        iv_facebook = findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);

        iv_Share_More = findViewById(R.id.iv_Share_More);
        iv_Share_More.setOnClickListener(this);

        ivapp1 = findViewById(R.id.app1);
        ivapp2 = findViewById(R.id.app2);
        ivapp3 = findViewById(R.id.app3);
        ivapp4 = findViewById(R.id.app4);

        tvapp1 = findViewById(R.id.appname1);
        tvapp2 = findViewById(R.id.appname2);
        tvapp3 = findViewById(R.id.appname3);
        tvapp4 = findViewById(R.id.appname4);

        // A single Animation instance is started on all four labels.
        Animation atfree = AnimationUtils.loadAnimation(ShareActivity.this, R.anim.tween);

        free1 = findViewById(R.id.free1);
        free1.startAnimation(atfree);
        free2 = findViewById(R.id.free2);
        free2.startAnimation(atfree);
        free3 = findViewById(R.id.free3);
        free3.startAnimation(atfree);
        free4 = findViewById(R.id.free4);
        free4.startAnimation(atfree);

        setApp();

    }


    private void setApp() {
        // Expects a JSON object whose "data" array holds objects with "application_name",
        // "application_link" and "icon" strings.
        String jsonString = pref.getPrefString("splash1_json");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray mainArray = jsonObject.getJSONArray("data");
                // Needs at least seven entries, because the first six are not used.
                if (mainArray.length() > 6) {
                    listIcon.clear();
                    listName.clear();
                    listUrl.clear();


                    // Entries 0 to 5 are skipped. For example, a "data" array of 8 fills slots 1
                    // and 2 and hides slots 3 and 4. An array of 1 to 6 hides the apps, as no data
                    // does.
                    for (int i = 6; i < mainArray.length(); i++) {

                        JSONObject subobj = mainArray.getJSONObject(i);
                        // getString throws JSONException when a key is missing; the catch below
                        // then ends setApp, so no slot is filled and no click listener is set.
                        String appName = subobj.getString("application_name");
                        String appLink = subobj.getString("application_link");
                        String appIcon = subobj.getString("icon");
                        System.out.println("photo_name -" + appName);
                        System.out.println("photo_link -" + appLink);
                        System.out.println("photo_icon -" + appIcon);

                        // The stored icon value is a file name that is appended to a fixed image
                        // base URL.
                        listIcon.add("http://apps.example/images/" + appIcon);
                        listName.add(appName);
                        listUrl.add(appLink);
                    }
                    // Slot 1 is never hidden.
                    if (listIcon.size() >= 1) {
                        // Glide shows the launcher icon as a placeholder until the remote icon
                        // loads.
                        Glide.with(this).load(listIcon.get(0)).placeholder(R.mipmap.ic_launcher).into(ivapp1);
                        tvapp1.setText(listName.get(0));
                        // A TextView has to be selected for marquee scrolling to run.
                        tvapp1.setSelected(true);
                    }
                    if (listIcon.size() >= 2) {
                        Glide.with(this).load(listIcon.get(1)).placeholder(R.mipmap.ic_launcher).into(ivapp2);
                        tvapp2.setText(listName.get(1));
                        tvapp2.setSelected(true);
                    } else {
                        ivapp2.setVisibility(View.GONE);
                        tvapp2.setVisibility(View.GONE);
                    }
                    if (listIcon.size() >= 3) {
                        Glide.with(this).load(listIcon.get(2)).placeholder(R.mipmap.ic_launcher).into(ivapp3);
                        tvapp3.setText(listName.get(2));
                        tvapp3.setSelected(true);
                    } else {
                        ivapp3.setVisibility(View.GONE);
                        tvapp3.setVisibility(View.GONE);
                    }
                    if (listIcon.size() >= 4) {
                        Glide.with(this).load(listIcon.get(3)).placeholder(R.mipmap.ic_launcher).into(ivapp4);
                        tvapp4.setText(listName.get(3));
                        tvapp4.setSelected(true);
                    } else {
                        ivapp4.setVisibility(View.GONE);
                        tvapp4.setVisibility(View.GONE);
                    }

                    // More than six array entries guarantees listUrl has an element at index 0.
                    // Slots 2 to 4 also get listeners, but slots without data are GONE and so
                    // cannot be tapped.
                    ivapp1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Uri marketUri = Uri
                                    .parse(listUrl.get(0));
                            Intent marketIntent = new Intent(
                                    Intent.ACTION_VIEW, marketUri);
                            try {
                                // ActivityNotFoundException is thrown when no installed app can
                                // handle the link; a toast replaces the crash.
                                startActivity(marketIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(
                                        ShareActivity.this,
                                        "You don't have Google Play installed",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    ivapp2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Uri marketUri = Uri
                                    .parse(listUrl.get(1));
                            Intent marketIntent = new Intent(
                                    Intent.ACTION_VIEW, marketUri);
                            try {
                                startActivity(marketIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(
                                        ShareActivity.this,
                                        "You don't have Google Play installed",
                                        Toast.LENGTH_LONG).show();
                            }

                        }
                    });
                    ivapp3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Uri marketUri = Uri
                                    .parse(listUrl.get(2));
                            Intent marketIntent = new Intent(
                                    Intent.ACTION_VIEW, marketUri);
                            try {
                                startActivity(marketIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(
                                        ShareActivity.this,
                                        "You don't have Google Play installed",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    ivapp4.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Uri marketUri = Uri
                                    .parse(listUrl.get(3));
                            Intent marketIntent = new Intent(
                                    Intent.ACTION_VIEW, marketUri);
                            try {
                                startActivity(marketIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(
                                        ShareActivity.this,
                                        "You don't have Google Play installed",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                } else
                    findViewById(R.id.ll_apps).setVisibility(View.INVISIBLE);

            } catch (JSONException e) {
                // Parse errors are only printed, and the strip keeps whatever state it had before
                // the failure.
                e.printStackTrace();
            }
        } else
            findViewById(R.id.ll_apps).setVisibility(View.INVISIBLE);

    }

    /**
     * The package-targeted share intent is built on every click, even for back and creation, which
     * ignore it. Its text joins Glob.app_name and Glob.app_link, and its stream is a file URI for
     * EditActivity._url.
     */
    public void onClick(View v) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/*");

        share.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);

        share.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(EditActivity._url)));

        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.cration:
                // The flag must be set before MyCreation starts, because its onResume queues a
                // runnable that shows the Facebook ad only while this flag is true.
                fbAdPending = true;
                Intent in = new Intent(this, MyCreation.class);
                // Clears the task, so back from MyCreation cannot return here; MyCreation sends
                // back to MainActivity instead.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();

                break;
            case R.id.iv_whatsapp:
                // setPackage limits the intent to that one app, so startActivity throws when it is
                // not installed; the catch turns this into a toast.
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {

                    Toast.makeText(ShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.iv_facebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {

                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.iv_instagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {

                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.iv_Hike:
                try {
                    share.setPackage("com.bsb.hike");
                    startActivity(share);
                } catch (Exception e) {

                    Toast.makeText(ShareActivity.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();

                }

                break;
            case R.id.iv_Share_More:
                // Uses a separate intent with no package set, so any app that accepts images can
                // receive it.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Create By : " + Glob.app_link);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/search?q=galmerix.bedroomphotoframe");

                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EditActivity._url)));
                // createChooser makes the system app picker appear on every share.
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;

            default:
                break;


        }
    }
}
