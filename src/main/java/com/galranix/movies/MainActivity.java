/*
 * Puts a HomeFragment in place of the window's content when the activity is created for the first
 * time.
 */
package com.galranix.movies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galranix.movies.fragments.HomeFragment;

/**
 * Hosts fragments.HomeFragment, whose bottom bar switches between the app's tabs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its HomeFragment back from the fragment manager, so a new one
        // is added only when there is no saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new HomeFragment())
                    .commit();
        }
    }
}
