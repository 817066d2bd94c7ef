/*
 * Drives the home feed inside MainActivity under Robolectric against the shared stub backend. It
 * checks that the slider, genre, latest and popular lists fill to fixed counts, that the slider
 * rotates with a single timer, and that settings and slider_type choose what is shown. It also
 * covers refresh, failed or offline loads, and the native ad area. Tests change static AdConfig
 * and AppSettings fields and the backend's catalog JSON in place, so tearDown puts every one of
 * them back before the next test runs.
 */
package com.galranix.movies;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.galranix.freemovies2020.R;
import com.galranix.movies.utils.AdConfig;
import com.galranix.movies.utils.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.function.Supplier;

import backend.StubBackend;

/** home.HomeFragment, the feed: slider, genres, latest and popular movies, errors, refresh and native ad. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Shared, process-wide backend from TestSupport; catalog edits made here outlive the test
     * unless tearDown undoes them.
     */
    private StubBackend backend;
    /**
     * Set by each open() call, so it holds the most recently opened feed; the slider task is built
     * with it.
     */
    private Fragment feed;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        backend.catalog().getAsJsonObject("slider").addProperty("slider_type", "movie");
        AppSettings.showGenres = true;
        AdConfig.nativeAdType = "off";
        AdConfig.admobNativeId = AdConfig.fbNativeId = "";
        AdConfig.serverUrl = backend.url();
    }

    /**
     * Each call builds a fresh MainActivity, so a test that opens twice gets two independent feeds
     * and the first stays usable.
     */
    private View open() {
        feed = MainScreenTest.tab(MainScreenTest.start());
        return feed.getView();
    }

    /** Opens the feed and waits until its slider, latest and popular requests are answered. */
    private View start() {
        View v = open();
        // Genres are left out of this wait because showGenres may switch that list off; assertTrue
        // fails if the 10 s deadline in waitFor passes first.
        assertTrue(TestSupport.waitFor(() -> v.findViewById(R.id.lythomeid).getVisibility() == View.VISIBLE
                && count(v, R.id.recyclerView) > 0 && count(v, R.id.recyclerViewPopular) > 0));
        return v;
    }

    private static int count(View v, int id) {
        // Reads the adapter's item count, not the laid-out children, so off-screen items count
        // too.
        return ((RecyclerView) v.findViewById(id)).getAdapter().getItemCount();
    }

    private static int slides(View v) {
        return ((ViewPager) v.findViewById(R.id.viewPager)).getAdapter().getCount();
    }

    /** Waits for, then checks, 3 slides, 4 genres, 12 latest and 6 popular movies. */
    private static void assertAllLoaded(View v) {
        // One joined string lets a single wait and assert cover all four lists and show every
        // count on failure, e.g. "3 4 0 6" when latest has not arrived.
        Supplier<String> counts = () -> slides(v) + " " + count(v, R.id.genre_rv) + " " + count(v, R.id.recyclerView) + " " + count(v, R.id.recyclerViewPopular);
        TestSupport.waitFor(() -> counts.get().equals("3 4 12 6"));
        assertEquals("3 4 12 6", counts.get());
    }

    /** "+" for each view shown, "-" for each hidden. */
    private static String shown(View v, int... ids) {
        String s = "";
        // isShown also needs every ancestor visible; e.g. a visible view followed by a hidden one
        // gives "+-".
        for (int id : ids) s += v.findViewById(id).isShown() ? "+" : "-";
        return s;
    }

    @Test
    public void feedShowsSliderGenresLatestAndPopularAndRotatesTheSlider() throws Exception {
        View v = start();
        assertAllLoaded(v);

        ViewPager pager = v.findViewById(R.id.viewPager);
        // The task class is nested and non-public, so it is reached by reflection and built with
        // the feed as its only argument.
        Constructor<?> task = Class.forName("com.galranix.movies.home.HomeFragment$SliderTask").getDeclaredConstructors()[0];
        task.setAccessible(true);
        // Each run moves one page on and wraps after the last of the 3 slides: 0 to 1, 1 to 2,
        // then 2 back to 0.
        for (int page : new int[] {1, 2, 0}) {
            ((Runnable) task.newInstance(feed)).run();
            TestSupport.waitFor(() -> pager.getCurrentItem() == page);
            assertEquals(page, pager.getCurrentItem());
        }
    }

    private static Set<Thread> timers() {
        // java.util.Timer threads are named "Timer-" plus a number by default, which is how slider
        // timers are recognised.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void resumingAgainKeepsOneSliderTimer() {
        // Timer threads still alive from earlier tests are recorded so that only threads started
        // here are counted.
        Set<Thread> before = timers();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 3; i++) main.pause().resume();
        Supplier<Long> started = () -> timers().stream().filter(t -> !before.contains(t)).count();
        // Cancelled timers' threads may take a moment to end, hence waiting until at most one new
        // thread remains.
        TestSupport.waitFor(() -> started.get() <= 1);
        assertEquals(1L, (long) started.get());
    }

    @Test
    public void sliderTypeAndShowGenresDecideWhatIsShown() {
        AppSettings.showGenres = false;
        // With "image" the stub catalog yields 2 slides instead of the 3 that "movie" gives.
        backend.catalog().getAsJsonObject("slider").addProperty("slider_type", "image");
        View v = start();
        assertEquals(2, slides(v));

        backend.catalog().getAsJsonObject("slider").addProperty("slider_type", "disable");
        View disabled = start();
        assertEquals("-", shown(disabled, R.id.slider_layout));
        assertEquals(0, slides(disabled));
        // v is the first feed and disabled the second; both were built with showGenres false, so
        // their genre counts must sum to 0.
        assertEquals(0, count(v, R.id.genre_rv) + count(disabled, R.id.genre_rv));
    }

    /** Runs the swipe layout's refresh listener, as a pull does. */
    private static void pull(View v) throws Exception {
        // SwipeRefreshLayout keeps its listener in this private field with no getter, so it is
        // read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v.findViewById(R.id.swipe_layout))).onRefresh();
    }

    @Test
    public void pullToRefreshReloadsWithoutDuplicates() throws Exception {
        View v = start();
        assertAllLoaded(v);
        pull(v);
        // Same counts again: a reload that appended instead of replacing would give, e.g., 24
        // latest.
        assertAllLoaded(v);
    }

    @Test
    public void failedOrOfflineLoadShowsTheErrorLayout() {
        // Nothing is expected to answer on port 1 of the loopback, so every request fails.
        AdConfig.serverUrl = "http://127.0.0.1:1/api/";
        View v = open();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(TestSupport.waitFor(() -> shown(v, R.id.coordinator_lyt, R.id.scrollView).equals("+-")
                && app.getString(R.string.fetch_error).equals(ShadowToast.getTextOfLatestToast())));

        // With no active network the feed shows the no-internet text in the same error layout.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View offline = open();
        assertEquals(app.getString(R.string.no_internet), ((TextView) offline.findViewById(R.id.tv_noitem)).getText().toString());
        assertEquals("+-", shown(offline, R.id.coordinator_lyt, R.id.scrollView));
    }

    @Test
    public void refreshWhoseRequestsFailLeavesTheListsConsistent() throws Exception {
        View v = start();
        assertAllLoaded(v);
        AdConfig.serverUrl = "http://127.0.0.1:1/api/";
        pull(v);
        assertTrue(TestSupport.waitFor(() -> shown(v, R.id.coordinator_lyt).equals("+")));
        for (int id : new int[] {R.id.genre_rv, R.id.recyclerView, R.id.recyclerViewPopular}) {
            RecyclerView list = v.findViewById(id);
            // Scrolling lays the list out again, so the child count reflects what the adapter now
            // reports after the failed reload.
            list.scrollBy(2000, 0);
            assertEquals(0, list.getChildCount());
        }
    }

    @Test
    public void failuresAfterLeavingTheFeedAndTabsAreIgnored() throws Exception {
        // The socket accepts connections but never replies, so requests stay pending while the
        // activity is destroyed; closing it at the end of the block makes them fail afterwards.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            AdConfig.serverUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/api/";
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Opening the movies and genre tabs starts their requests too, so their failures also
            // arrive after destruction.
            for (int button : new int[] {R.id.movies, R.id.genre}) {
                main.get().findViewById(button).performClick();
                MainScreenTest.tab(main.get());
            }
            main.pause().stop().destroy();
        }
        // Idling the looper for a second lets the late failure callbacks run; the test fails only
        // if one of them throws.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void nativeAdFollowsNativeAdType() {
        AdConfig.nativeAdType = "ad";
        AdConfig.admobNativeId = "admob-native";
        // "ad" shows the first template and hides the second container.
        assertEquals("++-", shown(start(), R.id.lytNative, R.id.my_template, R.id.native_ad_container));

        AdConfig.nativeAdType = "fb";
        AdConfig.fbNativeId = "fb-native";
        View v = start();
        assertEquals("+-+", shown(v, R.id.lytNative, R.id.my_template, R.id.native_ad_container));
        // The second container must also be filled with a title, not just made visible.
        assertTrue(((TextView) v.findViewById(R.id.native_ad_container).findViewById(R.id.native_ad_title)).length() > 0);

        AdConfig.nativeAdType = "off";
        assertEquals("-", shown(start(), R.id.lytNative));
    }
}
