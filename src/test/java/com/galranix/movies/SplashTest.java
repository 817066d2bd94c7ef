/*
 * Launches the splash activity, InterAdsLoadActivity, under Robolectric and checks which dialog it
 * shows after its wait: no network when offline even if an update is flagged, update when
 * updateFlag is "y", otherwise an invalid application ID. Each dialog's button either opens the
 * store or finishes the activity. Dialogs from other tests' splash threads may appear in the
 * shared list, so dialog() matches by owning activity.
 */
package com.galranix.movies;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galranix.freemovies2020.R;
import com.galranix.movies.utils.AdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: after its 2 s wait it shows the no-network, update or invalid-ID dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Activity launched by the current test; dialog() uses it to pick this run's dialog.
     */
    private InterAdsLoadActivity splash;

    @After
    public void reset() {
        AdConfig.updateFlag = "n";
    }

    /** The dialog this splash shows; other tests' splash threads may show theirs meanwhile. */
    private Dialog dialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog's context wraps the activity that created it, so the base context
            // identifies the owner.
            if (((ContextWrapper) d.getContext()).getBaseContext() == splash) return d;
        }
        return null;
    }

    private Dialog launch() {
        splash = Robolectric.buildActivity(InterAdsLoadActivity.class).setup().get();
        // The splash shows its dialog only after a delay, hence the wait rather than an immediate
        // lookup.
        assertTrue(TestSupport.waitFor(() -> dialog() != null));
        return dialog();
    }

    private String message(Dialog d) {
        return ((TextView) d.findViewById(R.id.textMassage)).getText().toString();
    }

    @Test
    public void offlineShowsNoNetworkDialog() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Setting the update flag proves the network check is made before the update check.
        AdConfig.updateFlag = "y"; // the network check comes first
        Dialog d = launch();
        assertTrue(message(d).startsWith("No network connection"));
        d.findViewById(R.id.execbutton).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateDialogOpensStorePage() {
        AdConfig.updateFlag = "y";
        launch().findViewById(R.id.update_instal).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + AdConfig.appPackageId));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backHidesProgressThenInvalidIdDialogExits() {
        Dialog d = launch();
        // Back is consumed: it hides the progress view but leaves the activity running, so the
        // dialog can still finish it.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, splash.adsProgress.getVisibility());
        assertFalse(splash.isFinishing());
        assertTrue(message(d).startsWith("Application ID is invalid"));
        d.findViewById(R.id.execbutton).performClick();
        assertTrue(splash.isFinishing());
    }
}
