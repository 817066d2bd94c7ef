/*
 * Builds a three-column RecyclerView grid of genres and fills it from one Volley GET of AdConfig's
 * genre URL. Each object in the JSON array becomes a Category appended to the list the
 * GenreAdapter shares, and then the adapter is told the whole set changed. A failed request only
 * shows a toast and leaves the grid empty. The request is sent every time the view is created.
 */
package com.galranix.movies.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.galranix.freemovies2020.R;
import com.galranix.movies.adapters.GenreAdapter;
import com.galranix.movies.model.Category;
import com.galranix.movies.utils.AdConfig;
import com.galranix.movies.utils.MessageNotifier;
import com.galranix.movies.utils.VolleyManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The genre tab: every genre from the backend in a grid.
 */
public class GenreFragment extends Fragment {
    /**
     * The adapter shares this list by reference, and the response listener appends to it.
     */
    private List<Category> genres = new ArrayList<>();
    private GenreAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new GenreAdapter(getContext(), genres, "genre");
        recyclerView.setAdapter(adapter);

        // A null request body makes this a plain GET; the view is returned at once and fills in
        // when the response arrives.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, new AdConfig().getGenreUrl(), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject object = response.optJSONObject(i);
                    Category genre = new Category();
                    genre.setId(object.optString("genre_id"));
                    // The genre's name goes into url, because that is the field HomeCardAdapter
                    // shows as the card title.
                    genre.setUrl(object.optString("name"));
                    genre.setImageUrl(object.optString("image_url"));
                    genres.add(genre);
                }
                // The list has only grown from empty here, so a full refresh redraws every card.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The fragment may already be detached when the error arrives. getActivity() is
                // then null and getString would throw, so the toast is skipped.
                if (getActivity() != null) new MessageNotifier(getActivity()).show(getString(R.string.fetch_error));
            }
        });
        VolleyManager.getInstance(getContext()).addToRequestQueue(request);
        return recyclerView;
    }
}
