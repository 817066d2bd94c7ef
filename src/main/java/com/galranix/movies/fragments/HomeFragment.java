/*
 * Hosts a bottom navigation bar with three buttons (movies, home and genre) and swaps the matching
 * child fragment into fragment_container. onCreateView only inflates the layout and keeps the host
 * activity. onViewCreated then looks up the views, applies the dark-theme background, wires the
 * click listeners and shows the home child. Each listener creates a new child, hands it to
 * showFragment, and then recolours all three buttons so that only the chosen one has the primary
 * colour.
 */
package com.galranix.movies.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galranix.freemovies2020.R;
import com.galranix.movies.MainActivity;
import com.galranix.movies.home.MoviesTabFragment;

public class HomeFragment extends Fragment {
    /**
     * Set in onCreateView by casting the host activity, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    private MainActivity mainActivity;
    private ImageButton moviesButton, genreButton;
    private FloatingActionButton homeButton;
    private LinearLayout bottomNavLayout;
    /**
     * Records the child picked by the last tab click and is only ever written. The initial home
     * child shown at startup is not stored here.
     */
    private Fragment currentFragment = null;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainActivity = (MainActivity) getActivity();
        // The view is not attached to the container here because the fragment manager adds the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bottomNavLayout = view.findViewById(R.id.bottom_nav_layout);

        // Reads the "dark" flag from the private "push" preferences, with false as the default.
        // The background is changed only when the flag is true, so the layout's own colour is kept
        // otherwise.
        if (mainActivity.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("dark", false)) {
            bottomNavLayout.setBackgroundColor(getResources().getColor(R.color.nav_head_bg));
        }

        genreButton = view.findViewById(R.id.genre);
        homeButton = view.findViewById(R.id.home);
        moviesButton = view.findViewById(R.id.movies);

        // The starting colours mark the home button as selected, which matches the home child
        // shown at the end of this method.
        homeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        moviesButton.setColorFilter(getActivity().getResources().getColor(R.color.grey_40));
        genreButton.setColorFilter(getActivity().getResources().getColor(R.color.grey_40));

        // Every click builds a new child instance, so a tab's previous state is lost when the user
        // switches away and comes back, even on a repeat click of the same tab.
        moviesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment = new MoviesTabFragment();
                showFragment(currentFragment);
                moviesButton.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary));
                genreButton.setColorFilter(getActivity().getResources().getColor(R.color.grey_40));
                homeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey_40)));
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fully qualified name is needed because the nested home fragment has the same
                // simple name as this class.
                currentFragment = new com.galranix.movies.home.HomeFragment();
                showFragment(currentFragment);
                moviesButton.setColorFilter(getActivity().getResources().getColor(R.color.grey_40));
                genreButton.setColorFilter(getActivity().getResources().getColor(R.color.grey_40));
                homeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
            }
        });

        genreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment = new GenreFragment();
                showFragment(currentFragment);
                moviesButton.setColorFilter(getActivity().getResources().getColor(R.color.grey_40));
                genreButton.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary));
                homeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey_40)));
            }
        });
        // Runs on every view creation, so when the view is rebuilt the home tab is shown again,
        // matching the colours set above.
        showFragment(new com.galranix.movies.home.HomeFragment());
    }

    /**
     * Returns false only when given null; the callers here always pass a new instance and ignore
     * the result.
     */
    private boolean showFragment(Fragment f) {

        if (f != null) {
            // The child fragment manager keeps the tab fragments scoped to this fragment's
            // container and lifecycle.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, f);
            // No back-stack entry is added, so pressing back does not return to the previous tab.
            transaction.commit();

            return true;
        }
        return false;
    }
}
