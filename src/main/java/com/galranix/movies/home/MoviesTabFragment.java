/*
 * Shows a three-column, spaced grid of VideoModel cards and pages through a backend list by
 * appending a page number to a base URL. onCreateView makes the first request, and the scroll
 * listener asks for the next page once the list can no longer scroll down. loadPage and its two
 * callbacks share page, loading and lastPage: loading blocks a second request while one is out,
 * and an empty page stops further paging.
 */
package com.galranix.movies.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galranix.freemovies2020.R;
import com.galranix.movies.adapters.MovieCardAdapter;
import com.galranix.movies.api.model.VideoModel;
import com.galranix.movies.utils.AdConfig;
import com.galranix.movies.utils.GridSpacingDecoration;
import com.galranix.movies.utils.MessageNotifier;
import com.galranix.movies.utils.VolleyManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A grid of the movies at the "url" argument (all movies by default), one page appended each time
 * the list is scrolled to its end.
 */
public class MoviesTabFragment extends Fragment {
    private List<VideoModel> movies = new ArrayList<>();
    private MovieCardAdapter adapter;
    private String url;
    /**
     * The 1-based number of the next page to request; it grows only after a successful response.
     */
    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, the base URL is AdConfig's movies URL, which ends in "page=" so the
        // number can follow.
        url = getArguments() != null ? getArguments().getString("url") : new AdConfig().getMoviesUrl();
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Uses the same column count as the layout manager; the true flag also pads the outer
        // edges of the grid.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 10, true));
        adapter = new MovieCardAdapter(movies, getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) turns false at the bottom. The flags then keep out a
                // second request while one is in flight, and any request after an empty page.
                if (!loading && !lastPage && !recyclerView.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        loadPage();
        return recyclerView;
    }

    private void loadPage() {
        // Set before the request is queued, so scroll events during the request are ignored.
        loading = true;
        // Plain concatenation: with the default URL, the second request ends in "&&page=2".
        StringRequest request = new StringRequest(url + page, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VideoModel[] items = new Gson().fromJson(response, VideoModel[].class);
                loading = false;
                // An empty page marks the end. page still advances, but no further request is
                // made.
                lastPage = items.length == 0;
                page++;
                movies.addAll(Arrays.asList(items));
                // After addAll, the new items occupy the tail. For example, 18 movies plus 18 more
                // gives a size of 36, so positions 18 to 35 are announced as inserted.
                adapter.notifyItemRangeInserted(movies.size() - items.length, items.length);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing loading without advancing page lets the next scroll to the end retry
                // the same page.
                loading = false;
                if (getActivity() != null) new MessageNotifier(getActivity()).show(getString(R.string.fetch_error));
            }
        });
        VolleyManager.getInstance(getContext()).addToRequestQueue(request);
    }
}
