/*
 * Runs the app end to end against the stub backend and prints what the splash dialog and the home
 * lists show. It starts the manifest's launcher activity, waits for its dialog, then opens
 * MainActivity separately and prints the item titles of the genre, latest and popular lists once
 * all three have items.
 */
package com.galranix.movies;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.galranix.freemovies2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): runs the app as its users do, against the stub backend, and
 * prints what each screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class comes from the manifest's launch intent rather than being named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        System.out.println("== " + launcher.getSimpleName());
        // The latest dialog is used, which may belong to another splash if one is running.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + ((TextView) dialog.findViewById(R.id.textMassage)).getText());

        // The application-ID check stays in force: the run goes on behind it, as the tests do.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== MainActivity: " + main.getTitle());
        // count() gives 0 while a list is absent, so the wait simply keeps polling until all three
        // exist and have items.
        TestSupport.waitFor(() -> count(main, R.id.genre_rv) > 0 && count(main, R.id.recyclerView) > 0 && count(main, R.id.recyclerViewPopular) > 0);
        print(main, "genres", R.id.genre_rv);
        print(main, "latest movies", R.id.recyclerView);
        print(main, "popular movies", R.id.recyclerViewPopular);
    }

    private static int count(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void print(Activity activity, String label, int id) {
        RecyclerView list = activity.findViewById(id);
        // A 100000-pixel width lets a horizontal list lay out all its items as children, so every
        // title can be read from its children.
        list.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100000, 800);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Titles are joined with ", ", e.g. "A, B, C".
            titles.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText());
        }
        System.out.println(label + ": " + titles);
    }
}
