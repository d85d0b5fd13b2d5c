/*
 * Lets the user crop one picture in one of two modes, chosen by the "value" extra. Image mode
 * loads the URI in "user_bg_k", hides every ratio button and locks the crop to 1:1. Sticker mode
 * loads "user_stk_k" and keeps the buttons, which switch the crop view between free and fixed
 * proportions. Both loads go through getResizedBitmap, which takes its bounds from
 * FreeEditorActivity's static screen size. Done puts the crop in the public static bitmapImage
 * rather than in the result intent, then returns RESULT_OK.
 */
package com.draletro.footballjerseymaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.draletro.footballjerseymaker.Utils.ImageUtils;
import com.edmodo.cropper.CropImageView;

public class CropActivityTwo extends AppCompatActivity {
    CropImageView cropimage;
    Bitmap bmp;
    RelativeLayout rel, header, footer;
    Button done;
    TextView square, ratio1, ratio2, ratio3, ratio4, ratio5,
            ratio6, ratio7, ratio8, ratio9,
            ratio10, ratio11, ratio12, ratio13, ratio14, ratio15,
            custom;
    Animation bottomUp, bottomDown;
    /**
     * Holds the most recent crop after the activity finishes, because neither result intent
     * carries the image. It stays set until the next Done replaces it.
     */
    public static Bitmap bitmapImage;
    Typeface ttf, ttfHeader;
    TextView headertext;
    /**
     * Holds the mode, "image" or "sticker", once onCreate matches the extra; the Done handler uses
     * it to choose which result to send.
     */
    String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_crop_two);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        header = findViewById(R.id.header);
        rel = findViewById(R.id.rel);
        footer = findViewById(R.id.footer);
        footer.setVisibility(View.INVISIBLE);
        cropimage = findViewById(R.id.cropimage);
        done = findViewById(R.id.done);
        custom = findViewById(R.id.cutom);
        square = findViewById(R.id.square);
        ratio1 = findViewById(R.id.ratio1);
        ratio2 = findViewById(R.id.ratio2);
        ratio3 = findViewById(R.id.ratio3);
        ratio4 = findViewById(R.id.ratio4);
        ratio5 = findViewById(R.id.ratio5);
        ratio6 = findViewById(R.id.ratio6);
        ratio7 = findViewById(R.id.ratio7);
        ratio8 = findViewById(R.id.ratio8);
        ratio9 = findViewById(R.id.ratio9);
        ratio10 = findViewById(R.id.ratio10);
        ratio11 = findViewById(R.id.ratio11);
        ratio12 = findViewById(R.id.ratio12);
        ratio13 = findViewById(R.id.ratio13);
        ratio14 = findViewById(R.id.ratio14);
        ratio15 = findViewById(R.id.ratio15);
        headertext = findViewById(R.id.headertext);

        // The footer ends up visible in both modes; image mode hides only the individual option
        // views, through setViewsGone.
        footer.setVisibility(View.VISIBLE);
        headertext.setTypeface(ttfHeader, Typeface.BOLD);
        custom.setTypeface(ttf, Typeface.BOLD);
        square.setTypeface(ttf, Typeface.BOLD);

        // The mode is read from the launching intent's extras on each creation. Image mode hides
        // the options before any bitmap is shown, so the user never sees a ratio choice there.
        if (getIntent().getExtras().getString("value").equals("image")) {
            setViewsGone();
            value = "image";

            bmp = getResizedBitmap(Uri.parse(getIntent().getStringExtra("user_bg_k")));

            // The two calls go together throughout this class: the flag turns the lock on and the
            // pair gives width to height. Here both are equal, so only square crops are possible.
            cropimage.setFixedAspectRatio(true);
            cropimage.setAspectRatio(1, 1);
        } else if (getIntent().getExtras().getString("value").equals("sticker")) {
            value = "sticker";
            // Sticker mode sets no ratio, so the crop view starts with its own default until a
            // ratio button is pressed.
            bmp = getResizedBitmap(Uri.parse(getIntent().getStringExtra("user_stk_k")));
        }

        // If "value" matches neither mode, or the decode failed (the screen is then closing), bmp is
        // null here and the crop view gets no bitmap.
        cropimage.setImageBitmap(bmp);

        // Finishing without setResult hands the caller the default RESULT_CANCELED, and
        // bitmapImage keeps whatever it held before.
        findViewById(R.id.btn_bck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropActivityTwo.this.finish();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCroppedImage returns the part of the bitmap inside the current crop window,
                // so a ratio chosen last governs the result's shape.
                bmp = cropimage.getCroppedImage();
                bitmapImage = bmp;
                Intent intent = new Intent();
                // Image mode adds two string extras, ratio and backgroundName, while sticker mode
                // returns an intent with no extras at all.
                if (value.equals("image")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ratio", "");
                    bundle.putString("backgroundName", "BackgroundName");
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (value.equals("sticker")) {
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the lock is cleared, so the crop window can then be dragged to any
                // proportion.
                cropimage.setFixedAspectRatio(false);
            }
        });

        square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(1, 1);
            }
        });

        // Each button locks the window to a width:height pair. Buttons 1 to 15 give 1:2, 2:1, 2:3,
        // 3:2, 3:4, 3:5, 4:3, 4:5, 4:7, 5:3, 5:4, 5:6, 5:7, 9:16 and 16:9. For example, 1:2 makes
        // a window twice as tall as it is wide.
        ratio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(1, 2);
            }
        });

        ratio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(2, 1);
            }
        });

        ratio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(2, 3);
            }
        });

        ratio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(3, 2);
            }
        });

        ratio5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(3, 4);
            }
        });
        ratio6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(3, 5);
            }
        });
        ratio7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(4, 3);
            }
        });

        ratio8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(4, 5);
            }
        });
        ratio9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(4, 7);
            }
        });
        ratio10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(5, 3);
            }
        });

        ratio11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(5, 4);
            }
        });

        ratio12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(5, 6);
            }
        });
        ratio13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(5, 7);
            }
        });

        ratio14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                // Here 9:16 gives a tall portrait window; ratio15 below swaps the pair and gives
                // the matching landscape shape.
                cropimage.setAspectRatio(9, 16);
            }
        });
        ratio15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropimage.setFixedAspectRatio(true);
                cropimage.setAspectRatio(16, 9);
            }
        });

    }

    /**
     * Decodes the URI with the editor's screen size as the bound. It returns null on any failure,
     * including a null decode result, which makes getWidth throw inside the try; the screen then
     * says so and closes with no result.
     */
    Bitmap getResizedBitmap(Uri uri) {
        Bitmap bmp = null;
        // The limits are floats for getBitmapFromUri and are truncated to ints for resizeBitmap.
        float widthLimit = FreeEditorActivity.screenWidth;
        float heightLimit = FreeEditorActivity.screenHeight;

        try {
            bmp = ImageUtils.getBitmapFromUri(this, uri, widthLimit, heightLimit);
            // resizeBitmap runs only when the decode is smaller than the limits on both sides.
            // With a 1080x1920 limit, an 800x600 decode is passed on, but a 1200x600 decode is
            // kept as it came, because its width is not under 1080.
            if (bmp.getWidth() < widthLimit && bmp.getHeight() < heightLimit)
                bmp = ImageUtils.resizeBitmap(bmp, (int) widthLimit, (int) heightLimit);
        } catch (Exception e) {
            e.printStackTrace();
            bmp = null;
            Toast.makeText(this, "Can't open this picture", Toast.LENGTH_SHORT).show();
            // finish only queues the close, so control still returns to onCreate with the null
            // result.
            finish();
        }
        return bmp;
    }

    /**
     * GONE rather than INVISIBLE, so the 17 option views (custom, square and ratio1 to ratio15)
     * also give up their layout space.
     */
    public void setViewsGone() {
        custom.setVisibility(View.GONE);
        square.setVisibility(View.GONE);
        ratio1.setVisibility(View.GONE);
        ratio2.setVisibility(View.GONE);
        ratio3.setVisibility(View.GONE);
        ratio4.setVisibility(View.GONE);
        ratio5.setVisibility(View.GONE);
        ratio6.setVisibility(View.GONE);
        ratio7.setVisibility(View.GONE);
        ratio8.setVisibility(View.GONE);
        ratio9.setVisibility(View.GONE);
        ratio10.setVisibility(View.GONE);
        ratio11.setVisibility(View.GONE);
        ratio12.setVisibility(View.GONE);
        ratio13.setVisibility(View.GONE);
        ratio14.setVisibility(View.GONE);
        ratio15.setVisibility(View.GONE);
    }

}
