/*
 * Groups the app's modal dialogs as static nested classes, each building its own layout in the
 * constructor, usually with a transparent window background and no title bar, and reporting taps
 * to the caller through a small listener interface. The listener is wired in one of two ways. Some
 * dialogs cast the constructing Context to their listener interface, so that context, normally the
 * activity, must implement it. Others expose a setter that must be called before the user can tap.
 * ConnectionDialog's buttons only notify, leaving closing to its listener.
 */
package com.draletro.footballjerseymaker.AppHelpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.example.mylibrary.AdItems.BannerRecAd;
import com.example.mylibrary.AdWrapperViews.RectBannerView;
import com.example.mylibrary.LibHelpers.AdUnitHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.draletro.footballjerseymaker.OnComponentAddedListener;
import com.draletro.footballjerseymaker.R;
import com.draletro.footballjerseymaker.Utils.ConnectionChecker;

import java.util.Objects;

public class AppDialogs {


    /**
     * Exit confirmation with an extra ad button. Each of the three buttons dismisses the dialog
     * before calling back, so the listener runs while the dialog is already closing.
     */
    public static class AdExitDialog extends Dialog implements
            View.OnClickListener {

        private Context context;
        private AdExitDialogListener listener;

        public AdExitDialog(Context themedContext) {
            super(themedContext);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestWindowFeature must come before setContentView, because Android rejects window
            // feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            this.context = themedContext;


            setContentView(R.layout.app_ad_layout);

            // The constructing context must implement AdExitDialogListener; otherwise this cast
            // throws ClassCastException during construction.
            listener = (AdExitDialog.AdExitDialogListener) themedContext;

            findViewById(R.id.btn_yes).setOnClickListener(this);
            findViewById(R.id.btn_no).setOnClickListener(this);
            findViewById(R.id.ad_btn).setOnClickListener(this);


        }


        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.btn_yes) {
                dismiss();
                listener.closeApp();
            } else if (id == R.id.btn_no) {
                dismiss();
            } else if (id == R.id.ad_btn) {
                dismiss();
                listener.onAdOpen();
            }
        }


        /**
         * Implemented by the host context: closeApp follows the yes button and onAdOpen follows
         * the ad button. The no button produces no callback.
         */
        public interface AdExitDialogListener {
            void closeApp();

            void onAdOpen();
        }

    }

    /**
     * Confirmation shown when leaving the editor. Like AdExitDialog, it takes its listener from
     * the context cast and calls onExitDone only for btn_yes, after dismissing.
     */
    public static class EditorExitDialog extends Dialog implements
            View.OnClickListener {

        private Context context;
        private EditorExitDialogListener listener;

        public EditorExitDialog(Context themedContext) {
            super(themedContext);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            this.context = themedContext;


            setContentView(R.layout.back_dialog);

            // Same precondition as the ad dialog: the context must implement
            // EditorExitDialogListener or construction fails with ClassCastException.
            listener = (EditorExitDialog.EditorExitDialogListener) themedContext;

            findViewById(R.id.btn_yes).setOnClickListener(this);
            findViewById(R.id.btn_no).setOnClickListener(this);


        }

        /**
         * Fills the rectangular banner slot that lives inside back_dialog's layout, so it only
         * works after the constructor has set the content view. A new BannerRecAd is created on
         * every call.
         */
        public void setAdContainer(AdUnitHelper adUnitHelper,AppCompatActivity activity){
            RectBannerView bannerView = findViewById(R.id.rect_banner_view);
            BannerRecAd recAd = new BannerRecAd(activity,adUnitHelper,bannerView);

            recAd.showRecBanner(true);


        }


        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.btn_yes) {
                dismiss();
                listener.onExitDone();
            } else if (id == R.id.btn_no) {
                dismiss();
            }
        }


        public interface EditorExitDialogListener {
            void onExitDone();

        }

    }


    /**
     * Compares the running package name with the appName argument. On a mismatch with
     * openOnMismatch equal to 1, the dialog shows itself from the constructor. For a match, or any
     * other openOnMismatch value, nothing appears unless the caller calls show().
     */
    public static final class EasyInfoDialog extends Dialog implements View.OnClickListener {
        private Context mContext;
        private String appName, pkgName;
        LinearLayoutCompat updateBtn;

        public EasyInfoDialog(Context context, String appName, int openOnMismatch) {

            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.easy_layout);
            // With setCancelable(false) the back key cannot close this dialog, and no code here
            // calls dismiss().
            setCancelable(false);

            mContext = context;
            this.appName = appName;

            updateBtn = findViewById(R.id.update_btn);
            updateBtn.setOnClickListener(this);

            pkgName = getContext().getPackageName();

            if (pkgName.equals(appName))
                Log.e("pkg", "pkg is ok : " + pkgName);
            else {
                Log.e("pkg", "pkg is not ok : " + pkgName);
                if (openOnMismatch == 1) {
                    show();
                }
            }


        }

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.update_btn) {
                adOpener(appName);
            }

        }

        /**
         * Appends appName as the id parameter of a store details URI and starts an ACTION_VIEW
         * intent from the constructing context. The dialog stays open after the tap.
         */
        private void adOpener(String appName) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }

    /**
     * Wraps a color wheel linked to saturation/value and opacity bars. Every change on the wheel
     * is forwarded at once, so the caller sees live updates and the OK button only has to dismiss.
     */
    public static class AddColorDialog extends Dialog implements ColorPicker.OnColorChangedListener, View.OnClickListener {

        ColorChangeListener colorChangeListener;

        public interface ColorChangeListener {
            void onColorChanged(int color, int itemIndex);

        }

        /**
         * Sent back unchanged with each color so one dialog can serve several items. It stays 0
         * until setItemIndex is called.
         */
        int itemIndex;

        public AddColorDialog(@NonNull Context context) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.color_style_lay);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ColorPicker picker = findViewById(R.id.color_picker);
            SVBar svBar = findViewById(R.id.svbar);
            OpacityBar opacityBar = findViewById(R.id.opacitybar);
            picker.addSVBar(svBar);
            picker.addOpacityBar(opacityBar);

            picker.setOnColorChangedListener(this);
            findViewById(R.id.okBtn).setOnClickListener(this);

        }

        public void setItemIndex(int index) {
            this.itemIndex = index;
        }

        public void setOnColorChangeListener(ColorChangeListener colorChangeListener) {
            this.colorChangeListener = colorChangeListener;
        }

        /**
         * setOnColorChangeListener must have been called first; a picker change with no listener
         * set throws NullPointerException.
         */
        @Override
        public void onColorChanged(int color) {

            colorChangeListener.onColorChanged(color, itemIndex);

        }

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    /**
     * Text entry used for both new and edited text. A non-null initial text marks the dialog as an
     * edit.
     */
    public static class AddTextDialog extends Dialog {

        Boolean editedText = false;
        EditText editText;
        OnComponentAddedListener onTextAddedListener;

        public AddTextDialog(@NonNull final Context context, String text) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.text_input_layout);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            editText = findViewById(R.id.input);


            // editedText is passed to onTextSelected so the listener can tell apart editing
            // existing text (for example "Home" passed in) and adding new text (null passed in).
            if (text != null) {
                editedText = true;
                editText.setText(text);
            }

            Button ok = findViewById(R.id.enterTextBtn);
            Button cancel = findViewById(R.id.cancelBtn);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String inputText = editText.getText().toString();
                    // Empty input keeps the dialog open and shows a toast. Any input of length 1
                    // or more, even a single space, goes to the listener and then closes the
                    // dialog.
                    if (inputText.length() < 1) {
                        Toast.makeText(context, "Enter Text .....", Toast.LENGTH_SHORT).show();
                    } else if (inputText.length() >= 1) {
                        onTextAddedListener.onTextSelected(inputText, editedText);
                        dismiss();
                    }

                }
            });
        }

        /**
         * Must be set before OK is tapped with text; otherwise the callback throws
         * NullPointerException.
         */
        public void setOnTextAddedListener(OnComponentAddedListener onTextAddedListener) {
            this.onTextAddedListener = onTextAddedListener;
        }


    }

    /**
     * Bottom sheet with two policy buttons. Its listener comes from casting the context, and each
     * tap calls the listener before dismissing.
     */
    public static class SettingDialogSheet extends BottomSheetDialog implements View.OnClickListener {

        PolicyDialogListener policyDialogListener;

        public SettingDialogSheet(@NonNull Context context) {
            super(context);

            setContentView(R.layout.setting_layout);

            // The context must implement PolicyDialogListener or construction fails with
            // ClassCastException.
            policyDialogListener = (SettingDialogSheet.PolicyDialogListener) context;

            findViewById(R.id.privacy_btn).setOnClickListener(this);
            findViewById(R.id.policy_btn).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.policy_btn) {
                policyDialogListener.onPrivacyPolicy();
                dismiss();
            } else if (id == R.id.privacy_btn) {
                policyDialogListener.onPolicySetting();
                dismiss();
            }

        }


        public interface PolicyDialogListener {
            void onPrivacyPolicy();

            void onPolicySetting();
        }

    }

    /**
     * Plain notice whose close button only dismisses it; it has no listener.
     */
    public static class ConnectionLostDialog extends Dialog {
        public ConnectionLostDialog(@NonNull Context context) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.connection_lost_layout);

            findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Non-cancelable progress box whose title, status text and image change through the setters
     * below. Because it cannot be cancelled, the caller must dismiss it.
     */
    public static class LoadingDialog extends Dialog{

        ImageView imageView;
        TextView boxTitle,dataStrView;
        public LoadingDialog(@NonNull Context context) {
            super(context);

            setCancelable(false);
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.loading_layout);

            boxTitle = findViewById(R.id.box_title);
            dataStrView = findViewById(R.id.data_str);
            imageView = findViewById(R.id.image_view);

        }

        /**
         * These setters use views found in the constructor, so they work whether or not the dialog
         * is showing.
         */
        public void setDataStr(String  status){
            dataStrView.setText(status);
        }
        public void setBoxTitle(String  title){
           Log.i("m_progress","dialog title : "+title);
            boxTitle.setText(title);
        }

        public void setImageView(int resource){
            Log.i("m_progress","dialog drawable : "+resource);
            imageView.setImageResource(resource);
        }

    }

    /**
     * Routes ConnectionChecker results and two buttons to one ConnectionListener. Call
     * setConnectionListener before setConnectionChecker, because every path here dereferences
     * connectionListener and checkConnection can report back.
     */
    public static class ConnectionDialog extends Dialog implements View.OnClickListener, ConnectionChecker.ConnectionCheckListener {

        ConnectionListener connectionListener;
        TextView retryBtn, exitBtn;
        ConnectionChecker connectionChecker;

        public ConnectionDialog(@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.connection_dialog_layout);
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only outside taps are blocked; the back key can still cancel, since setCancelable is
            // not called.
            setCanceledOnTouchOutside(false);

            retryBtn = findViewById(R.id.retry_btn);
            exitBtn = findViewById(R.id.exit_btn);
            retryBtn.setOnClickListener(this);
            exitBtn.setOnClickListener(this);


        }

        /**
         * Builds a new checker on each call, with this dialog as its callback, and starts a check
         * immediately.
         */
        public void setConnectionChecker(AppCompatActivity activity) {
            connectionChecker = new ConnectionChecker(this, activity);
            connectionChecker.checkConnection();
        }

        /**
         * Neither button dismisses; retrying or closing is left to the listener.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.retry_btn) {

                connectionListener.retryListener();

            } else if (id == R.id.exit_btn) {
                connectionListener.closeListener(false);
            }
        }

        public void setConnectionListener(ConnectionListener connectionListener) {
            this.connectionListener = connectionListener;
        }

        @Override
        public void onConnectionAvailable() {
            connectionListener.connectedToInternet();
        }

        /**
         * closeListener's flag records why closing was requested: true when the checker reports a
         * lost connection, false when the exit button is tapped.
         */
        @Override
        public void onConnectionLost() {
            connectionListener.closeListener(true);
        }

        public interface ConnectionListener {
            void closeListener(boolean connectionLost);

            void retryListener();

            void connectedToInternet();
        }

    }

    /**
     * Lets the user pick where an imported image goes: background, sticker or wrap sticker. Each
     * choice dismisses the dialog and then fires its own callback.
     */
    public static class ImageImportDialog extends Dialog implements View.OnClickListener {

        ImageImportListener imageImportListener;
        TextView backImgBtn,stickImgBtn,wrapImgBtn;

        public ImageImportDialog(@NonNull Context context) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.image_import_dialog);

            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            backImgBtn = findViewById(R.id.img_back);
            stickImgBtn = findViewById(R.id.img_sticker);
            wrapImgBtn = findViewById(R.id.wrap_sticker);


            backImgBtn.setOnClickListener(this);
            stickImgBtn.setOnClickListener(this);
            wrapImgBtn.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.img_back) {

                dismiss();
                imageImportListener.onBackImgImport();

            } else if (id == R.id.img_sticker) {
                dismiss();
                imageImportListener.onStickImgImport();
            } else if (id == R.id.wrap_sticker) {
                dismiss();
                imageImportListener.onWrapImgImport();
            }
        }

        /**
         * Must be set before any of the three buttons is tapped, or onClick throws
         * NullPointerException.
         */
        public void setImageImportListener(ImageImportListener imageImportListener) {
            this.imageImportListener = imageImportListener;
        }


        public interface ImageImportListener{

            void onBackImgImport();
            void onStickImgImport();
            void onWrapImgImport();

        }

    }
}
