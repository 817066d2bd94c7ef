/*
 * Checks two small pieces: EmbedMoviePlayer loads the URL from its intent into a WebView and hides
 * its progress view once the page finishes, and VolleyManager hands out one instance and one queue
 * whose requests reach the stub backend.
 */
package com.galranix.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.toolbox.StringRequest;
import com.galranix.freemovies2020.R;
import com.galranix.movies.utils.AdConfig;
import com.galranix.movies.utils.VolleyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerAndQueueTest {

    @Test
    public void embeddedPlayerLoadsItsUrlAndHidesTheProgressWhenThePageFinishes() {
        // Nothing is fetched; the WebView shadow only records the URL passed to it.
        String url = "http://127.0.0.1:1/embed/7";
        EmbedMoviePlayer player = Robolectric.buildActivity(EmbedMoviePlayer.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbedMoviePlayer.class).putExtra("url", url)).setup().get();
        WebView webView = player.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, player.findViewById(R.id.load).getVisibility());

        // The page-finished callback is called directly on the installed client, standing in for a
        // finished load.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, player.findViewById(R.id.load).getVisibility());
    }

    @Test
    public void volleyManagerSharesOneQueueThatReachesTheBackend() {
        TestSupport.backend();
        VolleyManager manager = VolleyManager.getInstance(RuntimeEnvironment.getApplication());
        // Two lookups with the same context must return the same object.
        assertSame(manager, VolleyManager.getInstance(RuntimeEnvironment.getApplication()));
        assertSame(manager.getRequestQueue(), manager.getRequestQueue());

        List<String> answers = new ArrayList<>();
        // The error listener also adds an entry, so the wait ends on failure too and the assert
        // message shows what came back.
        manager.addToRequestQueue(new StringRequest(new AdConfig().getGenreUrl(), answers::add, error -> answers.add("error")));
        assertTrue(TestSupport.waitFor(() -> !answers.isEmpty()));
        assertTrue(answers.get(0), answers.get(0).contains("genre_id"));
    }
}
