/*
 * Builds a movie home screen: a rotating slider, an optional genre strip, horizontal rows of
 * newest and popular movies, a native ad, and a one-time promotional dialog. onViewCreated binds
 * each view and adapter to a list field. When a network is present, it then sends Volley GET
 * requests whose callbacks parse JSON into Category objects, append them to those same lists and
 * notify the adapters. Only a successful slider response turns the progress bar off and reveals
 * the content. Swipe-to-refresh clears every list before repeating the requests, and a Timer
 * started in onResume and cancelled in onPause advances the slider every five seconds.
 */
package com.galranix.movies.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.galranix.freemovies2020.R;
import com.galranix.movies.ItemMovieActivity;
import com.galranix.movies.MainActivity;
import com.galranix.movies.adapters.GenreAdapter;
import com.galranix.movies.adapters.HomeCardAdapter;
import com.galranix.movies.model.Category;
import com.galranix.movies.utils.AdConfig;
import com.galranix.movies.utils.AdsLoader;
import com.galranix.movies.utils.AppSettings;
import com.galranix.movies.utils.MessageNotifier;
import com.galranix.movies.utils.MyAppClass;
import com.galranix.movies.utils.NetworkChecker;
import com.galranix.movies.utils.VolleyManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.viewpagerindicator.CirclePageIndicator;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * These lists, and popularItems below, are passed by reference to their adapters in
     * onViewCreated. The loaders append to them and refresh clears them, so they must be changed
     * in place and never reassigned, or the adapters would keep showing stale lists.
     */
    private List<Category> sliderItems = new ArrayList<>();
    private List<Category> newMovieItems = new ArrayList<>();
    private List<Category> genreItems = new ArrayList<>();
    private RecyclerView newMoviesRecycler;
    private RecyclerView genreRecycler;
    private HomeCardAdapter newMoviesAdapter;
    private GenreAdapter genreAdapter;
    private AdConfig appConfig;
    /**
     * Replaced on every onResume because a cancelled java.util.Timer cannot schedule further
     * tasks; it is first created in onViewCreated so the first onResume has one to cancel.
     */
    private Timer sliderTimer;

    public ProgressBar loadingProgress;
    ViewPager viewPager;
    private SliderAdapter sliderAdapter;
    CirclePageIndicator pageIndicator;
    private Button moreMoviesButton;
    private Button morePopularButton;
    private RecyclerView popularRecycler;
    /**
     * Used by loadNewMovies and loadPopularMovies; loadGenres and loadSlider instead build a fresh
     * Volley queue on each call.
     */
    private VolleyManager requestQueue;
    private LinearLayout homeLayout;
    private TextView noItemText;
    /**
     * Panel shown in the empty, failed and offline cases, usually in place of scrollView.
     */
    private CoordinatorLayout coordinatorLayout;
    private SwipeRefreshLayout swipeRefresh;
    private NestedScrollView scrollView;
    /**
     * Hidden when the slider response reports slider_type "disable".
     */
    private View sliderLayout;
    private HomeCardAdapter popularAdapter;
    private List<Category> popularItems =  new ArrayList<>();
    private List<Object> extraItems = new ArrayList<>();
    private RelativeLayout genreLayout;

    private LinearLayout adChoicesContainer;
    private RelativeLayout adView;
    private LinearLayout nativeAdView;
    private RelativeLayout nativeAdHolder;

    /**
     * Set in onCreateView and used as the context for the three horizontal layout managers.
     */
    private MainActivity mainActivity;
    /**
     * Google native template, made visible only in the "ad" branch of loadAds.
     */
    private TemplateView templateView;

    /**
     * Container that bindFacebookAd inflates the ad view into; visible only in the "fb" branch of
     * loadAds.
     */
    private NativeAdLayout nativeAdLayout;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity is cast to MainActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_home, null);
    }

    /**
     * Fetches the genre list and appends one Category per entry, storing genre_id as id, name in
     * the url property and image_url as image. An entry missing a key throws JSONException inside
     * the loop and only that entry is skipped.
     */
    private void loadGenres(){
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, appConfig.getGenreUrl(), null, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Every loader stops the refresh spinner in its own callback, so the spinner ends
                // when the first of the parallel requests answers, not the last.
                swipeRefresh.setRefreshing(false);
                // A response whose JSON text is under 10 characters counts as empty and reveals
                // the empty panel; for example "[]" has length 2. Longer responses hide the panel.
                if (String.valueOf(response).length() < 10){
                    coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    coordinatorLayout.setVisibility(View.GONE);
                }
                for (int i = 0; i < response.length(); i++) {
                    try {

                        JSONObject object = response.getJSONObject(i);

                        Category item = new Category();
                        item.setId(object.getString("genre_id"));
                        item.setUrl(object.getString("name"));
                        item.setImageUrl(object.getString("image_url"));
                        genreItems.add(item);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                genreAdapter.notifyDataSetChanged();
            }
        }, new com.android.volley.Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefresh.setRefreshing(false);
                // Once the fragment has left its activity there is nothing to show the message in.
                if (getActivity() != null) new MessageNotifier(getActivity()).show(getString(R.string.fetch_error));
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
        });

        // This builds a new Volley RequestQueue on each call, using getContext().
        com.android.volley.toolbox.Volley.newRequestQueue(getContext()).add(request);
    }

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment after a
     * configuration change or process restart.
     */
    public HomeFragment() {
    }

    /**
     * Maps every element of the latest-movies array to a Category with slug "movie", the title in
     * the url property, release as subtitle, video_quality as summary and videos_id as id.
     */
    private void loadNewMovies(){
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, appConfig.getLatestMoviesUrl(), null, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                swipeRefresh.setRefreshing(false);
                for (int i = 0; i < response.length(); i++) {
                    try {

                        JSONObject object = response.getJSONObject(i);

                        Category item = new Category();
                        item.setImageUrl(object.getString("thumbnail_url"));
                        item.setUrl(object.getString("title"));
                        item.setSlug("movie");
                        item.setSubtitle(object.getString("release"));
                        item.setSummary(object.getString("video_quality"));
                        item.setId(object.getString("videos_id"));
                        newMovieItems.add(item);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                newMoviesAdapter.notifyDataSetChanged();
            }
        }, new com.android.volley.Response.ErrorListener() {


            // Failures are ignored here: newMovieItems keeps what it held and the row gets nothing
            // new.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.addToRequestQueue(request);

    }

    /**
     * Same field mapping as loadNewMovies, but for the popular URL, feeding the popular row.
     */
    private void loadPopularMovies(){
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, appConfig.getPopularMoviesUrl(), null, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                swipeRefresh.setRefreshing(false);
                // Reads exactly indices 0 to 5. When the array is shorter, getJSONObject throws
                // JSONException for the missing indices and the catch swallows it, so a four-entry
                // response yields four items and two stack traces.
                for (int i = 0; i < 6; i++) {
                    try {

                        JSONObject object = response.getJSONObject(i);

                        Category item = new Category();
                        item.setImageUrl(object.getString("thumbnail_url"));
                        item.setUrl(object.getString("title"));
                        item.setSlug("movie");
                        item.setSubtitle(object.getString("release"));
                        item.setSummary(object.getString("video_quality"));
                        item.setId(object.getString("videos_id"));
                        popularItems.add(item);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                popularAdapter.notifyDataSetChanged();
            }
        }, new com.android.volley.Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.addToRequestQueue(request);

    }

    /**
     * Fetches a JSON object whose slider_type decides how its data array is read; this is the only
     * loader that ends the initial loading state.
     */
    private void loadSlider(String url){
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The spinner, scroll view and empty panel are set before any parsing,
                            // so they stay set even if parsing later fails.
                            swipeRefresh.setRefreshing(false);
                            scrollView.setVisibility(View.VISIBLE);
                            coordinatorLayout.setVisibility(View.GONE);

                           // "disable" hides the whole slider and adds nothing. "movie" reads
                           // poster_url and videos_id into movie items. Any other value reads
                           // image_link into items with slug "image" and no id.
                           if (response.getString("slider_type").equals("disable")){
                                sliderLayout.setVisibility(View.GONE);
                            } else if (response.getString("slider_type").equals("movie")){

                                JSONArray array = response.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    Category item = new Category();
                                    item.setImageUrl(object.getString("poster_url"));
                                    item.setUrl(object.getString("title"));
                                    item.setSlug("movie");
                                    item.setId(object.getString("videos_id"));
                                    sliderItems.add(item);
                                }
                            }  else {
                                JSONArray array = response.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    Category item = new Category();
                                    item.setImageUrl(object.getString("image_link"));
                                    item.setUrl(object.getString("title"));
                                    item.setSlug("image");
                                    sliderItems.add(item);
                                }
                            }
                            sliderAdapter.notifyDataSetChanged();

                            // Reached only when every key parsed; a missing key jumps to the catch
                            // and leaves the progress bar visible and homeLayout hidden.
                            loadingProgress.setVisibility(View.GONE);
                            homeLayout.setVisibility(View.VISIBLE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefresh.setRefreshing(false);
                        // On failure the empty panel replaces the scroll view; loadingProgress is
                        // left as it was.
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                    }
                });

        // Uses getActivity() as the context for a fresh queue.
        com.android.volley.toolbox.Volley.newRequestQueue(getActivity()).add(request);
    }

    /**
     * Renders a loaded com.facebook.ads NativeAd by inflating fan_native_ad_layout into
     * nativeAdLayout and filling its title, body, social context, call-to-action and sponsored
     * label.
     */
    private void bindFacebookAd(NativeAd nativeAd) {
        // Detaches the ad from any views registered earlier before it is registered against the
        // new layout below.
        nativeAd.unregisterView();


        // Inflate Native Ad into Container
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with attachToRoot false so the returned view is the LinearLayout itself, which
        // the cast needs; it is then added explicitly, so each call adds another child to
        // nativeAdLayout.
        nativeAdView = (LinearLayout) inflater
                .inflate(R.layout.fan_native_ad_layout, nativeAdLayout, false);

        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdLayout);
        // adChoicesContainer comes from the fragment layout, not the inflated ad view, so it is
        // null-checked before use; the options view is inserted at index 0.
        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia =  nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =  nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Both buttons open ItemMovieActivity with url and title extras; only the popular button adds
     * type "popular".
     */
    private void setupButtons(){

        moreMoviesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), ItemMovieActivity.class);
                intent.putExtra("url", appConfig.getMoviesUrl());
                intent.putExtra("title", "Movies");

                getActivity().startActivity(intent);
            }
        });

        morePopularButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), ItemMovieActivity.class);
                intent.putExtra("type", "popular");
                // The popular URL gets limit=21 and a trailing page= with no value, joined with
                // double ampersands as written.
                intent.putExtra("url", appConfig.getPopularMoviesUrl() + "&&limit=21&&page=");
                intent.putExtra("title", "Popular Movies");

                getActivity().startActivity(intent);
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getResources().getString(R.string.app_title));
        // appConfig and requestQueue must exist before any load method runs, since every loader
        // reads its URL from appConfig.
        appConfig = new AdConfig();
        requestQueue = new VolleyManager(getActivity());
        loadingProgress = (ProgressBar) view.findViewById(R.id.progressBar);
        homeLayout = (LinearLayout) view.findViewById(R.id.lythomeid);

        adView = (RelativeLayout) view.findViewById(R.id.adView);

        nativeAdHolder = (RelativeLayout) view.findViewById(R.id.lytNative);
        templateView = view.findViewById(R.id.my_template);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
        moreMoviesButton = (Button) view.findViewById(R.id.btn_more_movie);
        morePopularButton = (Button) view.findViewById(R.id.btn_more_popular);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        // The slider adapter, like the row adapters below, wraps the list field itself, which is
        // why loaders only append and refresh only clears.
        sliderAdapter = new SliderAdapter(getContext(), sliderItems);
        viewPager.setAdapter(sliderAdapter);
        pageIndicator.setViewPager(viewPager);
        noItemText = (TextView) view.findViewById(R.id.tv_noitem);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_lyt);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        sliderLayout = view.findViewById(R.id.slider_layout);
        genreRecycler = (RecyclerView) view.findViewById(R.id.genre_rv);
        genreLayout = (RelativeLayout) view.findViewById(R.id.genre_layout);
        adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);

        sliderTimer = new Timer();

        genreRecycler.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        // Fixed size plus disabled nested scrolling lets each horizontal row sit inside the
        // NestedScrollView, which then handles vertical scrolling alone.
        genreRecycler.setHasFixedSize(true);
        genreRecycler.setNestedScrollingEnabled(false);
        genreAdapter = new GenreAdapter(getActivity(), genreItems, "genre");
        genreRecycler.setAdapter(genreAdapter);

        newMoviesRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        newMoviesRecycler.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        newMoviesRecycler.setHasFixedSize(true);
        newMoviesRecycler.setNestedScrollingEnabled(false);
        newMoviesAdapter = new HomeCardAdapter(getContext(), newMovieItems);
        newMoviesRecycler.setAdapter(newMoviesAdapter);

        popularRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewPopular);
        popularRecycler.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        popularRecycler.setHasFixedSize(true);
        popularRecycler.setNestedScrollingEnabled(false);
        popularAdapter = new HomeCardAdapter(getContext(), popularItems);
        popularRecycler.setAdapter(popularAdapter);

        setupButtons();

        // The dialog appears only while the static popupShown flag is false and popupEnabled
        // equals "y". showPopup sets the flag, so the dialog is not shown again while the flag
        // stays true.
        if (!MyAppClass.popupShown){
            if (AdConfig.popupEnabled .equals("y")){
                showPopup();
            }
        }

        if (new NetworkChecker(getContext()).isConnected()){
            // Spinner on and content hidden until the success handler in loadSlider reverses both.
            loadingProgress.setVisibility(View.VISIBLE);
            homeLayout.setVisibility(View.GONE);
            // The genre request is sent only when AppSettings.showGenres is set. With it off,
            // genreItems stays empty.
            if (AppSettings.showGenres) {
                loadGenres();
            }
            // The requests run concurrently and their callbacks can arrive in any order; each one
            // fills only its own list.
            loadSlider(appConfig.getSliderUrl());
            loadNewMovies();
            loadPopularMovies();
        } else {
            // Offline: the no-internet text goes on the empty panel, the progress bar is hidden
            // and the panel replaces the scroll view.
            noItemText.setText(getString(R.string.no_internet));
            loadingProgress.setVisibility(View.GONE);
            homeLayout.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        // Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Lists are cleared and adapters notified before reloading because every loader
                // appends; without this, each row would repeat its items on every pull.
                newMoviesRecycler.removeAllViews();
                genreItems.clear();
                newMovieItems.clear();
                popularItems.clear();
                sliderItems.clear();
                sliderAdapter.notifyDataSetChanged();
                genreAdapter.notifyDataSetChanged();
                newMoviesAdapter.notifyDataSetChanged();
                popularAdapter.notifyDataSetChanged();
                extraItems.clear();
                // Connectivity is checked again at refresh time. Offline, unlike the first load,
                // homeLayout is hidden and the spinner is stopped here, because no request will
                // stop it.
                if (new NetworkChecker(getContext()).isConnected()){
                    if (AppSettings.showGenres) {
                        loadGenres();
                    }
                    loadSlider(appConfig.getSliderUrl());
                    loadNewMovies();
                    loadPopularMovies();
                } else {
                    noItemText.setText(getString(R.string.no_internet));
                    homeLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }
        });
        // Ads load whether or not the network check passed.
        loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each call cancels the previous Timer and starts a fresh one whose task first fires after
        // 5000 ms and then every 5000 ms.
        sliderTimer.cancel();
        sliderTimer = new Timer();
        sliderTimer.scheduleAtFixedRate(new HomeFragment.SliderTask(), 5000, 5000);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the slider while the fragment is not in the foreground; the cancelled Timer is
        // replaced in the next onResume.
        sliderTimer.cancel();
    }

    /**
     * Runs on the Timer's background thread, so the page change is posted to the UI thread, and
     * the task does nothing once the fragment has no activity.
     */
    private class SliderTask extends TimerTask {

        @Override
        public void run() {
            if (getActivity()!=null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Advances one page and wraps to the first after the last. With three
                        // items, index 2 fails 2 < 2 and goes to 0; with an empty list the test is
                        // 0 < -1, so it also sets item 0.
                        if (viewPager.getCurrentItem() < sliderItems.size() - 1) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Hands adView to AdsLoader, then picks the native ad source from AdConfig.nativeAdType: "ad"
     * shows the Google template view, "fb" shows the com.facebook.ads layout, and any other value
     * hides the native holder.
     */
    public void loadAds() {
        AdsLoader.loadAds(getActivity(), adView);

        if (AdConfig.nativeAdType.equals("ad")) {
            // The holder is shown before loading and hidden again by onAdFailedToLoad, so a failed
            // request leaves no empty box.
            nativeAdHolder.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);
            templateView.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), AdConfig.admobNativeId);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                    // Default template style; the ad is bound to templateView as soon as it
                    // arrives.
                    templateView.setStyles(styles);
                    templateView.setNativeAd(unifiedNativeAd);
                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    nativeAdHolder.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    nativeAdHolder.setVisibility(View.VISIBLE);
                }
            })
            .withNativeAdOptions(new NativeAdOptions.Builder()
                    .build())
            .build();
            adLoader.loadAd(new AdRequest.Builder().build());


        } else if (AdConfig.nativeAdType.equals("fb")){

            nativeAdHolder.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.VISIBLE);
            templateView.setVisibility(View.GONE);
            // The SDK is initialized before the NativeAd is created. nativeAd is final because the
            // listener below captures it to bind in onAdLoaded.
            AudienceNetworkAds.initialize(getActivity());
            final NativeAd nativeAd = new com.facebook.ads.NativeAd(getActivity(), AdConfig.fbNativeId);
            NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                nativeAdHolder.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                bindFacebookAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
            };

            // Request an ad
            nativeAd.setAdListener(nativeAdListener);
            nativeAd.loadAd();
    }else {
            nativeAdHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a cancelable translucent dialog filled from the static AdConfig popup fields, with the
     * icon loaded by Picasso and the launcher icon shown as a placeholder until it arrives.
     */
    public void showPopup() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_AppCompat_Translucent);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.activity_popup, null);
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(true);

        ImageView icon = (ImageView) dialogLayout.findViewById(R.id.ic_icon);
        RequestCreator request = Picasso.get().load(AdConfig.popupIconUrl);
        request.placeholder(R.mipmap.ic_launcher);
        request.into(icon);

        TextView title = (TextView) dialogLayout.findViewById(R.id.txttitle);
        title.setText(AdConfig.popupTitle);

        TextView version = (TextView) dialogLayout.findViewById(R.id.txt_versi);
        version.setText(AdConfig.popupVersion);

        TextView desc = (TextView) dialogLayout.findViewById(R.id.textdesc);
        desc.setText(AdConfig.popupDescription);

        TextView installText = (TextView) dialogLayout.findViewById(R.id.text_innstal);
        installText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + AdConfig.popupPackageName));
                startActivity(intent);

                dialog.dismiss();
            }
        });
        dialog.show();
        // The flag is set as soon as the dialog is shown, not when it is dismissed, so opening the
        // fragment again does not repeat it even if the user closed it at once.
        MyAppClass.popupShown = true;

    }
}
