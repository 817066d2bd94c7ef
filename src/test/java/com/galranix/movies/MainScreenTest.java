/*
 * Exercises MainActivity under Robolectric with the stub backend: bottom-bar tab switching and
 * button colours, the dark setting, the "more" buttons that start ItemMovieActivity with a list
 * URL and title, and the one-time promotion popup. start() and tab() are shared with HomeFeedTest,
 * which opens the feed the same way. Popup settings are static on AdConfig and MyAppClass, so
 * tearDown resets them after each test.
 */
package com.galranix.movies;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galranix.freemovies2020.R;
import com.galranix.movies.adapters.GenreAdapter;
import com.galranix.movies.adapters.MovieCardAdapter;
import com.galranix.movies.fragments.GenreFragment;
import com.galranix.movies.home.HomeFragment;
import com.galranix.movies.home.MoviesTabFragment;
import com.galranix.movies.utils.AdConfig;
import com.galranix.movies.utils.MyAppClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** MainActivity: bottom bar and tabs, "more" buttons and ItemMovieActivity, promotion popup. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Robolectric's application, used for colours, preferences and started-activity intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @After
    public void tearDown() {
        AdConfig.popupEnabled = "n";
        AdConfig.popupTitle = AdConfig.popupVersion = AdConfig.popupDescription = AdConfig.popupPackageName = "";
        // popupShown is static and survives across tests; leaving it true would stop later tests
        // from seeing the popup.
        MyAppClass.popupShown = false;
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment tab(MainActivity main) {
        // The activity's first fragment hosts the tabs; pending transactions are run so that a tab
        // chosen by a click is in place before the lookup.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        home.getChildFragmentManager().executePendingTransactions();
        return home.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Clicks a bar button (0: none): its tab shows and it alone is colorPrimary, the others grey_40. */
    private Fragment choose(MainActivity main, int click, Class<?> tab) {
        // Passing 0 checks the starting state, where home must be the chosen button.
        int chosen = click == 0 ? R.id.home : click;
        if (click != 0) main.findViewById(click).performClick();
        Fragment shown = tab(main);
        assertTrue(tab.isInstance(shown));
        for (int id : new int[] {R.id.movies, R.id.genre, R.id.home}) {
            int colour = app.getColor(id == chosen ? R.color.colorPrimary : R.color.grey_40);
            ImageButton button = main.findViewById(id);
            // Home is coloured through its background tint, the other two through an SRC_ATOP
            // colour filter, so each is compared differently.
            if (id == R.id.home) assertEquals(colour, button.getBackgroundTintList().getDefaultColor());
            else assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP), button.getColorFilter());
        }
        return shown;
    }

    private static RecyclerView waitForItems(Fragment f, int count) {
        // Relies on the tab fragment's root view being the list itself.
        RecyclerView list = (RecyclerView) f.getView();
        // Waits for at least count, then asserts equality, so a list that overshoots, e.g. from
        // duplicate pages, fails.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= count);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void bottomBarSwitchesTabsAndColoursTheChosenButton() {
        MainActivity main = start();
        choose(main, 0, HomeFragment.class);
        assertTrue(waitForItems(choose(main, R.id.movies, MoviesTabFragment.class), 10).getAdapter() instanceof MovieCardAdapter);
        RecyclerView grid = waitForItems(choose(main, R.id.genre, GenreFragment.class), 4);
        assertTrue(grid.getAdapter() instanceof GenreAdapter && grid.getLayoutManager() instanceof GridLayoutManager);
        choose(main, R.id.home, HomeFragment.class);
    }

    @Test
    public void darkSettingColoursTheBottomBar() {
        assertEquals(0xFFFFFFFF, barColour());
        // barColour() starts a new activity each call, so the second one reads the dark flag just
        // committed.
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("dark", true).commit();
        assertEquals(app.getColor(R.color.nav_head_bg), barColour());
    }

    private static int barColour() {
        return ((ColorDrawable) start().findViewById(R.id.bottom_nav_layout).getBackground()).getColor();
    }

    @Test
    public void moreButtonsOpenItemMovieActivityWhichListsTheUrlPageByPage() {
        MainActivity main = start();
        // Popular gets "&&limit=21&&page=" appended, while movies passes its URL unchanged.
        Intent popular = more(main, R.id.btn_more_popular, new AdConfig().getPopularMoviesUrl() + "&&limit=21&&page=", "Popular Movies");
        Intent movies = more(main, R.id.btn_more_movie, new AdConfig().getMoviesUrl(), "Movies");
        // popular: limit 21, so all 12 on page 1; movies: pages of 10
        waitForItems(open(popular), 12);
        Fragment list = open(movies);
        // Scrolling to position 9, the last of the first page of 10, makes the list fetch page 2,
        // bringing it to 12.
        waitForItems(list, 10).scrollToPosition(9);
        waitForItems(list, 12);
    }

    private Intent more(MainActivity main, int button, String url, String title) {
        main.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
        return intent;
    }

    private static Fragment open(Intent intent) {
        ItemMovieActivity item = Robolectric.buildActivity(ItemMovieActivity.class, intent).setup().get();
        // The activity's title comes from the intent's "title" extra.
        assertEquals(intent.getStringExtra("title"), item.getTitle().toString());
        return item.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void promotionPopupShowsOnceAndOpensTheStore() {
        AdConfig.popupEnabled = "y";
        AdConfig.popupTitle = "Movies Pro";
        AdConfig.popupVersion = "2.0";
        AdConfig.popupDescription = "No ads";
        AdConfig.popupPackageName = "com.example.pro";
        start();
        assertEquals(1, popups().size());
        Dialog dialog = popups().get(0);
        assertTrue(dialog.isShowing() && MyAppClass.popupShown);
        String texts = "";
        for (int id : new int[] {R.id.txttitle, R.id.txt_versi, R.id.textdesc}) {
            texts += ((TextView) dialog.findViewById(id)).getText() + "|";
        }
        assertEquals("Movies Pro|2.0|No ads|", texts);

        dialog.findViewById(R.id.text_innstal).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.pro", store.getDataString());
        // The install button starts the store intent and dismisses the dialog.
        assertFalse(dialog.isShowing());

        start();
        // The second activity sees popupShown set and shows no further popup, so the count stays
        // 1.
        assertEquals(1, popups().size());
    }

    /** Shown promotion dialogs (another test's splash screen may show its own dialog late). */
    private static List<Dialog> popups() {
        // Only dialogs holding the promotion layout's title view are counted.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.txttitle) != null).collect(Collectors.toList());
    }
}
