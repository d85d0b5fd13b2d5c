/*
 * Runs a jersey design screen: a shirt built from stacked part images sits on a background frame,
 * with movable logo, photo and curved-text stickers on top, and the result is rendered to a bitmap
 * and saved. Nearly every widget reports back to this one activity, and each callback first
 * branches on the id of the view, tab, list or seek bar that fired. Most edits act on
 * selectedView, the sticker last added or tapped, or on frameView, the background. In onCreate the
 * layout is bound and the adapters attached, the category file is read or downloaded, and the
 * result launchers are registered. Saving locks the sticker layer until the save callback unlocks
 * it and opens the saved-image screen.
 */
package com.draletro.footballjerseymaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.AdItems.AppInterstitialAd;
import com.example.mylibrary.AdItems.LargeBannerAd;
import com.example.mylibrary.AdWrapperViews.LargeBannerView;
import com.example.mylibrary.AdsInitializer;
import com.example.mylibrary.LibHelpers.AdUnitHelper;
import com.google.android.material.tabs.TabLayout;
import com.draletro.footballjerseymaker.Adapters.FontRvAdapter;
import com.draletro.footballjerseymaker.Adapters.GridRvAdapter;
import com.draletro.footballjerseymaker.Adapters.HorizontalRvAdapter;
import com.draletro.footballjerseymaker.Adapters.HorizontalShirtAdapter;
import com.draletro.footballjerseymaker.Adapters.HorizontalTextureAdapter;
import com.draletro.footballjerseymaker.AppHelpers.AccountItems;
import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.AppHelpers.AppDialogs;
import com.draletro.footballjerseymaker.AppHelpers.SaveRasterImage;
import com.draletro.footballjerseymaker.ServerHelper.GetCatList;
import com.draletro.footballjerseymaker.ServerHelper.JsonDataDownloader;
import com.draletro.footballjerseymaker.Utils.AppImagePicker;
import com.draletro.footballjerseymaker.Utils.CodeChecker;
import com.draletro.footballjerseymaker.Utils.ImageUtils;
import com.draletro.footballjerseymaker.Utils.MaskableFrameLayout;
import com.draletro.footballjerseymaker.Utils.MenuTabsCreator;
import com.draletro.footballjerseymaker.Utils.UpdateCodeHelper;
import com.draletro.footballjerseymaker.Utils.UpdateFileHelper;
import com.draletro.footballjerseymaker.Utils.UpdateFiles;
import com.draletro.footballjerseymaker.Utils.UtilityFunctions;
import com.draletro.footballjerseymaker.Utils.Utils;
import com.soundcloud.android.crop.Crop;
import com.xiaopo.flying.sticker.CurveTextSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.util.ArrayList;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Implements many listener interfaces so tabs, grids, seek bars, colour bars, dialogs, sticker
 * events, ad setup, the server and code check, file download and the image picker all call back
 * here. With the shared dispatch, a new widget needs its own id branch in the matching callback.
 */
public class FreeEditorActivity extends AppCompatActivity implements View.OnClickListener, MenuTabsCreator.TabItemsListener, StickerView.OnStickerOperationListener, SaveRasterImage.OnSaveComplete, HorizontalRvAdapter.HorizontalRvListener, HorizontalTextureAdapter.HorizontalRvListener, GridRvAdapter.GridRvListener, SeekBar.OnSeekBarChangeListener, OnColorChangedListener, CompoundButton.OnCheckedChangeListener, OnComponentAddedListener, AppDialogs.AddColorDialog.ColorChangeListener, AdsInitializer.AdsInitCompleteListener, AppDialogs.EditorExitDialog.EditorExitDialogListener, HorizontalShirtAdapter.HorizontalShirtListener, UpdateCodeHelper.ServerListener, CodeChecker.CodeUpdateListener, JsonDataDownloader.JsonDownloadListener, AppDialogs.ImageImportDialog.ImageImportListener, AppImagePicker.AppImagePickerListener {

    /**
     * Parent view that saveImage renders to a bitmap, so it holds everything that appears in the
     * saved image.
     */
    RelativeLayout drawingCanvas;
    ViewFlipper panelHolder, logoPanelHolder, textPanelHolder, bgPanelHolder;
    /**
     * shirtView takes whole-shirt images from the shirt grid; bodyView, collarInnerView,
     * collarView, armsView and edgesView are the stacked layers that setShirtBitmaps fills from
     * assets.
     */
    ImageView shirtView, bodyView, collarInnerView, collarView, armsView, edgesView, shirtBtn, frameBtn, logosBtn;
    ImageView slideUpBtn, downBtn_1, downBtn_2, downBtn_3, downBtn_4, downBtn_5;
    ImageView frameView, photoBtn, textBtn, saveBtn, textColorPicker, moreFilterBtn, clearFilterBtn;
    ImageView clearBgBtn, moreBgColorBtn;
    /**
     * Aliases set in initFunc to the body, collar, arms and edges views, so the line colour picker
     * can tint the part chosen by colorIndex.
     */
    ImageView shirtBase, shirtCollar, shirtSleeves, shirtEdges, maskBase;
    /**
     * Request codes for the older onActivityResult path: a picked image goes to the square crop,
     * and the crop result becomes a sticker.
     */
    private final int PICK_IMAGE_CODE = 101;
    private final int CROP_IMAGE_CODE = 102;
    StickerLayout drawingSpace;
    /**
     * The bottom-bar button currently drawn in the dark colour; setBtnColor resets it to the theme
     * colour before highlighting the new one.
     */
    View pressedView;
    TabLayout bgMenu, logoMenu, textMenu, tempCatTabs, logoCatTabs;
    SeekBar bgAlphaBar, bgPtrBar;
    LineColorPicker bgColorBar, textColorBar, stickerFilterBar;
    LineColorPicker firstColorBar, secondColorBar;
    RadioButton radialBtn, linearBtn;
    RecyclerView shapesRv, textureRv, fontRv, textPtrRv, logosRv, shirtRv, shirtShapesRv, bgPtrRv;
    GridRvAdapter shirtAdapter, textureAdapter, logoAdapter, shirtTextureAdapter;
    /**
     * Target of text, filter, alpha, font, curve and spacing edits; set only by onStickerAdded and
     * onStickerClicked, so it stays on the last sticker touched.
     */
    Sticker selectedView;
    SeekBar alphaSeekBar;
    /**
     * colorIndex picks the shirt part the line colour picker tints: 0 body, 1 collar, 2 sleeves, 3
     * edges; any other value makes picks do nothing.
     */
    int panelIndex, colorIndex = 0;
    LineColorPicker lineColorPicker;
    AppDialogs.AddColorDialog addColorDialog;
    RelativeLayout panelContainer, shirtContainer, panelWrapper;
    CheckBox baseCheck, collarCheck, sleevesCheck, edgesCheck;
    Animation slideUp, slideDown;
    /**
     * The background pattern bar runs from 0 to maxProgress, and its progress maps to a tile value
     * of 25 + progress, so 25 to 95. bgPtrProgress starts at initProgress (35) and not at 25 + 35,
     * which only happens once the user moves the bar.
     */
    int initProgress = 35;
    int maxProgress = 70;
    public static float screenWidth, screenHeight;
    /**
     * bgPtrDrawable 0 means no pattern is chosen yet, and the pattern bar ignores input until one
     * is.
     */
    int bgPtrProgress = initProgress, bgPtrDrawable = 0;
    /**
     * Output size for the gradient and tiled background bitmaps.
     */
    int canvasWidth = 512, canvasHeight = 512;
    int gradientFirstColor = Color.BLUE;
    int gradientSecondColor = Color.MAGENTA;
    String gradientOrientation = AppConstants.GRADIENT_LINEAR;
    /**
     * Base colour for the background alpha bar, which rebuilds the colour from this value at a new
     * alpha each time it moves.
     */
    int bgColor = Color.WHITE;
    /**
     * Drawable id of the chosen shirt design; 0 means none, and setShirtBitmaps then skips
     * reapplying a design to a newly loaded shirt shape.
     */
    int shirtDesign = 0;
    Bitmap bodyBitmap = null, collarInnerBitmap = null,
            collarBitmap = null, armsBitmap = null, edgesBitmap = null;

    ActivityResultLauncher<Intent> logosResultLauncher;

    ActivityResultLauncher<Intent> maskingResultLauncher;

    GetCatList getCatList;

    MaskableFrameLayout maskView;
    SharedPreferences codePrefs;

    String fileName = "";

    int tempCatPosition = 0, logoCatPosition = 0;
    /**
     * Gate read by getBundleData, so the category file is parsed only when checkAndLoadFile was
     * called with true.
     */
    boolean mStartActivity = false;
    /**
     * Logo names and per-category lengths from the category file, passed as extras to
     * LogoActivity; openLogoActivity checks the names array is present before launching.
     */
    Bundle bundleData = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_editor);
        // screenHeight keeps 105 dp off the display height; both values are public statics other
        // classes can read after onCreate has run.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels - ImageUtils.dpToPx(this, 105);
        // Created before the back callback is added, so a back press has a dialog to show.
        editorExitDialog = new AppDialogs.EditorExitDialog(this);
        fileName = getIntent().getStringExtra(MainActivity.FILE_KEY);
        codePrefs = getPreferences(Context.MODE_PRIVATE);
        Log.i("file_data", "YourActivity : file name is : " + fileName);
        // Ad setup reports back through onAdsInitComplete, where the interstitial, the banner and
        // the exit dialog's ad container are set up.
        adsInitializer = new AdsInitializer(this, AccountItems.ADS_LINK,
                AccountItems.ADS_UPDATE_LINK, fileName);

        // Binds all views and listeners; the panel and slide code below uses panelHolder and
        // shirtBtn, so this call must come first.
        initFunc();

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Back presses never finish the activity here; they open the exit dialog, and only its
        // onExitDone calls finish.
        onBackPressedDispatcher.addCallback(new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                if (editorExitDialog != null) {
                    if (!isFinishing()) editorExitDialog.show();
                }
            }
        });

        // Starting panel comes from the launching intent (default 0). Storing it as the shirt
        // button's tag means a later shirt button tap returns to this same panel.
        panelIndex = getIntent().getIntExtra(MainActivity.PANEL_INDEX, 0);
        panelChanger(panelIndex);
        shirtBtn.setTag(panelIndex);

        panelWrapper = findViewById(R.id.panel_wrapper);
        slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);

        slideUpBtn = findViewById(R.id.slide_up_btn);
        slideUpBtn.setOnClickListener(this);
        downBtn_1 = findViewById(R.id.slide_down_btn_1);
        downBtn_2 = findViewById(R.id.slide_down_btn_2);
        downBtn_3 = findViewById(R.id.slide_down_btn_3);
        downBtn_4 = findViewById(R.id.slide_down_btn_4);
        downBtn_5 = findViewById(R.id.slide_down_btn_5);

        downBtn_1.setOnClickListener(this);
        downBtn_2.setOnClickListener(this);
        downBtn_3.setOnClickListener(this);
        downBtn_4.setOnClickListener(this);
        downBtn_5.setOnClickListener(this);

        // registerForActivityResult has to run before the activity reaches STARTED, which is why
        // both launchers are registered inside onCreate.
        setLogosResultLauncher();
        getMaskingResult();

    }

    /**
     * Registers the launcher for LogoActivity; on RESULT_OK with a non-null LOADED_LOGO path it
     * decodes that file and adds it as an image sticker. Cancelled results and missing data add
     * nothing.
     */
    public void setLogosResultLauncher() {
        logosResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Log.d("item_position", "activity result");
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();
                            if (data != null) {
                                String logoPath = data.getStringExtra(LogoActivity.LOADED_LOGO);
                                Log.d("item_position", "result is : " + logoPath);
                                if (logoPath != null) {

                                    Bitmap bitmap = BitmapFactory.decodeFile(new File(logoPath).getAbsolutePath());
                                    drawingSpace.addImageSticker(bitmap);

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Registers the launcher for MaskingActivity. On RESULT_OK with data, the STK_RESULT_KEY
     * string is parsed as a Uri, loaded into a bitmap and added as an image sticker; any other
     * result is only logged.
     */
    public void getMaskingResult() {
        maskingResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            Intent data = result.getData();
                            Uri uri = Uri.parse(data.getStringExtra(MaskingActivity.STK_RESULT_KEY));
                            Bitmap bitmap = ImageUtils.uriToBitmap(FreeEditorActivity.this, uri);
                            drawingSpace.addImageSticker(bitmap);
                            Log.i("masking", "result uri is : " + uri);
                        } else {
                            Log.i("masking", "result uri is null !");
                        }

                    }
                });
    }

    @Override
    public void onAdsInitComplete(AdUnitHelper helper) {

        interstitialAd = new AppInterstitialAd(this, helper);
        interstitialAd.loadAd();

        LargeBannerView view = findViewById(R.id.large_banner_view);
        new LargeBannerAd(this, helper, view);
        editorExitDialog.setAdContainer(helper, this);

    }

    /**
     * Binds every view, routes clicks, seek bars, colour bars and checks to this activity, sets
     * the pattern bar range, builds the menu tabs, attaches the list adapters and starts loading
     * the category file. It also wires the curve height and letter spacing bars to the selected
     * text sticker.
     */
    public void initFunc() {

        appImagePicker = new AppImagePicker(FreeEditorActivity.this);
        shirtView = findViewById(R.id.shirt_view);
        frameView = findViewById(R.id.frame_view);
        drawingSpace = findViewById(R.id.drawing_space);

        drawingCanvas = findViewById(R.id.drawing_canvas);

        panelHolder = findViewById(R.id.panel_holder);
        logoPanelHolder = findViewById(R.id.logo_panel_holder);
        textPanelHolder = findViewById(R.id.text_panel_holder);
        bgPanelHolder = findViewById(R.id.bg_panel_container);

        bodyView = findViewById(R.id.body_view);
        collarInnerView = findViewById(R.id.collar_inner_view);
        collarView = findViewById(R.id.collar_view);
        armsView = findViewById(R.id.arms_view);
        edgesView = findViewById(R.id.edges_view);
        // These assignments let the colour picker and the shirt loaders share the same views under
        // different names.
        shirtBase = bodyView;
        shirtCollar = collarView;
        shirtSleeves = armsView;
        shirtEdges = edgesView;

        shirtBtn = findViewById(R.id.shirt_btn);
        frameBtn = findViewById(R.id.frame_btn);
        logosBtn = findViewById(R.id.logos_btn);
        photoBtn = findViewById(R.id.photo_btn);
        textBtn = findViewById(R.id.text_btn);
        saveBtn = findViewById(R.id.save_btn);
        // The shirt button starts out as the highlighted one, so the first setBtnColor call resets
        // it.
        pressedView = shirtBtn;

        bgMenu = findViewById(R.id.bg_menu);
        logoMenu = findViewById(R.id.logo_Menu);
        textMenu = findViewById(R.id.text_menu);

        bgAlphaBar = findViewById(R.id.bg_alpha_bar);
        bgPtrBar = findViewById(R.id.bg_ptr_bar);
        clearBgBtn = findViewById(R.id.clear_bg_btn);
        moreBgColorBtn = findViewById(R.id.more_bg_btn);

        bgColorBar = findViewById(R.id.bg_color_bar);

        firstColorBar = findViewById(R.id.first_picker);
        secondColorBar = findViewById(R.id.second_picker);

        tempCatTabs = findViewById(R.id.temp_cat_tabs);
        logoCatTabs = findViewById(R.id.logos_cat_tabs);

        radialBtn = findViewById(R.id.radial_radio);
        linearBtn = findViewById(R.id.linear_radio);

        textColorBar = findViewById(R.id.text_color_bar);
        textColorPicker = findViewById(R.id.text_color_picker);

        stickerFilterBar = findViewById(R.id.sticker_filter_bar);
        moreFilterBtn = findViewById(R.id.more_filter_btn);
        clearFilterBtn = findViewById(R.id.clear_filter_btn);
        alphaSeekBar = findViewById(R.id.sticker_alpha_bar);

        alphaSeekBar.setOnSeekBarChangeListener(this);
        bgAlphaBar.setOnSeekBarChangeListener(this);
        bgPtrBar.setOnSeekBarChangeListener(this);

        // Set max before progress so 35 is not clamped by the default range.
        bgPtrBar.setMax(maxProgress);
        bgPtrBar.setProgress(initProgress);

        clearBgBtn.setOnClickListener(this);
        moreBgColorBtn.setOnClickListener(this);
        bgColorBar.setOnColorChangedListener(this);

        textColorPicker.setOnClickListener(this);
        textColorBar.setOnColorChangedListener(this);
        stickerFilterBar.setOnColorChangedListener(this);
        moreFilterBtn.setOnClickListener(this);
        clearFilterBtn.setOnClickListener(this);

        firstColorBar.setOnColorChangedListener(this);
        secondColorBar.setOnColorChangedListener(this);

        shirtBtn.setOnClickListener(this);
        frameBtn.setOnClickListener(this);
        logosBtn.setOnClickListener(this);
        photoBtn.setOnClickListener(this);
        textBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        radialBtn.setOnCheckedChangeListener(this);
        linearBtn.setOnCheckedChangeListener(this);

        shirtRv = findViewById(R.id.shirt_rv);
        textureRv = findViewById(R.id.texture_rv);
        shapesRv = findViewById(R.id.shapes_rv);
        logosRv = findViewById(R.id.logos_rv);
        bgPtrRv = findViewById(R.id.bg_ptr_rv);
        fontRv = findViewById(R.id.fontRv);
        textPtrRv = findViewById(R.id.text_ptr_rv);
        shirtShapesRv = findViewById(R.id.shirt_shapes_rv);

        drawingSpace.setOnStickerOperationListener(this);

        lineColorPicker = findViewById(R.id.color_picker);

        shirtContainer = findViewById(R.id.shirt_container);
        baseCheck = findViewById(R.id.base_check);
        collarCheck = findViewById(R.id.collar_check);
        sleevesCheck = findViewById(R.id.sleeves_check);
        edgesCheck = findViewById(R.id.edges_check);

        // The part checkboxes use the generic click listener, and onClick treats any CheckBox as a
        // part selector by reading its tag.
        baseCheck.setOnClickListener(this);
        collarCheck.setOnClickListener(this);
        sleevesCheck.setOnClickListener(this);
        edgesCheck.setOnClickListener(this);

        setLineColorPicker();


        // A tap on the empty canvas sets all four sticker icons to null and redraws the sticker
        // layer.
        drawingCanvas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingSpace.setStickerIcons(null, null, null, null);
                drawingSpace.invalidate();
            }
        });

        addColorDialog = new AppDialogs.AddColorDialog(this);
        addColorDialog.setOnColorChangeListener(this);
        // Each MenuTabsCreator fills its TabLayout from a constant title array and sends taps to
        // onItemClicked(TabLayout, int), which reads the layout's id.
        new MenuTabsCreator(bgMenu, AppConstants.BG_MENU_ITEMS, this).createNow();
        new MenuTabsCreator(logoMenu, AppConstants.LOGO_MENU_ITEMS, this).createNow();
        new MenuTabsCreator(textMenu, AppConstants.TEXT_MENU_ITEMS, this).createNow();
        new MenuTabsCreator(logoCatTabs, AppConstants.All_LOGOS_TITLE, this).createNow();

        // initFunc runs on the main thread, so runOnUiThread runs setAllAdapters at once and not
        // later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setAllAdapters();
            }
        });

        // Passing true lets getBundleData parse the category file, whether it is already on disk
        // or comes from a download.
        checkAndLoadFile(true);

        SeekBar curveBar = findViewById(R.id.curve_height_bar);
        // Curve height follows the bar's raw progress through onCurveValueChange, and only when
        // the selected sticker is curved text.
        curveBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                onCurveValueChange(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar letterSpaceBar = findViewById(R.id.letter_space_bar);
        // Letter spacing takes the raw progress; bars moved while no text sticker is selected
        // change nothing.
        letterSpaceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (selectedView instanceof CurveTextSticker) {
                    ((CurveTextSticker) selectedView).setLetterSpacing(i);
                    drawingSpace.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Sets the curve height on the selected sticker when it is curved text and redraws; for any
     * other sticker, or none, it does nothing.
     */
    public void onCurveValueChange(int value) {

        if (selectedView instanceof CurveTextSticker) {
            ((CurveTextSticker) selectedView).setCurveHeight(value);
            drawingSpace.invalidate();
        }

    }

    AppInterstitialAd interstitialAd;
    private String C_TAG = "FreeEditorActivity : ";
    private String TIS_TAG = "free_editor_activity";
    AppDialogs.EditorExitDialog editorExitDialog;

    AdsInitializer adsInitializer;

    AppImagePicker appImagePicker;

    AppDialogs.ImageImportDialog imageImportDialog;

    /**
     * Reads the category file from internal storage if it exists, loads the logo data from it, and
     * then starts an UpdateCodeHelper with this activity as its server listener; its callback is
     * OnConnected. If there is no file, a JsonDataDownloader is started instead, and
     * onJsonFileDownloaded picks up the result.
     */
    public void checkAndLoadFile(boolean accessLic) {

        mStartActivity = accessLic;
        File file = new File(getFilesDir(), AppConstants.CAT_FILE_NAME);

        if (file.exists()) {
            getBundleData(file);
            Log.d(AppConstants.J_TAG, C_TAG + "file already exist : " + AppConstants.CAT_FILE_NAME);
            UpdateCodeHelper helper = new UpdateCodeHelper(this,
                    "https://assets.example/jersey_tshirt/category.json");
            helper.setServerListener(this);

        } else {
            Log.d(AppConstants.J_TAG, C_TAG + "let download the file : " + AppConstants.CAT_FILE_NAME);
            new JsonDataDownloader(this,
                    "https://assets.example/jersey_tshirt/category.json", AppConstants.CAT_FILE_NAME);
        }

    }

    /**
     * Parses the file with GetCatList and copies the logo name and length arrays into bundleData.
     * This is the only place in this class that sets getCatList before onCodeUpdated replaces it,
     * so the update path relies on this having run.
     */
    public void getBundleData(File file) {

        if (mStartActivity) {
            String data = Utils.getStrData(file);

            getCatList = new GetCatList(data, this);
            getCatList.setupData();
            getCatList.setFileName(file.getName());

            bundleData.putStringArray(AppConstants.LOGO_NAMES, getCatList.getLogoNameList());
            bundleData.putIntArray(AppConstants.LOGOS_LENGTHS, getCatList.getLogoLengthList());
            Log.i(AppConstants.J_TAG, C_TAG + "file saved clear code is : " + getCatList.getClearCode());
        }

    }

    /**
     * The picker tints the part chosen by colorIndex with SRC_IN, so the part keeps its shape and
     * takes the colour in full. Only the int callback is used; the view-based one is empty here.
     */
    public void setLineColorPicker() {
        lineColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {

                switch (colorIndex) {
                    case 0:
                        shirtBase.setColorFilter(i, PorterDuff.Mode.SRC_IN);
                        break;
                    case 1:
                        shirtCollar.setColorFilter(i, PorterDuff.Mode.SRC_IN);
                        break;
                    case 2:
                        shirtSleeves.setColorFilter(i, PorterDuff.Mode.SRC_IN);
                        break;
                    case 3:
                        shirtEdges.setColorFilter(i, PorterDuff.Mode.SRC_IN);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onColorChangedWithView(int i, View view) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        // Part checkboxes behave as a single choice: the tag sets colorIndex, all four are
        // unchecked, and the tapped one is checked again. The tag must parse as an int, or
        // parseInt throws.
        if (view instanceof CheckBox) {

            colorIndex = Integer.parseInt(view.getTag().toString());
            baseCheck.setChecked(false);
            collarCheck.setChecked(false);
            sleevesCheck.setChecked(false);
            edgesCheck.setChecked(false);
            ((CheckBox) view).setChecked(true);
            return;
        }

        int id = view.getId();

        // Each of these four buttons stores its panel index in its tag, and the shared panel
        // holder flips to that child.
        if (id == R.id.shirt_btn
                || id == R.id.frame_btn
                || id == R.id.logos_btn
                || id == R.id.text_btn) {

            panelChanger(Integer.parseInt(view.getTag().toString()));

            setBtnColor(view);
        } else if (id == R.id.clear_bg_btn) {
            // Clearing the background puts plain white in the frame; the bg tab's last item
            // instead clears it to no image.
            frameView.setImageDrawable(new ColorDrawable(Color.WHITE));
        } else if (id == R.id.photo_btn) {

            setBtnColor(view);
            imageImportDialog = new AppDialogs.ImageImportDialog(FreeEditorActivity.this);
            imageImportDialog.setImageImportListener(this);
            if (!isFinishing()) imageImportDialog.show();
        } else if (id == R.id.save_btn) {
            saveImage();
        } else if (id == R.id.text_color_picker) {
            // One colour dialog serves three targets; the index set here comes back in
            // onColorChanged(int, int): 0 is text colour, 1 the sticker filter, 2 the background.
            addColorDialog.setItemIndex(0);
            addColorDialog.show();
        } else if (id == R.id.more_filter_btn) {
            addColorDialog.setItemIndex(1);
            addColorDialog.show();
        } else if (id == R.id.more_bg_btn) {
            addColorDialog.setItemIndex(2);
            addColorDialog.show();
        } else if (id == R.id.clear_filter_btn) {
            if (selectedView instanceof DrawableSticker) {
                ((DrawableSticker) selectedView).clearFilter();
                drawingSpace.invalidate();
            }
        } else if (id == R.id.slide_down_btn_1
                || id == R.id.slide_down_btn_2
                || id == R.id.slide_down_btn_3
                || id == R.id.slide_down_btn_4
                || id == R.id.slide_down_btn_5) {

            setAnimSlideDown();

        } else if (id == R.id.slide_up_btn) {
            setAnimSlideUp();
        }

    }

    /**
     * Runs the slide-down animation; only when it ends are the panel wrapper and panel holder
     * hidden and the slide-up button shown, so the panel stays in view while it moves.
     */
    public void setAnimSlideDown() {
        panelWrapper.startAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                panelWrapper.setVisibility(View.GONE);
                panelHolder.setVisibility(View.GONE);
                slideUpBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * The reverse of setAnimSlideDown: the panels are made visible when the animation starts, so
     * they are drawn as they slide in, and the slide-up button is hidden.
     */
    public void setAnimSlideUp() {
        panelWrapper.startAnimation(slideUp);

        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                panelWrapper.setVisibility(View.VISIBLE);
                panelHolder.setVisibility(View.VISIBLE);
                slideUpBtn.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Moves the dark highlight from the last pressed button to the given one and records it for
     * the next call.
     */
    private void setBtnColor(View view) {
        int lightColor = getResources().getColor(R.color.app_theme_color);
        int darkColor = getResources().getColor(R.color.app_dark_color);
        pressedView.setBackgroundColor(lightColor);
        view.setBackgroundColor(darkColor);
        pressedView = view;
    }

    private void panelChanger(int index) {
        panelHolder.setDisplayedChild(index);
    }

    private void logoPanelChanger(int index) {
        logoPanelHolder.setDisplayedChild(index);
    }

    private void textPanelChanger(int index) {
        textPanelHolder.setDisplayedChild(index);
    }

    private void bgPanelChanger(int index) {
        bgPanelHolder.setDisplayedChild(index);
    }

    /**
     * Locks the sticker layer, renders drawingCanvas to a bitmap and hands it to SaveRasterImage
     * in share mode. The lock stays on until onSaveCompleted turns it off.
     */
    public void saveImage() {

        drawingSpace.setLocked(true);
        Bitmap bmp = UtilityFunctions.getBitmapFromView(drawingCanvas);

        SaveRasterImage saveRasterImage = new SaveRasterImage(this, bmp, SaveRasterImage.SHARE_STATES.YES_SHARE);
        saveRasterImage.setOnSaveComplete(this);

    }

    @Override
    protected void onPause() {
        // The sticker layer is locked while the activity is not in front and unlocked again in
        // onResume.
        drawingSpace.setLocked(true);
        super.onPause();
    }

    @Override
    protected void onStop() {
        drawingSpace.setLocked(true);
        super.onStop();
    }

    @Override
    protected void onResume() {
        drawingSpace.setLocked(false);
        super.onResume();
    }

    /**
     * Builds the font, text texture, shirt, logo, background pattern, shirt design and shirt shape
     * lists. Each one takes its items from a constant array and calls back here, or, for fonts, to
     * an inline listener that sets the typeface of a selected text sticker.
     */
    private void setAllAdapters() {

        FontRvAdapter fontRvAdapter = new FontRvAdapter(this, AppConstants.FONTS, fontRv);
        fontRvAdapter.setFontRvListener(new FontRvAdapter.FontRvListener() {
            @Override
            public void onItemClicked(Typeface item) {
                if (selectedView instanceof CurveTextSticker) {
                    ((CurveTextSticker) selectedView).setTypeface(item);
                    drawingSpace.invalidate();
                }
            }
        });

        HorizontalTextureAdapter textPtrRvAdapter = new HorizontalTextureAdapter(this, AppConstants.ALL_BG_TEXTURES, textPtrRv);
        textPtrRvAdapter.setHorizontalRvListener(this);

        shirtAdapter = new GridRvAdapter(this, shirtRv);
        shirtAdapter.setItemsList(AppConstants.SHIRT_LIST);
        shirtAdapter.setAdapter();
        shirtAdapter.setGridRvListener(this);

        logoAdapter = new GridRvAdapter(this, logosRv);
        logoAdapter.setItemsList(AppConstants.LOGOS_LIST);
        logoAdapter.setAdapter();
        logoAdapter.setGridRvListener(this);

        textureAdapter = new GridRvAdapter(this, bgPtrRv);
        textureAdapter.setItemsList(AppConstants.ALL_BG_TEXTURES);
        textureAdapter.setAdapter();
        textureAdapter.setGridRvListener(this);

        shirtTextureAdapter = new GridRvAdapter(this, textureRv);
        shirtTextureAdapter.setItemsList(AppConstants.SHIRT_DESIGNS);
        shirtTextureAdapter.setAdapter();
        shirtTextureAdapter.setGridRvListener(this);

        HorizontalShirtAdapter shirtShapesAdapter = new HorizontalShirtAdapter(this, AppConstants.ALL_SHIRT_MASK_THUMBS, shirtShapesRv);
        shirtShapesAdapter.setHorizontalShirtListener(this);

    }

    /**
     * Starts a square crop that writes its output to a file named "cropped" in the cache directory
     * and returns under codeNo.
     */
    private void beginCrop(Uri uri, int codeNo) {

        Crop.of(uri, Uri.fromFile(new File(getCacheDir(), "cropped"))).asSquare().start(this, codeNo);
    }

    /**
     * Reads the crop result Uri back from the intent, decodes that file path and adds the bitmap
     * as a sticker.
     */
    private void handleCrop(Intent data) {
        Uri uri = Crop.getOutput(data);
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());

        drawingSpace.addImageSticker(bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == PICK_IMAGE_CODE) {
                if (data != null) {
                    Log.e("result_img", data.getData().toString());
                    beginCrop(data.getData(), CROP_IMAGE_CODE);
                }

            } else if (requestCode == CROP_IMAGE_CODE) {
                if (data != null) {
                    handleCrop(data);
                }
            }

        }

    }


    @Override
    public void onColorChangedWithView(int i, View view) {
        int id = view.getId();

        if (id == R.id.text_color_bar) {
            if (selectedView instanceof CurveTextSticker) {
                ((CurveTextSticker) selectedView).setTextColor(i);
                drawingSpace.invalidate();
            }
        } else if (id == R.id.sticker_filter_bar) {
            if (selectedView instanceof DrawableSticker) {
                ((DrawableSticker) selectedView).setStickerFilter(i);
                drawingSpace.invalidate();
            }
        } else if (id == R.id.bg_color_bar) {
            bgColor = i;
            frameView.setImageDrawable(new ColorDrawable(i));
        } else if (id == R.id.first_picker) {
            gradientFirstColor = i;
            frameView.setImageBitmap(getGradientBitmap());
        } else if (id == R.id.second_picker) {
            gradientSecondColor = i;
            frameView.setImageBitmap(getGradientBitmap());
        }

    }

    @Override
    public void onColorChanged(int i) {

    }

    /**
     * Builds the gradient drawable from the two stored colours and the orientation, then draws it
     * into a 512×512 bitmap, so changing either colour or the orientation regenerates the whole
     * background.
     */
    public Bitmap getGradientBitmap() {
        Drawable gradientDrawable = UtilityFunctions.getGradientDrawable(gradientFirstColor, gradientSecondColor, gradientOrientation);
        return UtilityFunctions.drawableToBitmap(gradientDrawable, canvasWidth, canvasHeight);
    }

    @Override
    public void onTextureClicked(int drawableId, RecyclerView rv) {

        if (selectedView instanceof CurveTextSticker) {
            Bitmap bitmap = UtilityFunctions.getTiledBitmap(this, drawableId, 150, 50, 50);
            ((CurveTextSticker) selectedView).setTextImage(bitmap);
            drawingSpace.replace(selectedView);

        } else {
            Toast.makeText(getApplicationContext(), "Select Text First !", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onGridItemClicked(int position, RecyclerView rv) {
        int id = rv.getId();

        if (id == R.id.shirt_rv) {
            shirtView.setImageResource(AppConstants.SHIRT_LIST[position]);
        } else if (id == R.id.shapes_rv) {
            frameView.setImageResource(AppConstants.BG_LIST[position]);
        } else if (id == R.id.logos_rv) {

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), AppConstants.LOGOS_LIST[position]);
            drawingSpace.addImageSticker(bitmap);
        } else if (id == R.id.bg_ptr_rv) {
            bgPtrDrawable = AppConstants.ALL_BG_TEXTURES[position];
            frameView.setImageBitmap(UtilityFunctions.getTiledBitmap(this, bgPtrDrawable, bgPtrProgress, canvasWidth, canvasHeight));
        } else if (id == R.id.texture_rv) {
            shirtDesign = AppConstants.SHIRT_DESIGNS[position];
            setShirtDesign(shirtDesign);
        }


    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();

        // Sticker alpha is 20 + progress, so a bar at 0 still leaves the sticker at alpha 20.
        if (id == R.id.sticker_alpha_bar) {
            int alpha = 20 + progress;
            if (selectedView instanceof DrawableSticker) {
                ((DrawableSticker) selectedView).setAlpha(alpha);
                drawingSpace.invalidate();
            }
        } else if (id == R.id.bg_alpha_bar) {
            // Background alpha is (5 + progress) / 255 applied to bgColor; for example progress
            // 100 gives 105 / 255 ≈ 0.41. Each move replaces the frame with a solid colour
            // drawable, which clears any pattern or gradient in it.
            int a = 5 + progress;

            int alpha = UtilityFunctions.adjustAlpha(bgColor, a / 255f);

            Drawable colorDrawable = new ColorDrawable(alpha);
            frameView.setImageDrawable(colorDrawable);
        } else if (id == R.id.bg_ptr_bar) {
            // Only user drags after a pattern has been chosen rebuild the tiles; for example
            // progress 35 gives a tile value of 60 for a 512×512 bitmap.
            if (fromUser && bgPtrDrawable != 0) {
                bgPtrProgress = 25 + progress;

                frameView.setImageBitmap(UtilityFunctions.getTiledBitmap(this, bgPtrDrawable, bgPtrProgress, canvasWidth, canvasHeight));
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        int id = button.getId();

        if (id == R.id.linear_radio) {
            if (b) {
                radialBtn.setChecked(false);
                gradientOrientation = AppConstants.GRADIENT_LINEAR;
                frameView.setImageBitmap(getGradientBitmap());
            }
        } else if (id == R.id.radial_radio) {
            if (b) {
                linearBtn.setChecked(false);
                gradientOrientation = AppConstants.GRADIENT_RADIAL;
                frameView.setImageBitmap(getGradientBitmap());
            }
        }

    }

    @Override
    public void onItemClicked(TabLayout tabLayout, int position) {
        int id = tabLayout.getId();

        if (id == R.id.bg_menu) {

            // the last background tab clears the background
            if (position == (AppConstants.BG_MENU_ITEMS.length - 1)) {
                frameView.setImageResource(0);
            } else {
                bgPanelChanger(position);
            }

        } else if (id == R.id.logo_Menu) {
            logoPanelChanger(position);
            if (position == 2) openLogoActivity();
        } else if (id == R.id.text_menu) {

            if (position == (AppConstants.TEXT_MENU_ITEMS.length - 1)) {
                openTextDialog();
                textPanelChanger(position);
            } else {
                textPanelChanger(position);
            }
        } else if (id == R.id.temp_cat_tabs) {
            tempCatPosition = position;
        } else if (id == R.id.logos_cat_tabs) {
            logoCatPosition = position;
        }

    }

    /**
     * Launches LogoActivity with the logo lists only after the category data has filled
     * bundleData; before that, the tap is only logged.
     */
    private void openLogoActivity() {
        Log.v(TIS_TAG, "on moreLogoBtn click");
        if (bundleData.getStringArray(AppConstants.LOGO_NAMES) != null) {
            Intent logoIntent = new Intent(this, LogoActivity.class);
            logoIntent.putExtras(bundleData);

            logosResultLauncher.launch(logoIntent);

        } else {
            Log.v(TIS_TAG, "bundle data is null");
        }

    }

    /**
     * Opens an empty add-text dialog; passing null text makes it a new entry, and the answer comes
     * to onTextSelected.
     */
    public void openTextDialog() {

        AppDialogs.AddTextDialog textDialog = new AppDialogs.AddTextDialog(this, null);
        textDialog.setOnTextAddedListener(this);
        textDialog.show();
    }

    @Override
    public void onTextSelected(String text, Boolean isEdit) {

        if (isEdit) {
            if (selectedView instanceof CurveTextSticker) {

                ((CurveTextSticker) selectedView).replaceTextSticker(selectedView, drawingSpace, text);
            }
        } else {
            drawingSpace.addCurveTextSticker(text);
            Toast.makeText(this, "Double Tap To Edit", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onColorChanged(int newColor, int index) {

        switch (index) {

            case 0:
                if (selectedView instanceof CurveTextSticker) {
                    ((CurveTextSticker) selectedView).setTextColor(newColor);
                    drawingSpace.invalidate();
                }
                break;
            case 1:
                if (selectedView instanceof DrawableSticker) {
                    ((DrawableSticker) selectedView).setStickerFilter(newColor);
                    drawingSpace.invalidate();
                }
                break;
            case 2:
                bgColor = newColor;
                frameView.setImageDrawable(new ColorDrawable(newColor));
                break;
        }


    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        selectedView = sticker;
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        selectedView = sticker;
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(Sticker sticker) {

    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        if (sticker instanceof CurveTextSticker) {
            // setText keeps a leading space in front of the typed text
            AppDialogs.AddTextDialog textDialog = new AppDialogs.AddTextDialog(this, ((CurveTextSticker) sticker).getText().substring(1));
            textDialog.setOnTextAddedListener(this);
            textDialog.show();
        }
    }

    @Override
    public void onAnyItemAdded(int buttonId, int gridId) {

    }

    @Override
    public void onSaveCompleted(Uri finalFileUri, Enum shareState) {

        drawingSpace.setLocked(false);

        Intent intent = new Intent(this, ShowSavedActivity.class);
        intent.putExtra(AppConstants.SHARE_KEY_FRONT, finalFileUri.toString());
        intent.putExtra(MainActivity.FILE_KEY, fileName);
        startActivity(intent);
        if (interstitialAd != null) interstitialAd.showLoadedInterstitial();

    }

    @Override
    public void onExitDone() {
        finish();
    }

    @Override
    public void onItemClicked(String item, RecyclerView rv) {

    }

    @Override
    public void onItemClicked(int innerId, int mainId, RecyclerView rv) {
        if (rv.getId() == R.id.shirt_shapes_rv) {
            setShirtBitmaps("shirt_" + mainId + "/");
        }
    }

    /**
     * Loads the five part bitmaps from the given asset folder. The inner collar is shown, tinted
     * dark grey, only when its asset exists; each other layer is replaced only when its asset
     * loaded, so a missing file leaves the earlier image in place. A chosen design is then applied
     * again to the new shape.
     */
    public void setShirtBitmaps(String dirPath) {
        String body_path = dirPath + AppConstants.SHIRT_BODY;
        String collar_inner_path = dirPath + AppConstants.SHIRT_COLLAR_INNER;
        String collar_path = dirPath + AppConstants.SHIRT_COLLAR;
        String arms_path = dirPath + AppConstants.SHIRT_ARMS;

        String edges_path = dirPath + AppConstants.SHIRT_EDGES;

        bodyBitmap = UtilityFunctions.getBitmapFromAssets(body_path, this);
        collarInnerBitmap = UtilityFunctions.getBitmapFromAssets(collar_inner_path, this);
        collarBitmap = UtilityFunctions.getBitmapFromAssets(collar_path, this);
        armsBitmap = UtilityFunctions.getBitmapFromAssets(arms_path, this);
        edgesBitmap = UtilityFunctions.getBitmapFromAssets(edges_path, this);


        if (collarInnerBitmap != null) {
            collarInnerView.setVisibility(View.VISIBLE);
            collarInnerView.setImageBitmap(UtilityFunctions.getColoredBitmap(collarInnerBitmap, Color.DKGRAY));
        } else {
            collarInnerView.setVisibility(View.GONE);
        }


        if (bodyBitmap != null) bodyView.setImageBitmap(bodyBitmap);
        if (collarBitmap != null) collarView.setImageBitmap(collarBitmap);
        if (armsBitmap != null) armsView.setImageBitmap(armsBitmap);
        if (edgesBitmap != null) edgesView.setImageBitmap(edgesBitmap);

        if (shirtDesign != 0) setShirtDesign(shirtDesign);

    }

    /**
     * Needs the body and arms bitmaps from setShirtBitmaps, and shows a toast otherwise. The
     * design is combined with the body image, then the first three colours read from the design
     * tint the arms, collar and edges, and the inner collar is multiplied by the second colour so
     * its shading stays.
     */
    public void setShirtDesign(int drawableId) {

        if (bodyBitmap != null && armsBitmap != null) {
            Bitmap designBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
            Bitmap bmp = UtilityFunctions.getPorterBitmap(bodyBitmap, designBitmap, this);
            bodyView.setImageBitmap(bmp);

            ArrayList<Integer> bitmapColors = UtilityFunctions.getBitmapColors(designBitmap);
            for (Integer i : bitmapColors) {
                Log.i("m_color", "bitmapColors is : " + i);
            }

            armsView.setColorFilter(bitmapColors.get(0));
            collarView.setColorFilter(bitmapColors.get(1));
            edgesView.setColorFilter(bitmapColors.get(2));
            collarInnerView.setColorFilter(bitmapColors.get(1), PorterDuff.Mode.MULTIPLY);

        } else {
            Toast.makeText(this, "please select t-shirt first !", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void OnConnected(String clear_code, String jsonData) {

        Log.e(AppConstants.J_TAG, C_TAG + "regular clear code is : " + clear_code);
        new CodeChecker(this, codePrefs, clear_code, jsonData);
    }

    @Override
    public void onCodeUpdated(int c_code, String jsonData) {

        Log.e(AppConstants.J_TAG, C_TAG + "updated clear code is : " + c_code);

        UpdateFileHelper helper = new UpdateFileHelper(this);

        if (getCatList.validateData(jsonData)) {

            if (helper.delJsonFile(AppConstants.CAT_FILE_NAME)) {
                if (helper.saveFileInCache(jsonData, AppConstants.CAT_FILE_NAME)) {
                    getCatList = new GetCatList(jsonData, this);
                    getCatList.setupData();

                    UpdateFiles updateFiles = new UpdateFiles(this);
                    updateFiles.setUpdateInfoList(getCatList.getUpdateInfoList());

                }
            }

        }


    }

    @Override
    public void onJsonFileDownloaded(File file) {
        getBundleData(file);

    }

    @Override
    public void onBackImgImport() {
        Log.e("user_img", "background");
        appImagePicker.pickBackgroundWithResultLauncher();
    }

    @Override
    public void onStickImgImport() {
        Log.e("user_img", "sticker");
        appImagePicker.pickStickerWithResultLauncher();
    }

    @Override
    public void onWrapImgImport() {
        Log.e("user_img", "for masking");
        Intent intent = new Intent(FreeEditorActivity.this, MaskingActivity.class);
        maskingResultLauncher.launch(intent);
    }

    @Override
    public void getUserBgImage(Uri uri) {
        Log.d("user_img", "background : " + uri);
        appImagePicker.startCroppingBackgroundImage(uri);
    }

    @Override
    public void getUserStickerImage(Uri uri) {
        Log.d("user_img", "sticker : " + uri);
        appImagePicker.startCroppingStickerImage(uri);
    }

    @Override
    public void setCroppedBgImage(Bitmap bitmap) {
        frameView.setImageBitmap(bitmap);
    }

    @Override
    public void setCroppedStickerImage(Bitmap bitmap) {
        drawingSpace.addImageSticker(bitmap);
    }
}
