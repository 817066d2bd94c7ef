/*
 * Binds a list of Category items into RecyclerView cards inflated from card_home_view.
 * onCreateViewHolder inflates a card and caches its four views in a CardViewHolder, and
 * onBindViewHolder copies one item's fields into those views and loads the image through Picasso.
 * The adapter holds the caller's list by reference, so whoever changes that list must then call
 * one of the adapter's notify methods.
 */
package com.galranix.movies.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galranix.freemovies2020.R;
import com.galranix.movies.model.Category;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A card per item: image from imageUrl, title from url, release from subtitle and quality from
 * summary.
 */
public class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.CardViewHolder> {

    private Context context;
    private List<Category> items;

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name, releaseDateText, qualityText;

        public CardViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            name = (TextView) v.findViewById(R.id.name);
            releaseDateText = (TextView) v.findViewById(R.id.release_date_tv);
            qualityText = (TextView) v.findViewById(R.id.quality_tv);
        }
    }

    /**
     * The list is kept as given, not copied; GenreFragment fills it after building the adapter and
     * then notifies.
     */
    public HomeCardAdapter(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.card_home_view, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Category item = items.get(position);
        holder.name.setText(item.getUrl());
        holder.releaseDateText.setText(item.getSubtitle());
        holder.qualityText.setText(item.getSummary());
        // Picasso loads asynchronously; calling into() again on a recycled holder's ImageView
        // replaces that view's earlier request.
        Picasso.get().load(item.getImageUrl()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
