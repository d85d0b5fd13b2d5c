/*
 * Runs the Google User Messaging Platform consent flow for an activity and tells that activity, at
 * most once per instance, when ads may be requested. The constructor reads the consent information
 * and casts the activity to ConsentManagerListener, so the activity must implement it.
 * runConsentManager requests a consent info update, shows the form if it is required, and checks
 * canRequestAds after the form closes. It also checks canRequestAds right away, so consent stored
 * earlier can start ads without waiting for the update. Both paths go through runAds, which uses
 * an AtomicBoolean to let only the first call through. consentPrivacyMsg reopens the privacy
 * options form on request.
 */
package com.draletro.footballjerseymaker.Utils;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppConsentManager {
    ConsentManagerListener consentManagerListener;
    public static String TAG = "cmp_test";
    AtomicBoolean isAdsSDKInit = new AtomicBoolean(false);
    private ConsentInformation consentInformation;
    AppCompatActivity compatActivity;

    public interface ConsentManagerListener{
        void onAdsCanRun();
    }



    public AppConsentManager(AppCompatActivity compatActivity) {
        this.compatActivity = compatActivity;
        consentInformation = UserMessagingPlatform.getConsentInformation(compatActivity);
        consentManagerListener = (ConsentManagerListener) compatActivity;
    }

    public void runConsentManager(){
        Log.w(TAG,"lets ask for consent");
        // These debug settings make the device report EEA geography, so the update request is
        // evaluated as for a user in that region.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(compatActivity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();


        consentInformation.requestConsentInfoUpdate(
                compatActivity,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            compatActivity,
                            loadAndShowError -> {
                                // A load or show error is only logged and does not end the flow.
                                // canRequestAds is still checked, so consent given earlier can
                                // still start ads.
                                if (loadAndShowError != null) {
                                    Log.w(TAG, "cmp failed " + loadAndShowError.getMessage());
                                }
                                if (consentInformation.canRequestAds()) {
                                    Log.w(TAG,"cmp is good to go !");
                                    runAds();
                                }
                            }
                    );
                },
                requestConsentError -> {
                    // A failed update is only logged, and the immediate check below may still
                    // start ads.
                    Log.w(TAG,"cmp error : " +  String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });
        // This runs right after the update request is issued and before its callbacks, so it
        // reflects consent stored from an earlier session.
        if (consentInformation.canRequestAds()) {
            Log.w(TAG,"cmp is good to go !");
            runAds();
        }

    }


    /**
     * Lets the user change their consent. A dismissal error is logged and shown as a short toast;
     * a normal dismissal does nothing here.
     */
    public void consentPrivacyMsg(){
        ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener = new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(FormError formError) {
                if (formError != null) {
                    Log.w(TAG,"consent msg error : " + formError.getMessage());
                    Toast.makeText(compatActivity, formError.getMessage(), Toast.LENGTH_SHORT).show();

                }


            }
        };
        UserMessagingPlatform.showPrivacyOptionsForm(
                compatActivity,
                onConsentFormDismissedListener);

    }



    private void runAds(){
        // getAndSet atomically sets true and returns the old value. The first caller sees false
        // and continues, and every later call from either path returns here.
        boolean isSDKReady = isAdsSDKInit.getAndSet(true);
        if (isSDKReady) {
            return;
        }
        if (consentInformation.canRequestAds()) {
            // initialize ads
            Log.w(TAG,"lets run ads !");
            consentManagerListener.onAdsCanRun();
        }
    }
}
