/*
 * Plays a web page inside a WebView. The page's URL arrives in the "url" intent extra. JavaScript,
 * pop-up windows, DOM storage and autoplaying media are all enabled. A progress bar covers the
 * load, and when a page finishes the bar is hidden and the WebView is shown. On destroy the
 * WebView is given one last load call.
 */
package com.galranix.movies;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.galranix.freemovies2020.R;

public class EmbedMoviePlayer extends AppCompatActivity {
    private WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embed);
        webView = findViewById(R.id.webView);
        // Null when the launching intent has no "url" extra; the value goes straight to loadUrl.
        String url = getIntent().getStringExtra("url");
        progressBar=(ProgressBar) findViewById(R.id.load);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // With focus disabled, the WebView takes no key focus from the activity.
        webView.setFocusableInTouchMode(false);
        webView.setFocusable(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with the line above, lets page scripts open new windows rather than having them
        // blocked.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Media can begin playing without a tap on the page.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is only assigned in onCreate, so the check covers a destroy that comes before
        // that assignment.
        if (webView != null) {
            webView.loadUrl("");
        }
    }
}
