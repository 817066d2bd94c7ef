/*
 * Robolectric tests of three list pieces: MovieCardAdapter's letter tiles, fade-in and click
 * callback, ServerAdapter's labels, accent and click callback, and GridSpacingDecoration's
 * offsets. Each adapter is attached to a real RecyclerView that is measured and laid out at 1080
 * by 1920, so the view holders exist and can be read by position. MyAppClass.hideImages is static
 * and is put back after each test.
 */
package com.galranix.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galranix.freemovies2020.R;
import com.galranix.movies.adapters.MovieCardAdapter;
import com.galranix.movies.adapters.ServerAdapter;
import com.galranix.movies.api.model.VideoModel;
import com.galranix.movies.model.Category;
import com.galranix.movies.utils.GridSpacingDecoration;
import com.galranix.movies.utils.MyAppClass;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Wrapped in the app theme so inflated card layouts can resolve theme attributes and the app's
     * colours.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @After
    public void reset() {
        // hideImages is static, so leaving it true would turn later tests' cards into letter
        // tiles.
        MyAppClass.hideImages = false;
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Exact measure and layout make the RecyclerView bind its visible children right away,
        // without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private MovieCardAdapter.MovieViewHolder movieCard(RecyclerView list, int position) {
        return (MovieCardAdapter.MovieViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void movieCardsShowLetterTilesWhenImagesAreHiddenAndReportClicks() {
        List<VideoModel> movies = new ArrayList<>();
        // One multi-letter title and one single letter, to show that the tile is the upper-cased
        // title: "Up" gives "UP", and "a" gives "A".
        for (String title : new String[] {"Up", "a"}) {
            movies.add(new Gson().fromJson("{\"title\":\"" + title + "\",\"video_quality\":\"HD\",\"thumbnail_url\":\"http://127.0.0.1:1/t.jpg\"}", VideoModel.class));
        }
        // Set before the adapter binds, so the first layout already uses the letter tiles.
        MyAppClass.hideImages = true;
        MovieCardAdapter adapter = new MovieCardAdapter(movies, context);
        List<VideoModel> clicked = new ArrayList<>();
        adapter.setOnMovieClickListener(clicked::add);
        RecyclerView list = show(adapter, new LinearLayoutManager(context));

        assertEquals("UP", movieCard(list, 0).overlayText.getText().toString());
        assertEquals("A", movieCard(list, 1).overlayText.getText().toString());
        assertEquals(View.INVISIBLE, movieCard(list, 0).image.getVisibility());
        // Tile background colours follow position here: red_400 for position 0 and blue_400 for
        // position 1.
        assertEquals(context.getColor(R.color.red_400), ((ColorDrawable) movieCard(list, 0).parentLayout.getBackground()).getColor());
        assertEquals(context.getColor(R.color.blue_400), ((ColorDrawable) movieCard(list, 1).parentLayout.getBackground()).getColor());
        assertEquals("HD", movieCard(list, 0).qualityText.getText().toString());

        // The first bind fades in.
        assertEquals(0f, movieCard(list, 0).itemView.getAlpha(), 0f);
        // Two seconds of looper time completes the fade, taking alpha from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, movieCard(list, 0).itemView.getAlpha(), 0f);

        // The click lands on the card layout's first child, and the listener must receive the very
        // VideoModel instance at position 1.
        movieCard(list, 1).parentLayout.getChildAt(0).performClick();
        assertSame(movies.get(1), clicked.get(0));

        MyAppClass.hideImages = false;
        // Rebinding by hand after clearing the flag shows the image and hides the letter overlay,
        // so a reused holder does not keep its tile.
        adapter.onBindViewHolder(movieCard(list, 0), 0);
        assertEquals(View.VISIBLE, movieCard(list, 0).image.getVisibility());
        assertEquals(View.GONE, movieCard(list, 0).overlayText.getVisibility());
    }

    @Test
    public void serverCardsAreLabelledAndTheFirstIsAccented() {
        List<Category> servers = new ArrayList<>();
        // Three names map to fixed labels (embed to ALTERNATIVE, youtube to TRAILER, mp4 to PLAY
        // NOW), and any other name shows the server's url instead.
        for (String name : new String[] {"embed", "youtube", "mp4", "other"}) {
            Category server = new Category();
            server.setName(name);
            server.setUrl("http://127.0.0.1/" + name);
            servers.add(server);
        }
        ServerAdapter adapter = new ServerAdapter(context, servers);
        List<String> clicked = new ArrayList<>();
        // The listener records the name and position together, so "youtube1" proves the second
        // card reports its own item and index.
        adapter.setOnServerClickListener((view, obj, position, holder) -> clicked.add(obj.getName() + position));
        RecyclerView list = show(adapter, new LinearLayoutManager(context));

        String[] labels = {"ALTERNATIVE", "TRAILER", "PLAY NOW", "http://127.0.0.1/other"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((ServerAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(i)).title.getText().toString());
        }
        ServerAdapter.ServerViewHolder first = (ServerAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(0);
        ServerAdapter.ServerViewHolder second = (ServerAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(context.getColor(R.color.colorAccent), first.title.getCurrentTextColor());
        // Only the card at position 0 gets the accent colour.
        assertEquals(false, second.title.getCurrentTextColor() == context.getColor(R.color.colorAccent));

        second.card.performClick();
        assertEquals(List.of("youtube1"), clicked);
    }

    @Test
    public void gridSpacingKeepsEqualGaps() {
        List<VideoModel> movies = new ArrayList<>();
        // Six movies in three columns make two rows; the first four children cover one full row
        // and the start of the second.
        for (int i = 0; i < 6; i++) {
            movies.add(new Gson().fromJson("{\"title\":\"M" + i + "\"}", VideoModel.class));
        }
        RecyclerView list = show(new MovieCardAdapter(movies, context), new GridLayoutManager(context, 3));
        // Rows are {left, right, top, bottom} for children 0 to 3 at spacing 30. With the edge,
        // each child's left and right add to 40 (30+10, 20+20, 10+30), neighbours meet at 10+20 =
        // 30, the first row gets a top of 30 and every child a bottom of 30. Without the edge, the
        // sides add to 20 (0+20, 10+10, 20+0), neighbours still meet at 30, only the second row
        // gets a top of 30, and no child gets a bottom.
        int[][] withEdge = {{30, 10, 30, 30}, {20, 20, 30, 30}, {10, 30, 30, 30}, {30, 10, 0, 30}};
        int[][] withoutEdge = {{0, 20, 0, 0}, {10, 10, 0, 0}, {20, 0, 0, 0}, {0, 20, 30, 0}};
        for (int i = 0; i < 4; i++) {
            org.junit.Assert.assertArrayEquals(withEdge[i], offsets(new GridSpacingDecoration(3, 30, true), list, i));
            org.junit.Assert.assertArrayEquals(withoutEdge[i], offsets(new GridSpacingDecoration(3, 30, false), list, i));
        }
    }

    private static int[] offsets(RecyclerView.ItemDecoration decoration, ViewGroup list, int index) {
        Rect rect = new Rect();
        // getItemOffsets writes into rect, which is read back as left, right, top, bottom to match
        // the expected rows.
        decoration.getItemOffsets(rect, list.getChildAt(index), (RecyclerView) list, new RecyclerView.State());
        return new int[] {rect.left, rect.right, rect.top, rect.bottom};
    }
}
