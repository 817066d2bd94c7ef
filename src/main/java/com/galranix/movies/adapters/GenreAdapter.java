package com.galranix.movies.adapters;

import android.content.Context;

import com.galranix.movies.model.Category;

import java.util.List;

/**
 * A card per genre, with its name and image, bound as the home cards are.
 */
public class GenreAdapter extends HomeCardAdapter {

    public GenreAdapter(Context context, List<Category> genres, String type) {
        super(context, genres);
    }
}
