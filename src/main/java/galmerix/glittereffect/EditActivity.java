/*
 * Runs the image editing screen for the bitmap handed over by CropActivity. It lets the user paint
 * or erase with pattern bitmaps through a DrawView, tune brightness, contrast, saturation, sepia
 * and blur with GPUImage filters, and lay sticker and text images over the picture as StickerViews
 * in one FrameLayout. Three bitmap references share the filter state: originalBitmap holds the
 * crop, bitmap is the base each seek bar filters from, and currentBitmap holds the latest filtered
 * result. Tapping a filter tool copies currentBitmap into bitmap, so each tool works on the output
 * of the ones before it. Saving draws the whole frame into a bitmap, trims fully transparent
 * edges, writes a JPEG to external storage and opens ShareActivity. AdMob and Facebook
 * interstitials are loaded alongside: the AdMob one at creation and after each close, the Facebook
 * one on every resume with a delayed show.
 */
package galmerix.glittereffect;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

import galmerix.glittereffect.TextDemo.FontFace;
import galmerix.glittereffect.TextDemo.FontList_Adapter;
import galmerix.glittereffect.TextDemo.GradientManager;
import galmerix.glittereffect.TextDemo.OnTouch;
import galmerix.glittereffect.TextDemo.StickerView;
import galmerix.glittereffect.Utility.GPUImageFilterTools;

/**
 * The activity is its own click and seek-bar listener, so onClick and onProgressChanged dispatch
 * on view ids for every button and bar that bindview and onCreate register this instance on.
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Request code passed to startActivityForResult when the sticker picker is opened;
     * onActivityResult matches it before adding the chosen sticker.
     */
    public static final int REQ_STICKER = 100;
    public static Bitmap btm, btm2, btm3, btm4, finalEditedBitmapImage;
    private static Bitmap rbtm2;
    /**
     * Holds the trimmed composite from the latest save attempt. Being static, it stays reachable
     * through the class after this activity finishes, and it is null when the captured frame had
     * no visible pixel.
     */
    public static Bitmap bitmap_save;
    public static int positionofgrid = 0;
    public static Matrix matrix = new Matrix();
    public static int x = 0;
    /**
     * Set by saveImage to the absolute path of the JPEG it is about to write. This happens before
     * the write, so it holds the path even when compress fails.
     */
    public static String _url;
    public static Integer[] xyz = {0, 30, 60, 90, 150, 180, 210, 240, 270, 300, 330, 360, 150, 180, 200};
    /**
     * Configured in onCreate to range 0..100 starting at 25; onProgressChanged has no case for its
     * id.
     */
    static SeekBar eraserSeek;
    ArrayList<Integer> indexList = new ArrayList<>();
    /**
     * Each of these adjustment flags is either empty or "ok". checkSeekBarChange sets "ok" once
     * the matching bar leaves its neutral value (25, or 0 for blur), only the cancel buttons clear
     * it back to empty, and reapplyAdjustments renders only the filters whose flag is "ok".
     */
    String blurApplied = "";
    String brightApplied = "";
    String contrastApplied = "";
    String extraText = "";
    String saturationApplied = "";
    String warmthApplied = "";
    private FrameLayout FLText;
    private RadioGroup mRG;
    private TextView TV_Text;
    private GradientManager mGradientManager;
    private EditText ET_text;
    public String str;
    /**
     * originalBitmap keeps the crop as loaded and is the base every cancel returns to;
     * currentBitmap is the latest result shown in mainImage and becomes the new base when a filter
     * tool button is tapped.
     */
    Bitmap originalBitmap, currentBitmap;
    /**
     * Pen-size bar settings: its max is (penMax - penMin) / penStep = (10 - 4) / 1 = 6, and
     * onProgressChanged maps progress p to brush size penMin + penMax - penStep * p, so p = 0
     * gives 14, p = 3 gives 11 and p = 6 gives 8; a larger progress gives a thinner brush.
     */
    int penMax = 10;
    int penMin = 4;
    int penStep = 1;
    int penStart = 0;
    SeekBar penSizeSeek;
    ImageView mainImage,brightnessButton, contrastButton, saturationButton, warmthButton, blurButton,
            backButton, penButton, eraserButton, adjustButton, stickerButton, textButton, saveButton,
            cancelBrightButton, cancelContrastButton, cancelSaturationButton, cancelWarmthButton, cancelBlurButton;
    /**
     * Neutral positions these bars are compared against in checkSeekBarChange are 25 for
     * brightness, contrast, saturation and warmth, and 0 for blur.
     */
    SeekBar penSeek, brightSeek, contrastSeek, saturationSeek, warmthSeek, blurSeek;
    FrameLayout mainFrame;
    private LinearLayout ll_Editlayer;
    LinearLayout penLayout, eraserLayout, adjustLayout;
    DrawView drawView;
    /**
     * layArrPattern holds the 22 pattern thumbnail containers in imgLay1..imgLay22 order;
     * layBtnArr and laySeekBarArr share one index order (brightness, contrast, saturation, warmth,
     * blur), which setBtnLay and setLaySelected walk by id.
     */
    private View[] layArrPattern = new View[22];
    private View[] layBtnArr = new View[5];
    private View[] laySeekBarArr = new View[5];
    /**
     * Base bitmap that each filter seek bar renders from. Filter cases read it and never write it,
     * so moving one bar back and forth never compounds that filter.
     */
    public Bitmap bitmap;
    /**
     * Passed to drawView.setBitmap. Every pattern selection clears it and adds one decoded
     * drawable, so after any selection it holds exactly one element.
     */
    ArrayList<Bitmap> patternBitmaps = new ArrayList<>();
    /**
     * Starting colour of the text colour picker; nothing in this class changes it after it is
     * initialised to white.
     */
    private int currentBackgroundColor = Color.WHITE;
    private Spinner spinnerFont;
    private Random mRandom = new Random();
    private FontList_Adapter adapterFont;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    private InterstitialAd interstitialAdFB;
    /**
     * Sticker views in the order they were added. onTop moves an entry to the end, and
     * onDeleteClick drops it from both this list and the frame.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * The one sticker currently in edit mode, or null before any sticker exists; setCurrentEdit
     * and onEdit keep at most one sticker in edit mode at a time.
     */
    private StickerView mCurrentView;
    private Shader shader;
    /**
     * Size of the preview text view, read when the gradient button is tapped and handed to
     * GradientManager as a Point.
     */
    private int mWidth, mHeight;
    private int view_id;
    private TextView btn, ed_done;
    private LinearLayout setdata;
    ArrayList<Typeface> fontList;
    private ImageView dailog_close, colorpic, edittxt;
    private SeekBar size;
    private Integer stickerId;
    private TextDailog textdailog;
    /**
     * Written by the text dialog's size bar; its starting value 30 matches that bar's starting
     * progress.
     */
    int textSize = 30;
    /**
     * Captures TV_Text's text once, right after the dialog's layout is set, before any text has
     * been entered.
     */
    public String etData;
    /**
     * Image of the dialog's text frame captured when the dialog is closed; addStickerView reads it
     * to build the text sticker.
     */
    public Bitmap finalBitmapText;
    /**
     * fbAdRunnable is posted 3000 ms after each resume and shows the Facebook interstitial only
     * while fbAdPending is true. Dismissing that ad sets the flag to false, so later resumes of
     * this instance load an ad but never show it.
     */
    Handler handler = new Handler();
    boolean fbAdPending = true;
    Runnable fbAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (fbAdPending) {
                showFBInterstitial();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The AdMob object must be built before loadAdmobAd runs, because loadAdmobAd calls loadAd
        // on mInterstitialAdMob directly.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();

        //bindview
        bindview();
        // The crop arrives through CropActivity's static field rather than the intent.
        bitmap = CropActivity.cropped;
        mainImage = findViewById(R.id.main_image);
        mainImage.setImageBitmap(bitmap);
        mainFrame = findViewById(R.id.FLmain);
        mainFrame.setOnClickListener(this);
        // Points bitmap, originalBitmap and currentBitmap at the crop, giving the filter tools and
        // the cancel buttons their starting base.
        setImageBitmap(bitmap);

        // Default paint pattern is the same drawable as the first thumbnail's, so painting works
        // before any pattern is picked.
        patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.a1));
        drawView.setBitmap(patternBitmaps);

        drawView.mode = DrawView.Mode.PAINT;
        penSizeSeek = findViewById(R.id.pen_seek);
        penSizeSeek.setOnSeekBarChangeListener(this);
        // With penMin 4, penMax 10 and penStep 1, the bar runs from 0 to 6.
        penSizeSeek.setMax((penMax - penMin) / penStep);
        penSeek = findViewById(R.id.seek_pen);
        penSeek.setOnSeekBarChangeListener(this);
        brightSeek = findViewById(R.id.seek_bright);
        brightSeek.setOnSeekBarChangeListener(this);
        contrastSeek = findViewById(R.id.seek_contrast);
        contrastSeek.setOnSeekBarChangeListener(this);
        saturationSeek = findViewById(R.id.seek_sat);
        saturationSeek.setOnSeekBarChangeListener(this);
        warmthSeek = findViewById(R.id.seek_warmth);
        warmthSeek.setOnSeekBarChangeListener(this);
        blurSeek = findViewById(R.id.seek_blur);
        blurSeek.setOnSeekBarChangeListener(this);
        eraserSeek = findViewById(R.id.eraser_seek);
        eraserSeek.setOnSeekBarChangeListener(this);
        // Because the listener is already attached, setProgress(25) calls onProgressChanged, which
        // has no case for this bar and returns without effect.
        eraserSeek.setMax(100);
        eraserSeek.setProgress(25);
    }

    //bindviews
    public void bindview() {

        // Array order has no effect on selection, since setSelectPattern matches entries by view
        // id; each entry must be non-null because that loop calls getId on all of them.
        layArrPattern[0] = findViewById(R.id.imgLay1);
        layArrPattern[1] = findViewById(R.id.imgLay2);
        layArrPattern[2] = findViewById(R.id.imgLay3);
        layArrPattern[3] = findViewById(R.id.imgLay4);
        layArrPattern[4] = findViewById(R.id.imgLay5);
        layArrPattern[5] = findViewById(R.id.imgLay6);
        layArrPattern[6] = findViewById(R.id.imgLay7);
        layArrPattern[7] = findViewById(R.id.imgLay8);
        layArrPattern[8] = findViewById(R.id.imgLay9);
        layArrPattern[9] = findViewById(R.id.imgLay10);
        layArrPattern[10] = findViewById(R.id.imgLay11);
        layArrPattern[11] = findViewById(R.id.imgLay12);
        layArrPattern[12] = findViewById(R.id.imgLay13);
        layArrPattern[13] = findViewById(R.id.imgLay14);
        layArrPattern[14] = findViewById(R.id.imgLay15);
        layArrPattern[15] = findViewById(R.id.imgLay16);
        layArrPattern[16] = findViewById(R.id.imgLay17);
        layArrPattern[17] = findViewById(R.id.imgLay18);
        layArrPattern[18] = findViewById(R.id.imgLay19);
        layArrPattern[19] = findViewById(R.id.imgLay20);
        layArrPattern[20] = findViewById(R.id.imgLay21);
        layArrPattern[21] = findViewById(R.id.imgLay22);

        // Index i here and in laySeekBarArr must refer to the same adjustment, since setBtnLay and
        // setLaySelected are always called as a pair.
        layBtnArr[0] = findViewById(R.id.layBright);
        layBtnArr[1] = findViewById(R.id.layCons);
        layBtnArr[2] = findViewById(R.id.laySatu);
        layBtnArr[3] = findViewById(R.id.layWarmth);
        layBtnArr[4] = findViewById(R.id.layBlur);

        laySeekBarArr[0] = findViewById(R.id.lay_brightness);
        laySeekBarArr[1] = findViewById(R.id.lay_contrast);
        laySeekBarArr[2] = findViewById(R.id.lay_sat);
        laySeekBarArr[3] = findViewById(R.id.lay_warmth);
        laySeekBarArr[4] = findViewById(R.id.lay_blur);

        //linear layout
        penLayout = findViewById(R.id.pen_lin);
        eraserLayout = findViewById(R.id.eraser_lin);
        adjustLayout = findViewById(R.id.adjust_lin);

        //drawview
        drawView = findViewById(R.id.drawview);
        backButton = findViewById(R.id.Iv_back_creation);
        backButton.setOnClickListener(this);
        penButton = findViewById(R.id.pen_btn);
        penButton.setOnClickListener(this);
        eraserButton = findViewById(R.id.eraser_btn);
        eraserButton.setOnClickListener(this);
        adjustButton = findViewById(R.id.adjust_btn);
        adjustButton.setOnClickListener(this);
        stickerButton = findViewById(R.id.sticker_btn);
        stickerButton.setOnClickListener(this);
        textButton = findViewById(R.id.text_btn);
        textButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);

        cancelBrightButton = findViewById(R.id.btn_cancel1);
        cancelBrightButton.setOnClickListener(this);
        cancelContrastButton = findViewById(R.id.btn_cancel2);
        cancelContrastButton.setOnClickListener(this);
        cancelSaturationButton = findViewById(R.id.btn_cancel3);
        cancelSaturationButton.setOnClickListener(this);
        cancelWarmthButton = findViewById(R.id.btn_cancel4);
        cancelWarmthButton.setOnClickListener(this);
        cancelBlurButton = findViewById(R.id.btn_cancel5);
        cancelBlurButton.setOnClickListener(this);

        brightnessButton = findViewById(R.id.brightness);
        brightnessButton.setOnClickListener(this);
        contrastButton = findViewById(R.id.contrast);
        contrastButton.setOnClickListener(this);
        saturationButton = findViewById(R.id.satu);
        saturationButton.setOnClickListener(this);
        warmthButton = findViewById(R.id.warmth);
        warmthButton.setOnClickListener(this);
        blurButton = findViewById(R.id.blur);
        blurButton.setOnClickListener(this);
    }

    //onclick
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        // One switch handles the tool bar, save and back, the 22 pattern thumbnails, the five
        // filter tools and their cancel buttons; ids not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.Iv_back_creation:
                // Goes back to the crop screen and finishes this one, so it is not left on the
                // back stack.
                Intent n = new Intent(EditActivity.this, CropActivity.class);
                startActivity(n);
                finish();
                break;

            case R.id.save_btn:
                // Takes the current sticker out of edit mode and sets the drawing view to
                // Mode.FALSE before the frame is drawn into the bitmap.
                touchListener.removeBorder();
                drawView.mode = DrawView.Mode.FALSE;
                // If the frame has no pixel with non-zero alpha, getbitmap returns null; compress
                // then throws inside saveImage's try, which shows the failure toast and returns
                // false.
                bitmap_save = getbitmap(mainFrame);
                // ShareActivity and the AdMob interstitial follow only a successful write. On a
                // first save without storage permission saveImage returns false, and
                // onRequestPermissionsResult repeats this click once access is granted.
                if (saveImage(bitmap_save)) {
                    startActivity(new Intent(EditActivity.this, ShareActivity.class));
                    showAdmobInterstitial();
                }
                break;

            // A tap on the empty frame only takes the active sticker out of edit mode.
            case R.id.FLmain:
                touchListener.removeBorder();
                break;

            // Each thumbnail case follows the same steps: clear the list, highlight the tapped
            // container, decode that thumbnail's drawable and hand the one-item list to the
            // drawing view.
            case R.id.img1:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay1);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.a1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img2:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay2);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.b1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img3:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay3);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.c1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img4:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay4);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.d1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img5:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay5);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.e1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img6:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay6);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.f1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img7:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay7);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.g1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img8:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay8);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.h1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img9:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay9);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.i1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img10:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay10);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.j1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img11:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay11);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.k1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img12:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay12);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.l1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img13:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay13);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.m1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img14:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay14);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.n1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img15:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay15);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.o1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img16:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay16);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.p1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img17:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay17);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.q1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img18:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay18);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.r1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img19:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay19);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.t1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img20:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay20);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.u1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img21:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay21);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.v1));
                drawView.setBitmap(patternBitmaps);
                break;

            case R.id.img22:
                patternBitmaps.clear();
                setSelectPattern(R.id.imgLay22);
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.w1));
                drawView.setBitmap(patternBitmaps);
                break;

            // Copying currentBitmap into bitmap makes the result of earlier tools the base for
            // this bar. checkSeekBarChange then records every bar that is off neutral, so a later
            // cancel can rebuild the others from the original.
            case R.id.brightness:
                bitmap=currentBitmap;
                setLaySelected(R.id.lay_brightness);
                setBtnLay(R.id.layBright);
                checkSeekBarChange();
                break;

            // Unlike the brightness case, the flags are updated before the panels are switched.
            // Neither step reads what the other writes, so the order does not change the result.
            case R.id.contrast:
                bitmap=currentBitmap;
                checkSeekBarChange();
                setLaySelected(R.id.lay_contrast);
                setBtnLay(R.id.layCons);
                break;
            case R.id.satu:
                bitmap=currentBitmap;
                checkSeekBarChange();
                setLaySelected(R.id.lay_sat);
                setBtnLay(R.id.laySatu);
                break;

            case R.id.warmth:
                bitmap=currentBitmap;
                checkSeekBarChange();
                setLaySelected(R.id.lay_warmth);
                setBtnLay(R.id.layWarmth);
                break;
            case R.id.blur:
                bitmap=currentBitmap;
                checkSeekBarChange();
                setLaySelected(R.id.lay_blur);
                setBtnLay(R.id.layBlur);
                break;

            // Cancel resets the base to the untouched image and moves the bar back to neutral.
            // setProgress notifies the listener when the value changes, so the image is first
            // re-rendered from the original. Its flag is then cleared and the adjustments still
            // flagged are re-applied on the original.
            case R.id.btn_cancel1:
                bitmap=originalBitmap;
                currentBitmap=originalBitmap;
                // Example: with brightness and blur both flagged, cancelling brightness clears
                // only brightApplied, so reapplyAdjustments blurs the original at blurSeek's
                // current value and the brightness change is gone.
                brightSeek.setProgress(25);
                brightApplied="";
                reapplyAdjustments(bitmap);
                break;
            case R.id.btn_cancel2:
                bitmap=originalBitmap;
                currentBitmap=originalBitmap;
                contrastSeek.setProgress(25);
                contrastApplied="";
                reapplyAdjustments(bitmap);
                break;
            case R.id.btn_cancel3:
                bitmap=originalBitmap;
                currentBitmap=originalBitmap;
                saturationSeek.setProgress(25);
                saturationApplied="";
                reapplyAdjustments(bitmap);
                break;
            case R.id.btn_cancel4:
                bitmap=originalBitmap;
                currentBitmap=originalBitmap;
                warmthSeek.setProgress(25);
                warmthApplied="";
                reapplyAdjustments(bitmap);
                break;
            case R.id.btn_cancel5:
                bitmap=originalBitmap;
                currentBitmap=originalBitmap;
                // Blur's neutral position is 0, not the 25 the other bars use.
                blurSeek.setProgress(0);
                blurApplied="";
                reapplyAdjustments(bitmap);
                break;


            case R.id.pen_btn:
                // Toggle: opening the pen panel switches to PAINT mode and hides the other two
                // panels, while closing it leaves the drawing mode as it was.
                if (penLayout.getVisibility() == View.GONE) {
                    drawView.mode = DrawView.Mode.PAINT;
                    penLayout.setVisibility(View.VISIBLE);
                    eraserLayout.setVisibility(View.GONE);
                    adjustLayout.setVisibility(View.GONE);
                } else {
                    penLayout.setVisibility(View.GONE);
                }
                touchListener.removeBorder();
                break;

            case R.id.eraser_btn:
                // Same toggle for the eraser panel; opening it selects ERASE mode.
                if (eraserLayout.getVisibility() == View.GONE) {
                    drawView.mode = DrawView.Mode.ERASE;
                    eraserLayout.setVisibility(View.VISIBLE);
                    penLayout.setVisibility(View.GONE);
                    adjustLayout.setVisibility(View.GONE);
                } else {
                    eraserLayout.setVisibility(View.GONE);
                }
                touchListener.removeBorder();
                break;

            case R.id.adjust_btn:
                // Opening the adjust panel sets Mode.FALSE, which is also the mode the save,
                // sticker and text paths set.
                if (adjustLayout.getVisibility() == View.GONE) {
                    drawView.mode = DrawView.Mode.FALSE;
                    adjustLayout.setVisibility(View.VISIBLE);
                    penLayout.setVisibility(View.GONE);
                    eraserLayout.setVisibility(View.GONE);
                } else {
                    adjustLayout.setVisibility(View.GONE);
                }
                touchListener.removeBorder();
                break;

            case R.id.sticker_btn:
                drawView.mode = DrawView.Mode.FALSE;
                adjustLayout.setVisibility(View.GONE);
                penLayout.setVisibility(View.GONE);
                eraserLayout.setVisibility(View.GONE);
                // The picker only returns a result. The sticker itself is added in
                // onActivityResult, and only when the picker finishes with RESULT_OK.
                startActivityForResult(new Intent(EditActivity.this, Select_sticker.class), REQ_STICKER);
                touchListener.removeBorder();
                break;

            case R.id.text_btn:
                drawView.mode = DrawView.Mode.FALSE;
                adjustLayout.setVisibility(View.GONE);
                penLayout.setVisibility(View.GONE);
                eraserLayout.setVisibility(View.GONE);
                // A fresh dialog is built on each tap. Its window background is transparent and an
                // outside tap cancels it; cancelling never runs its close button's handler, so no
                // text sticker is added.
                textdailog = new TextDailog(this);
                textdailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textdailog.setCanceledOnTouchOutside(true);
                textdailog.show();
                touchListener.removeBorder();
                break;
        }
    }

    //save image; returns false when nothing was written, also while write access is asked for
    private boolean saveImage(Bitmap bitmap) {

        // Only the write permission is checked, but read and write are both requested under
        // request code 20, which onRequestPermissionsResult matches. Returning false here means
        // nothing was written yet.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                    20);
            return false;
        }
        Log.v("TAG", "saveImageInCache is called");

        // The folder Glob.Edit_Folder_name sits under the external storage root; mkdirs is called
        // on every save and its result is ignored, so an existing folder is no problem.
        File root = Environment.getExternalStorageDirectory();
        File file = new File(root.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        file.mkdirs();


        // Names follow yyyyMMdd_HHmmss plus .jpeg, precise to the second; two saves in the same
        // second get the same name and FileOutputStream overwrites the earlier file.
        String currentDateTimeString = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String Path = currentDateTimeString + ".jpeg";

        file = new File(file, Path);
        file.renameTo(file);
        String cache_uri = "file://" + root.getAbsolutePath() + "/Love Frames/" + Path;
        // Same path as file, built as a string so it can be logged and stored in the static _url.
        String local_path = root.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + Path;
        Log.e("_uri2", local_path);
        _url = local_path;
        Log.d("cache uri=", cache_uri);

        // Try-with-resources closes the stream on every path; JPEG at quality 100 drops any alpha,
        // so transparent areas do not survive in the file.
        try (OutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();

            // Asks the media scanner to index the new file so it appears in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        } catch (Exception e) {

            // Any exception, including a null bitmap reaching compress, ends here: the user sees a
            // toast and the caller gets false, so no share screen opens.
            e.printStackTrace();
            Toast.makeText(this, "Image Is Not Saved, Please Try Again.", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    //once write access is granted, the save that asked for it goes on
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission state is checked again instead of reading grantResults. If write access is
        // now granted, the whole save click runs again, including a fresh capture of the frame; if
        // it is denied, nothing happens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onClick(findViewById(R.id.save_btn));
        }
    }

    //setpattern
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setSelectPattern(int selectId) {

        // Gives the container whose id matches a border drawable and sets every other container to
        // the transparent colour, so exactly one thumbnail looks selected. setBackground needs API
        // 16, hence the annotation.
        for (int i = 0; i < layArrPattern.length; i++) {

            if (layArrPattern[i].getId() == selectId) {

                layArrPattern[i].setBackground(getResources().getDrawable(R.drawable.image_border));
            } else {

                layArrPattern[i].setBackgroundColor(getResources().getColor(R.color.trans));
            }
        }
    }

    //set layout
    public void setLaySelected(int layId) {
        // Shows only the seek-bar panel with the given id and hides the other four.
        for (int i = 0; i < laySeekBarArr.length; i++) {

            if (laySeekBarArr[i].getId() == layId) {

                laySeekBarArr[i].setVisibility(View.VISIBLE);
            } else {

                laySeekBarArr[i].setVisibility(View.GONE);
            }
        }
    }

    //set button
    public void setBtnLay(int layId) {
        // Highlights the tool button container with the given id in the dark primary colour and
        // makes the others transparent.
        for (int i = 0; i < layBtnArr.length; i++) {

            if (layBtnArr[i].getId() == layId) {

                layBtnArr[i].setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {

                layBtnArr[i].setBackgroundColor(getResources().getColor(R.color.trans));
            }
        }
    }

    //reapply the adjustments that are still marked as applied
    private void reapplyAdjustments(Bitmap bitmap2) {

        // Rebuilds the image from the given base by running, in fixed order, brightness, contrast,
        // saturation, sepia (warmth) and blur. Only flagged filters run, each at its bar's current
        // progress, and each takes the previous filter's output as input. A single GPUImage is
        // reused, with setFilter swapping filters between steps. With nothing flagged, the base is
        // returned unchanged.
        GPUImage myGlFilterImage=new GPUImage(this);

        // The local copy shadows the field; the field is written only once all steps are done.
        Bitmap bitmap=bitmap2;

        if(brightApplied.equals("ok")){
            GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
            myGlFilterImage.setFilter(brightnessFilter);
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(brightnessFilter);
            adjuster.adjust(brightSeek.getProgress());
            myGlFilterImage.requestRender();
            bitmap=myGlFilterImage.getBitmapWithFilterApplied(bitmap);
        }
        if(contrastApplied.equals("ok")){
            GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
            myGlFilterImage.setFilter(contrastFilter);
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(contrastFilter);
            adjuster.adjust(contrastSeek.getProgress());
            myGlFilterImage.requestRender();
            bitmap=myGlFilterImage.getBitmapWithFilterApplied(bitmap);
        }
        if(saturationApplied.equals("ok")){
            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            myGlFilterImage.setFilter(saturationFilter);
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(saturationFilter);
            adjuster.adjust(saturationSeek.getProgress());
            myGlFilterImage.requestRender();
            bitmap=myGlFilterImage.getBitmapWithFilterApplied(bitmap);
        }
        if(warmthApplied.equals("ok")) {
            GPUImageSepiaFilter sepiaFilter = new GPUImageSepiaFilter();
            myGlFilterImage.setFilter(sepiaFilter);
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(sepiaFilter);
            adjuster.adjust(warmthSeek.getProgress());
            myGlFilterImage.requestRender();
            bitmap = myGlFilterImage.getBitmapWithFilterApplied(bitmap);
        }

        if(blurApplied.equals("ok")) {
            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            myGlFilterImage.setFilter(blurFilter);
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(blurFilter);
            adjuster.adjust(blurSeek.getProgress());
            myGlFilterImage.requestRender();
            bitmap = myGlFilterImage.getBitmapWithFilterApplied(bitmap);
        }
        // The rebuilt image becomes both the new base and the current result, so the next bar
        // movement filters on top of the remaining adjustments.
        this.bitmap=bitmap;
        currentBitmap=bitmap;
        mainImage.setImageBitmap(this.bitmap);
    }

    //check on seekbar changed
    private void checkSeekBarChange() {

        // Only raises flags and never clears them; a bar moved away and then back to neutral stays
        // flagged until its cancel button is pressed.
        if(brightSeek.getProgress()!=25){
            brightApplied="ok";
        }
        if(contrastSeek.getProgress()!=25){
            contrastApplied="ok";
        }
        if(saturationSeek.getProgress()!=25){
            saturationApplied="ok";
        }
        if(warmthSeek.getProgress()!=25){
            warmthApplied="ok";
        }
        if(blurSeek.getProgress()!=0){
            blurApplied="ok";
        }
    }

    //set main image
    private void setImageBitmap(Bitmap resultBitmap) {

        // All three references end up pointing at one Bitmap object, which makes this image the
        // base for filters and the target of every cancel.
        mainImage.setImageBitmap(resultBitmap);

        this.bitmap=resultBitmap;
        originalBitmap=resultBitmap;
        currentBitmap=resultBitmap;
    }

    //on seekbar changed
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // A new GPUImage is built on every progress tick, and the callback runs for programmatic
        // setProgress calls as well as drags, since the fromUser flag is ignored. Rendering
        // happens synchronously on the UI thread.
        GPUImage myGlFilterImage=new GPUImage(this);
       // The crop is only an initial value here; every filter case overwrites it before use, and
       // the pen cases never read it.
       Bitmap resultBitmap=CropActivity.cropped;
        switch (seekBar.getId()) {

            case R.id.pen_seek:
                // The pen bar's max is 6, so progress never reaches penMax (10) and every change
                // reaches setPenBrushSize.
                if (i != penMax) {
                    drawView.setPenBrushSize(penMin + penMax - penStep * i);
                }
                break;
            case R.id.seek_pen:
                // Progress is divided by 255 and set as the alpha of the whole drawing view; for
                // example, 128 gives about 0.5, half-transparent strokes.
                drawView.setAlpha((float) i / 255);
                break;
            // Each filter case renders from bitmap, the current base, not from currentBitmap; the
            // result is stored in currentBitmap and shown, so only a tool switch or a cancel makes
            // it the new base.
            case R.id.seek_bright:
                GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
                myGlFilterImage.setFilter(brightnessFilter);
                GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(brightnessFilter);
                adjuster.adjust(i);
                myGlFilterImage.requestRender();
                resultBitmap=myGlFilterImage.getBitmapWithFilterApplied(bitmap);
                currentBitmap=resultBitmap;
                mainImage.setImageBitmap(resultBitmap);
                break;

            case R.id.seek_contrast:
                GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
                myGlFilterImage.setFilter(contrastFilter);
                GPUImageFilterTools.FilterAdjuster adjuster1 = new GPUImageFilterTools.FilterAdjuster(contrastFilter);
                adjuster1.adjust(i);
                myGlFilterImage.requestRender();
                resultBitmap=myGlFilterImage.getBitmapWithFilterApplied(bitmap);
                currentBitmap=resultBitmap;
                mainImage.setImageBitmap(resultBitmap);
                break;
            case R.id.seek_sat:
                GPUImageSaturationFilter saturationFilter= new GPUImageSaturationFilter();
                myGlFilterImage.setFilter(saturationFilter);
                GPUImageFilterTools.FilterAdjuster adjuster2 = new GPUImageFilterTools.FilterAdjuster(saturationFilter);
                adjuster2.adjust(i);
                myGlFilterImage.requestRender();
                resultBitmap=myGlFilterImage.getBitmapWithFilterApplied(bitmap);
                currentBitmap=resultBitmap;
                mainImage.setImageBitmap(resultBitmap);
                break;
            case R.id.seek_warmth:
                GPUImageSepiaFilter sepiaFilter= new GPUImageSepiaFilter();
                myGlFilterImage.setFilter(sepiaFilter);
                GPUImageFilterTools.FilterAdjuster adjuster3 = new GPUImageFilterTools.FilterAdjuster(sepiaFilter);
                adjuster3.adjust(i);
                myGlFilterImage.requestRender();

                resultBitmap=myGlFilterImage.getBitmapWithFilterApplied(bitmap);
                currentBitmap=resultBitmap;
                mainImage.setImageBitmap(resultBitmap);

                break;
            case R.id.seek_blur:
                GPUImageGaussianBlurFilter blurFilter= new GPUImageGaussianBlurFilter();
                myGlFilterImage.setFilter(blurFilter);
                GPUImageFilterTools.FilterAdjuster adjuster4 = new GPUImageFilterTools.FilterAdjuster(blurFilter);
                adjuster4.adjust(i);
                myGlFilterImage.requestRender();
                resultBitmap=myGlFilterImage.getBitmapWithFilterApplied(bitmap);
                currentBitmap=resultBitmap;
                mainImage.setImageBitmap(resultBitmap);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Builds a sticker from the text image captured in the dialog. The listener removes the
     * sticker on delete, moves edit mode to a tapped sticker, and moves a sticker to the end of
     * mViews on onTop.
     */
    private void addStickerView() {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(finalBitmapText);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mainFrame.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is non-null here, because every sticker is passed to setCurrentEdit
                // as soon as it is added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                // A sticker already at the end of the list needs no move.
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                // Inserting at index size appends, so the touched sticker becomes last in mViews.
                // Only the list is reordered; the frame's child order is left as it is.
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        // addView with lp installs these MATCH_PARENT params, so the 200x200 params set on the
        // next line are replaced and the sticker spans the whole frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        mainFrame.addView(stickerView, lp);
        mViews.add(stickerView);
        // A new sticker becomes the one being edited, and any previous one leaves edit mode.
        setCurrentEdit(stickerView);
    }

    //Add sticker
    private void addSticker() {

        // Builds a picker sticker the same way as addStickerView; the image resource comes from
        // the static stickerAllId that Select_sticker holds when onActivityResult calls this
        // method.
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(Select_sticker.stickerAllId);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mainFrame.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        mainFrame.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Takes the previous sticker out of edit mode, when there is one, before marking the new one,
     * which keeps a single sticker in edit mode.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap, then crops away
     * transparent edges. The view must already have a non-zero width and height, otherwise
     * createBitmap throws.
     */
    private Bitmap getbitmap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return trimTransparentBorder(b);
    }

    /**
     * Finds the bounding box of all pixels with non-zero alpha by visiting each pixel once, and
     * crops to it. left and top start past the last column and row and right and bottom start at
     * -1, so the first visible pixel sets all four. Example: in a 100x80 bitmap whose visible
     * pixels span x 10..89 and y 5..74, the crop starts at (10, 5) and is 80x70.
     */
    Bitmap trimTransparentBorder(Bitmap bitmap) {
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (((bitmap.getPixel(x, y) >> 24) & 0xFF) > 0) {   // alpha non-zero
                    if (x < left)
                        left = x;
                    if (x > right)
                        right = x;
                    if (y < top)
                        top = y;
                    if (y > bottom)
                        bottom = y;
                }
            }
        }
        // Bounds that never moved mean no visible pixel was found; callers then receive null.
        if (right < left || bottom < top)
            return null; // entirely transparent
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    private void setFontListForGrid() {
        // Eleven entries are added; their order must match the position checks in the dialog's
        // spinner listener, positions 0 through 10.
        fontList = new ArrayList<Typeface>();
        fontList.add(FontFace.f3(getApplicationContext()));
        fontList.add(FontFace.f4(getApplicationContext()));
        fontList.add(FontFace.f5(getApplicationContext()));
        fontList.add(FontFace.f6(getApplicationContext()));
        fontList.add(FontFace.f16(getApplicationContext()));
        fontList.add(FontFace.f18(getApplicationContext()));
        fontList.add(FontFace.f19(getApplicationContext()));
        fontList.add(FontFace.f20(getApplicationContext()));
        fontList.add(FontFace.f24(getApplicationContext()));
        fontList.add(FontFace.f26(getApplicationContext()));
        fontList.add(FontFace.f28(getApplicationContext()));

    }

    private void getDataText() {
        // Copies the input into str and the preview, then clears the input. str is kept so the
        // gradient button can set the text again.
        str = ET_text.getText().toString();
        TV_Text.setText(ET_text.getText().toString());
        ET_text.getText().clear();
    }

    /**
     * Dialog for building a text sticker. Its onCreate writes its views into the outer activity's
     * fields (ET_text, TV_Text, FLText and others), so getDataText and colordailog work only after
     * a dialog has been created. Typical flow: open the edit layer, confirm text with done, style
     * it with font, size, gradient, emboss and colour, then the close button captures FLText as an
     * image and adds it as a sticker.
     */
    public class TextDailog extends Dialog implements android.view.View.OnClickListener {

        public Activity activity;

        public TextDailog(Activity a) {
            super(a);
            this.activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requesting no title must happen before setContentView, or the window feature request
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);
            ET_text = findViewById(R.id.ET_text);
            ll_Editlayer = findViewById(R.id.ll_Editlayer);
            ed_done = findViewById(R.id.ed_done);
            ed_done.setOnClickListener(this);
            TV_Text = findViewById(R.id.TV_Text);
            dailog_close = findViewById(R.id.dailog_close);
            colorpic= findViewById(R.id.colorpic);
            dailog_close.setOnClickListener(this);
            colorpic.setOnClickListener(this);

            edittxt = findViewById(R.id.edittxt);
            edittxt.setOnClickListener(this);
            btn = findViewById(R.id.btn);
            mRG = findViewById(R.id.rg);
            FLText = findViewById(R.id.FLText);
            setdata = findViewById(R.id.setdata);

            // The font list has to exist before the adapter is built from it.
            setFontListForGrid();
            spinnerFont = findViewById(R.id.spinnerFont);
            adapterFont = new FontList_Adapter(activity,
                    fontList, "Font");
            spinnerFont.setAdapter(adapterFont);

            spinnerFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int selectedItemPosition, long l) {

                    // Each position applies the typeface at the same index that setFontListForGrid
                    // adds, so list order and this chain must change together.
                    if (selectedItemPosition == 0) {
                        TV_Text.setTypeface(FontFace.f3(activity));
                    } else if (selectedItemPosition == 1) {

                        TV_Text.setTypeface(FontFace.f4(activity));
                    } else if (selectedItemPosition == 2) {

                        TV_Text.setTypeface(FontFace.f5(activity));
                    } else if (selectedItemPosition == 3) {

                        TV_Text.setTypeface(FontFace.f6(activity));
                    }  else if (selectedItemPosition == 4) {

                        TV_Text.setTypeface(FontFace.f16(activity));
                    } else if (selectedItemPosition == 5) {

                        TV_Text.setTypeface(FontFace.f18(activity));
                    } else if (selectedItemPosition == 6) {

                        TV_Text.setTypeface(FontFace.f19(activity));
                    } else if (selectedItemPosition == 7) {

                        TV_Text.setTypeface(FontFace.f20(activity));
                    } else if (selectedItemPosition == 8) {

                        TV_Text.setTypeface(FontFace.f24(activity));
                    } else if (selectedItemPosition == 9) {

                        TV_Text.setTypeface(FontFace.f26(activity));
                    } else if (selectedItemPosition == 10) {

                        TV_Text.setTypeface(FontFace.f28(activity));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            etData = TV_Text.getText().toString();

            size = findViewById(R.id.size);
            // Size range is 0..70 and setTextSize reads the value in sp, so 0 makes the text
            // vanish. The listener is attached after setProgress(30), so the preview keeps its
            // layout size until the bar is moved.
            size.setMax(70);
            size.setProgress(30);

            size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    textSize = progress;
                    TV_Text.setTextSize(textSize);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });


            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Builds a GradientManager from the preview's current measured size and picks
                    // one of three gradient kinds: nextInt(3) returns 0 for linear, 1 for radial,
                    // anything else (2) for sweep. The text is set from str again and the shader
                    // goes on the view's paint.
                    mWidth = TV_Text.getWidth();
                    mHeight = TV_Text.getHeight();
                    Point point = new Point(mWidth, mHeight);
                    mGradientManager = new GradientManager(activity, point);

                    int randomGradient = mRandom.nextInt(3);
                    if (randomGradient == 0) {
                        shader = mGradientManager.getRandomLinearGradient();
                        TV_Text.setText(str);
                    } else if (randomGradient == 1) {
                        shader = mGradientManager.getRandomRadialGradient();
                        TV_Text.setText(str);
                    } else {
                        shader = mGradientManager.getRandomSweepGradient();
                        TV_Text.setText(str);
                    }
                    // A software layer makes the preview draw its paint, including the shader and
                    // any emboss mask filter, with the software renderer.
                    TV_Text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    TV_Text.getPaint().setShader(shader);
                }
            });

            mRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup rg, int id) {
                    // Normal clears the mask filter. Emboss and deboss use EmbossMaskFilter with
                    // arguments light direction, ambient 0.8, specular, and blur radius 7; they
                    // differ in light direction and specular value.
                    if (id == R.id.rb_normal) {
                        TV_Text.getPaint().setMaskFilter(null);
                    } else if (id == R.id.rb_emboss) {
                        MaskFilter filter = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.8f, 8, 7);
                        TV_Text.getPaint().setMaskFilter(filter);
                    } else if (id == R.id.rb_deboss) {
                        MaskFilter filter = new EmbossMaskFilter(new float[]{0, -1, 0.5f}, 0.8f, 13, 7);
                        TV_Text.getPaint().setMaskFilter(filter);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Close captures the text frame into finalBitmapText, adds it as a sticker and
            // dismisses the dialog; a frame with no visible pixel gives a null image.
            switch (v.getId()) {
                case R.id.dailog_close:
                    finalBitmapText = getbitmap(FLText);
                    addStickerView();
                    dismiss();
                    break;

                case R.id.edittxt:
                    // Edit mode shows the input layer and hides the close button and the styling
                    // panel until done is pressed.
                    ll_Editlayer.setVisibility(View.VISIBLE);
                    dailog_close.setVisibility(View.GONE);
                    setdata.setVisibility(View.GONE);
                    break;
                case R.id.colorpic:
                    // The colour picker opens only when the preview already has text.
                    if(TV_Text.getText().toString().isEmpty()){
                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    }else{
                        colordailog();
                    }

                    break;


                case R.id.ed_done:
                    // Empty input keeps the edit layer open and sets an error on the field.
                    if (ET_text.getText().toString().isEmpty()) {
                        ET_text.setError("Please Enter Text");
                    } else {
                        // Hides the keyboard, switches back to the styling panels and copies the
                        // input into the preview.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ed_done.getWindowToken(), 0);
                        ll_Editlayer.setVisibility(View.GONE);
                        dailog_close.setVisibility(View.VISIBLE);
                        setdata.setVisibility(View.VISIBLE);
                        getDataText();
                    }
                    break;
            }
        }
    }
    /**
     * Opens a circular colour wheel starting from currentBackgroundColor. Only the positive button
     * changes the text; the live selection and cancel callbacks are empty.
     */
    private void colordailog() {
        ColorPickerDialogBuilder
                .with(this)
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // A paint shader overrides the text colour, so the gradient and any emboss
                        // are removed for the chosen colour to show as a plain fill.
                        TV_Text.getPaint().setMaskFilter(null);
                        TV_Text.getPaint().setShader(null);
                       TV_Text.setTextColor(selectedColor);

                        StringBuilder builder = null;

                        if (allColors != null) {
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (builder == null)
                                        builder = new StringBuilder("Color List:");
                                    builder.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than RESULT_OK, so no sticker is added.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_STICKER:
                    addSticker();
                    break;
            }

        }

    }
    /**
     * Takes the sticker in edit mode, if any, out of edit mode. The check for null makes it
     * harmless before the first sticker; the save, frame-tap and tool cases call it.
     */
    OnTouch touchListener = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
        }
    };

    //interstitial ads

    private void loadFBInterstitialAd() {
        // A previous instance is destroyed before a new one is made, so each resume leaves one
        // live Facebook interstitial.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                fbAdPending = false;
                interstitialAdFB.loadAd();
                handler.removeCallbacks(fbAdRunnable);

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
        // Loading is asynchronous; the ad is shown only later, by fbAdRunnable through
        // showFBInterstitial.
        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // Check if interstitialAd has been loaded successfully
        if (interstitialAdFB == null || !interstitialAdFB.isAdLoaded()) {
            return;
        }
        // Show the ad
        interstitialAdFB.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume loads a fresh ad and posts the show runnable for 3000 ms later.
        loadFBInterstitialAd();
        //show the ad after a short delay if it is still pending
        handler.postDelayed(fbAdRunnable, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the runnable stops the delayed ad from appearing after the activity has been
        // paused.
        handler.removeCallbacks(fbAdRunnable);
    }

    /**
     * Builds and configures the AdMob interstitial without loading or showing it. Its close
     * callback starts a new load, so an ad is ready for the next successful save.
     */
    private com.google.android.gms.ads.InterstitialAd showAdmobFullAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // set the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                //when ad closed load again
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {
            }
        });

        return interstitialAd;

    }

    private void loadAdmobAd() {
        // A default request with no targeting; mInterstitialAdMob has to be assigned before this
        // runs.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }


    private void showAdmobInterstitial() {
        // Shows the ad only when it has finished loading; otherwise the save flow continues to
        // ShareActivity with no ad.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            // Show the ad
            mInterstitialAdMob.show();
        }
    }
}
