/*
 * Feeds a ViewPager with one page per Category, each inflated from slider_item, with the item's
 * url as the title and its image loaded by Picasso. The page view itself serves as the key object:
 * instantiateItem adds it to the container and returns it, isViewFromObject compares by identity,
 * and destroyItem removes that same view.
 */
package com.galranix.movies.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.galranix.freemovies2020.R;
import com.galranix.movies.model.Category;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A page per slider item, with its image and title.
 */
class SliderAdapter extends PagerAdapter {

    private Context context;
    private List<Category> items;

    SliderAdapter(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly just below.
        View view = LayoutInflater.from(context).inflate(R.layout.slider_item, container, false);
        Category item = items.get(position);
        ((TextView) view.findViewById(R.id.name)).setText(item.getUrl());
        Picasso.get().load(item.getImageUrl()).into((ImageView) view.findViewById(R.id.image));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Pages are rebuilt whenever the items change.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
