/*
 * Builds the screen from its launch intent. The "title" extra becomes the screen title, and the
 * "url" extra is copied into the arguments of a MoviesTabFragment that replaces the window's
 * content.
 */
package com.galranix.movies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galranix.movies.home.MoviesTabFragment;

/**
 * Lists the movies of the "url" extra page by page, titled with the "title" extra.
 */
public class ItemMovieActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // After a restore, the fragment manager recreates the fragment it already holds, with its
        // arguments, so the fragment is added only on a first creation.
        if (savedInstanceState == null) {
            MoviesTabFragment fragment = new MoviesTabFragment();
            Bundle args = new Bundle();
            args.putString("url", getIntent().getStringExtra("url"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
