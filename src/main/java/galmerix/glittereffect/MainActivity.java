package galmerix.glittereffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.IOException;

/**
 * Start screen: picks a photo from the gallery for CropActivity, or opens My Creation.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Lets onActivityResult tell the gallery pick apart from any other result.
     */
    public static final int REQ_PICK = 1;
    /**
     * Static, so CropActivity reads the picked photo and its Uri from here.
     */
    public static Bitmap photo;
    /**
     * Both fields are set here and read by CropActivity once it starts.
     */
    public static Uri myURI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_pick).setOnClickListener(this);
        findViewById(R.id.btn_creation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pick, REQ_PICK);
                break;
            case R.id.btn_creation:
                startActivity(new Intent(this, MyCreation.class));
                break;
        }
    }

    /**
     * Decodes the picked photo fitted to the screen and turned upright, then opens the crop
     * screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or an empty result leaves photo and myURI unchanged.
        if (requestCode != REQ_PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        // myURI is set before decoding, so it is already replaced even when the decode below
        // fails.
        myURI = data.getData();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        try {
            // Fitting to the display size bounds the decoded bitmap. On a read failure the crop
            // screen is not opened.
            photo = Constants.getBitmapFromUri(this, myURI, metrics.widthPixels, metrics.heightPixels);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startActivity(new Intent(this, CropActivity.class));
    }
}
