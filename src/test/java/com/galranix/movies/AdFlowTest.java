/*
 * Robolectric tests of the ad gates that stand before starting an activity: the splash's
 * startActivityAfterAds, AdHelper.showAdThenLaunch and showAdIfDue, plus the banner from
 * AdsLoader.loadAds. Each test sets AdConfig's static fields, runs the call, and checks through
 * the shadowed activity that the target intent was started at the expected moment; posted work is
 * run by idling the main looper. reset() runs both before and after every test, because the
 * AdConfig fields and the consent status are static and would otherwise carry over.
 */
package com.galranix.movies;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.galranix.movies.utils.AdConfig;
import com.galranix.movies.utils.AdHelper;
import com.galranix.movies.utils.AdsLoader;

import consent.sdk.core.ConsentInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Interstitials before a screen (splash and AdHelper) and the banner. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * The source of launches; afterAds replaces it with the splash, so launched() reads whichever
     * activity started the target.
     */
    private Activity activity;
    private Intent target;

    @Before
    public void setUp() {
        // Called here as well as through @After, so even the first test starts from the defaults.
        reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        target = new Intent(activity, MainActivity.class);
    }

    @After
    public void reset() {
        AdConfig.adNetwork = AdConfig.directAdNetwork = AdConfig.intervalAdNetwork = AdConfig.adType = "off";
        AdConfig.fbInterstitialPlacementId = AdConfig.adMobInterstitialUnitId = "";
        AdConfig.fbInterstitialId = AdConfig.admobInterstitialId = "";
        AdConfig.adCounter = 0;
        AdConfig.adInterval = 3;
        // UNKNOWN consent is the baseline; splashAdMobInterstitial switches it to NON_PERSONALIZED
        // for one run.
        ConsentInfo.setConsentStatus(ConsentInfo.ConsentStatus.UNKNOWN);
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper, which is how posted launches and
        // dismissals happen in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean launched() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity pops the intent, so each start is seen once. filterEquals ignores
        // extras and compares action, data, type, class, package and categories.
        return next != null && next.filterEquals(target);
    }

    /** Splash as ads and source activity: ends on MainActivity, finished; returns the splash. */
    private InterAdsLoadActivity afterAds(String network) {
        AdConfig.adNetwork = network;
        InterAdsLoadActivity splash = Robolectric.buildActivity(InterAdsLoadActivity.class).setup().get();
        activity = splash;
        // The splash is both host and source, so the launch is recorded on it and it is the one
        // expected to finish.
        splash.startActivityAfterAds(splash, target);
        if (!network.equals("off")) { // posted: nothing happens before the looper runs it
            assertFalse(launched() || splash.isFinishing());
            idle();
        }
        // Whatever the network or ids, the run ends with the target started and the splash
        // finishing.
        assertTrue(launched());
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashFacebookInterstitial() {
        AdConfig.fbInterstitialPlacementId = "fb-placement";
        // With and without a placement id, the progress view ends hidden, so a missing id still
        // lets the splash move on.
        assertEquals(View.GONE, afterAds("fb").adsProgress.getVisibility());
        AdConfig.fbInterstitialPlacementId = "";
        assertEquals(View.GONE, afterAds("fb").adsProgress.getVisibility());
    }

    @Test
    public void splashAdMobInterstitial() {
        AdConfig.adMobInterstitialUnitId = "admob-unit";
        assertEquals(View.GONE, afterAds("ad").adsProgress.getVisibility());
        // Non-personalized consent must also reach the launch.
        ConsentInfo.setConsentStatus(ConsentInfo.ConsentStatus.NON_PERSONALIZED);
        afterAds("ad");
        AdConfig.adMobInterstitialUnitId = "";
        assertEquals(View.GONE, afterAds("ad").adsProgress.getVisibility());
    }

    @Test
    public void splashWithoutAdNetwork() {
        // An unrecognised network name still defers the launch to the looper like a real one; only
        // "off" launches at once.
        afterAds("xyz");
        afterAds("off");
    }

    @Test
    public void showAdThenLaunch() {
        // For each network, with and without an ad id: a wait dialog shows and no launch happens
        // until the looper runs, after which the target is started and the dialog is closed.
        for (String network : new String[] {"fb", "ad"}) {
            AdConfig.directAdNetwork = network;
            for (String id : new String[] {"ad-id", ""}) {
                AdConfig.fbInterstitialId = AdConfig.admobInterstitialId = id;
                AdHelper.showAdThenLaunch(activity, target);
                Dialog wait = ShadowDialog.getLatestDialog();
                assertTrue(wait.isShowing());
                assertFalse(launched());
                idle();
                assertTrue(network + id, launched());
                assertFalse(wait.isShowing());
            }
        }
        // An unknown direct network launches without waiting for the looper and leaves no wait
        // dialog showing.
        AdConfig.directAdNetwork = "xyz";
        AdHelper.showAdThenLaunch(activity, target);
        assertTrue(launched());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showAdIfDue() {
        for (String network : new String[] {"fb", "ad"}) {
            AdConfig.intervalAdNetwork = network;
            for (String id : new String[] {"ad-id", ""}) {
                AdConfig.fbInterstitialId = AdConfig.admobInterstitialId = id;
                AdConfig.adCounter = 0;
                // Calls 1 and 2 launch at once and raise adCounter to 1 and 2; the third reaches
                // adInterval (3) and waits.
                for (int i = 1; i < 3; i++) {
                    AdHelper.showAdIfDue(activity, target);
                    assertTrue(launched());
                    assertEquals(i, AdConfig.adCounter);
                }
                AdHelper.showAdIfDue(activity, target);
                assertFalse(launched()); // at the interval: waits for the ad
                idle();
                assertTrue(launched());
                // After the deferred launch, the counter is back to 0 when an ad id was set, and
                // stays at 3 when the id is empty.
                assertEquals(network + id, id.isEmpty() ? 3 : 0, AdConfig.adCounter);
            }
        }
    }

    @Test
    public void bannerForFbAndAdMobOnly() {
        // Each adType is paired with the banner class expected as the holder's first child; null
        // means no child at all.
        Object[][] cases = {{"fb", com.facebook.ads.AdView.class},
                {"ad", com.google.android.gms.ads.AdView.class}, {"off", null}};
        for (Object[] c : cases) {
            AdConfig.adType = (String) c[0];
            RelativeLayout holder = new RelativeLayout(activity);
            AdsLoader.loadAds(activity, holder);
            // The holder is visible only when a banner was added, and gone for "off".
            assertEquals(c[1] == null ? View.GONE : View.VISIBLE, holder.getVisibility());
            assertEquals(c[1], holder.getChildCount() == 0 ? null : holder.getChildAt(0).getClass());
        }
    }
}
