/*
 * Runs a start-up gate. onCreate shows the loading layout and starts a background thread, which
 * waits two seconds and then routes to one of four outcomes. If there is no network, a no-network
 * dialog appears. If AdConfig.updateFlag is "y", an update dialog appears. If ads are disabled, an
 * invalid-ID dialog appears. Otherwise MainActivity opens through startActivityAfterAds. Dialogs
 * and AdLoadTask are posted to a main-looper handler, because the decision is made off the UI
 * thread. adsProgress is public so the ad listeners can hide it.
 */
package com.galranix.movies;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galranix.freemovies2020.R;
import com.galranix.movies.utils.AdConfig;
import com.galranix.movies.utils.MyAppClass;
import com.galranix.movies.utils.NetworkChecker;

public class InterAdsLoadActivity extends AppCompatActivity{
    /**
     * Bound to the main looper, so work posted from the background thread in onCreate runs on the
     * UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wait in milliseconds before the checks in onCreate run, which holds the loading screen for
     * two seconds.
     */
    private int delayMillis=2000;
    public LinearLayout adsProgress;

    private void showInvalidAppIdDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new Dialog(InterAdsLoadActivity.this, R.style.Theme_AppCompat_Translucent);
                View dialogView = getLayoutInflater().inflate(R.layout.activity_invalid, null);
                dialog.setContentView(dialogView);
                // The dialog cannot be closed with back or an outside touch, so the exit button is
                // the only way out, and it finishes this screen.
                dialog.setCancelable(false);

                TextView titleTextView = dialogView.findViewById(R.id.textMassage);
                titleTextView.setText("Application ID is invalid. Please contact your Administrator.");

                Button exitButton = dialogView.findViewById(R.id.execbutton);
                exitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish(); // Close this screen
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * Uses the same layout and exit behaviour as the invalid-ID dialog; only the message differs.
     */
    private void showNoNetworkDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new Dialog(InterAdsLoadActivity.this, R.style.Theme_AppCompat_Translucent);
                View dialogView = getLayoutInflater().inflate(R.layout.activity_invalid, null);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);

                TextView titleTextView = dialogView.findViewById(R.id.textMassage);
                titleTextView.setText("No network connection. Please check your internet connection.");

                Button exitButton = dialogView.findViewById(R.id.execbutton);
                exitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish(); // Close this screen
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }
    // Shows an interstitial ad if an ad network is configured, then starts the given activity
    public void startActivityAfterAds(Activity activity, Intent intent) {
        // AdConfig.adNetwork must be non-null. When it is "off", no AdLoadTask is made and the
        // target starts right away on the calling thread.
        if (!AdConfig.adNetwork.equals("off")){
            // activity is both the screen to finish and the context the ads are built with; here
            // it is always this activity.
            handler.post(new AdLoadTask(this,activity, intent));
        } else {
            // Start the main activity directly
            activity.startActivity(intent);
            activity.finish();            }
    }
    public void showUpdateDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new Dialog(InterAdsLoadActivity.this, R.style.Theme_AppCompat_Translucent);
                View dialogView = getLayoutInflater().inflate(R.layout.activity_update, null);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);

                TextView installText = dialogView.findViewById(R.id.update_instal);
                installText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the store listing for AdConfig.appPackageId through an ACTION_VIEW
                        // intent, then closes the dialog and this screen.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AdConfig.appPackageId)));
                        dialog.dismiss();
                        finish();
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_ads_load);
        adsProgress = findViewById(R.id.ads_progress);
        // The wait runs on its own thread, so the UI stays responsive during the two-second delay.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(delayMillis);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (new NetworkChecker(InterAdsLoadActivity.this).isConnected()) {
                        // The update check comes before the ads check, so an update flag of "y"
                        // blocks the path to MainActivity.
                        if (AdConfig.updateFlag.equals("y")) {
                            showUpdateDialog();
                        } else {
                            // When adsEnabled is false, the invalid-ID dialog is shown instead of
                            // continuing.
                            if (MyAppClass.adsEnabled) {
                                Intent intent = new Intent(InterAdsLoadActivity.this, MainActivity.class);
                                startActivityAfterAds(InterAdsLoadActivity.this, intent);
                            } else {
                                showInvalidAppIdDialog();
                            }
                        }
                    } else {
                        showNoNetworkDialog();
                    }
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While an ad is loading, the first back press only hides the progress and the load
            // continues. Once the progress is gone, back finishes the screen and System.exit ends
            // the process.
            if (adsProgress.getVisibility() == View.VISIBLE) {
                adsProgress.setVisibility(View.GONE);
            } else {
                finish();
                System.exit(1);
            }
            // Returning true consumes the back key, so onBackPressed is never reached through this
            // path.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
