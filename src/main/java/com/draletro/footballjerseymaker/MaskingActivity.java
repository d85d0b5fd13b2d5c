/*
 * Lets the user pick an image, crop it and place it as a sticker inside a shape mask, then returns
 * the masked result to the caller. onCreate applies the first entry of AppConstants.MASKING_SHAPES
 * as the mask, wires the shape list and the picker, and opens the picker after half a second. The
 * picker calls getUserStickerImage with the chosen Uri, which starts cropping, and
 * setCroppedStickerImage then adds the cropped bitmap to the sticker layout. Tapping a shape in
 * the list swaps the mask through onItemClicked, and the done button returns a string under
 * STK_RESULT_KEY.
 */
package com.draletro.footballjerseymaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.Adapters.HorizontalRvAdapter;
import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.Utils.AppImagePicker;
import com.draletro.footballjerseymaker.Utils.MaskableFrameLayout;
import com.draletro.footballjerseymaker.Utils.StickerObjectHelper;
import com.draletro.footballjerseymaker.Utils.UtilityFunctions;
import com.xiaopo.flying.sticker.StickerLayout;

import java.io.File;

public class MaskingActivity extends AppCompatActivity implements HorizontalRvAdapter.HorizontalRvListener, AppImagePicker.AppImagePickerListener{
    /**
     * Extra key under which the done button stores the sticker string in the result intent, so
     * callers must read the result with this same key.
     */
    public static final String STK_RESULT_KEY = "stk_key";
    ImageView imageView;
    MaskableFrameLayout maskLayout;
    RecyclerView maskRv;
    HorizontalRvAdapter horizontalRvAdapter;
    /**
     * The mask currently on maskLayout; onItemClicked replaces it whenever a shape in the list is
     * tapped.
     */
    Drawable baseMask;

    StickerLayout stickerLayout;
    TextView doneBtn, removeBtn, bgColorBtn;
    int bgColor;
    Bitmap userBitmap;

    AppImagePicker appImagePicker;

    String fileName;
    /**
     * Flag read by handlerFunc: while false, each check reschedules itself, and once true the file
     * named by fileName is loaded and the flag is reset so that file is applied a single time.
     */
    boolean imageStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_masking);

        // Pads the root view by the system bar insets, since EdgeToEdge lets content draw under
        // the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        imageView = findViewById(R.id.t_image_view);
        maskRv = findViewById(R.id.mask_rv);
        maskLayout = findViewById(R.id.img_mask);
        stickerLayout = findViewById(R.id.sicker_layout);
        doneBtn = findViewById(R.id.done_btn);

        baseMask = UtilityFunctions.getDrawableFromAssets(this, AppConstants.MASKING_SHAPES[0]);
        // If the asset cannot be loaded, setMask is skipped and only a log line records it.
        if (baseMask != null) maskLayout.setMask(baseMask);
        else Log.i("mask_tag", "drawable is null");
        horizontalRvAdapter = new HorizontalRvAdapter(this, AppConstants.MASKING_SHAPES, maskRv);
        horizontalRvAdapter.setHorizontalRvListener(this);
        appImagePicker = new AppImagePicker(this);

        Handler handler = new Handler();
        // The picker opens 500 ms after onCreate rather than from inside it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                appImagePicker.pickStickerWithResultLauncher();
            }
        }, 500);

        // Captures the masked layout as a bitmap, so the result is exactly what is on screen,
        // including the current mask and sticker. A picture that could not be saved gives no result.
        doneBtn.setOnClickListener(v -> {
            stickerLayout.setLocked(true);
            Bitmap bitmap = UtilityFunctions.getBitmapFromView(maskLayout);
            String sticker = StickerObjectHelper.getStickerObject(this, bitmap);
            Intent data = new Intent();
            data.putExtra(STK_RESULT_KEY, sticker);
            // A null sticker still sends the intent back, but with RESULT_CANCELED, so callers
            // should check the result code before reading STK_RESULT_KEY.
            setResult(sticker != null ? RESULT_OK : RESULT_CANCELED, data);
            finish();
        });

    }

    /**
     * Schedules handlerFunc one second later; together they form a loop that rechecks imageStatus
     * once per second until it is true.
     */
    public void applyImageBitmap(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handlerFunc();
            }
        }, 1000);
    }

    // Polls until the cached image is ready, then replaces the current sticker with it
    public void handlerFunc(){
        if (imageStatus){
            File directory = getCacheDir();
            File file = new File(directory, this.fileName);
            Log.i("m_tag", "file path : "+file.getAbsolutePath());
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Log.i("m_tag", "lets apply image");
            imageStatus = false;
            // The current sticker is removed first, so the cached image replaces the one being
            // edited instead of stacking on top of it.
            stickerLayout.removeCurrentSticker();
            stickerLayout.addImageSticker(myBitmap);
        }else{
            Log.i("m_tag", "waiting for image");
            applyImageBitmap();
        }
    }

    @Override
    public void onItemClicked(String strUrl, RecyclerView rv) {
        // Only clicks from the mask list change the mask; a click reported for any other
        // RecyclerView is ignored here.
        if (rv.getId() == R.id.mask_rv){
            baseMask = UtilityFunctions.getDrawableFromAssets(this, strUrl);
            maskLayout.setMask(baseMask);
            Log.i("mask_tag", "address is : "+strUrl);
        }
    }

    @Override
    public void getUserStickerImage(Uri uri) {
        Log.i("mask_tag", "user image uri : "+uri.toString());
        // The cropped result arrives later through setCroppedStickerImage, not as a return value.
        appImagePicker.startCroppingStickerImage(uri);
    }

    @Override
    public void setCroppedStickerImage(Bitmap bitmap) {
        userBitmap = bitmap;
        // The cropped image is added as a new sticker and earlier ones stay, so picking again puts
        // another sticker on the layout.
        stickerLayout.addImageSticker(userBitmap);

    }
    @Override
    public void setCroppedBgImage(Bitmap bitmap) {

    }

    @Override
    public void getUserBgImage(Uri uri) {

    }
}
