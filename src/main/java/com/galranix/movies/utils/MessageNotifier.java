/*
 * Wraps the given activity and shows each text as a short Toast on it.
 */
package com.galranix.movies.utils;

import android.app.Activity;
import android.widget.Toast;

public class MessageNotifier {

    private Activity activity;

    public MessageNotifier(Activity activity) {
        this.activity = activity;
    }

    public void show(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
