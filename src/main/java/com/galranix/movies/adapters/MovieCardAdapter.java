/*
 * Shows a list of VideoModel items as cards inflated from card_home_view, each with its title,
 * quality and release date. The image area is either a Picasso-loaded thumbnail or, when
 * MyAppClass.hideImages is set, a colored tile with up to two uppercase letters of the title. Each
 * card goes through ViewAnimator the first time its position is bound; after the first scroll
 * state change, the animation gets -1 instead of the position. Taps on a card pass the model at
 * the holder's current adapter position to an optional OnMovieClickListener.
 */
package com.galranix.movies.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.galranix.freemovies2020.R;
import com.galranix.movies.api.model.VideoModel;
import com.galranix.movies.utils.MyAppClass;
import com.galranix.movies.utils.ViewAnimator;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MovieCardAdapter extends RecyclerView.Adapter<MovieCardAdapter.MovieViewHolder> {

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate, and only larger
     * positions animate after it.
     */
    private int lastPosition = -1;
    /**
     * Cleared for good by the scroll listener and never set back to true.
     */
    private boolean animateItems = true;
    private int animationMode = 2;

    List<VideoModel> movies;
    Context context;
    /**
     * Index of the next tile color, shared by all binds, so tile colors follow bind order rather
     * than item position.
     */
    private int colorIndex;
    private MovieCardAdapter.OnMovieClickListener listener;

    /**
     * Binding positions 0, 1 and 2 animates each and leaves lastPosition at 2; a later rebind of
     * position 1 skips the animation.
     */
    private void animateView(View view, int position) {
        if (position > lastPosition) {
            ViewAnimator.animateByStyle(view, animateItems ? position : -1, animationMode);
            lastPosition = position;
        }
    }

    public class MovieViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;
        public MaterialRippleLayout parentLayout;
        public TextView qualityText, releaseDateText;
        public TextView overlayText;

        public MovieViewHolder(View v){
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            name = (TextView) v.findViewById(R.id.name);
            parentLayout = (MaterialRippleLayout) v.findViewById(R.id.lyt_parent);
            qualityText = (TextView) v.findViewById(R.id.quality_tv);
            releaseDateText = (TextView) v.findViewById(R.id.release_date_tv);
            overlayText = (TextView) v.findViewById(R.id.txt_replace);
            // Set once per holder; the item is looked up at click time, so the callback gets
            // whatever item the recycled holder shows now.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMovieClick(movies.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public MovieCardAdapter(List<VideoModel> movies, Context context){
        this.movies = movies;
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // Any state change, including the first drag, turns the flag off, so only cards bound
        // before scrolling get the position-based animation.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Disable animation on scroll
                animateItems = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setOnMovieClickListener(MovieCardAdapter.OnMovieClickListener onMovieClickListener) {
        this.listener = onMovieClickListener;
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {

        VideoModel v = movies.get(position);

        // A null entry leaves the recycled holder's views as they were from its last binding, but
        // the animation check below still runs.
        if (v != null) {

            holder.name.setText(v.getTitle());
            holder.qualityText.setText(v.getVideoQuality());
            holder.releaseDateText.setText(v.getRelease());

            // Without images, show a colored tile with the first letters of the title
            if (MyAppClass.hideImages) {
                holder.image.setVisibility(View.INVISIBLE);
                // Each hidden-image bind takes the next color in turn, so consecutive tiles get
                // different colors.
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(nextColor()));
                holder.overlayText.setVisibility(View.VISIBLE);
                // Math.min guards short titles: "A" gives "A", "Matrix" gives "MA".
                holder.overlayText.setText(v.getTitle().substring(0, Math.min(2, v.getTitle().length())).toUpperCase());
            } else {
                // Visibility is reset in both branches because a recycled holder may have been
                // bound last in the other mode.
                holder.image.setVisibility(View.VISIBLE);
                Picasso.get().load(v.getThumbnailUrl()).into(holder.image);
                holder.overlayText.setVisibility(View.GONE);
            }
        }

        animateView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


        // The parent is passed for layout params, with attachToRoot false because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_home_view, viewGroup, false);
        MovieViewHolder vh = new MovieViewHolder(view);
        return vh;
    }

    // Cycles through the tile background colors
    private int nextColor() {
        int[] colorArray = {R.color.red_400, R.color.blue_400, R.color.indigo_400, R.color.orange_400, R.color.light_green_400, R.color.blue_grey_400};
        // Wraps around: after index 5 returns blue_grey_400, colorIndex is 6 and the next call
        // resets it to 0.
        if (colorIndex >= 6) colorIndex = 0;
        return colorArray[colorIndex++];
    }

    public interface OnMovieClickListener {
        void onMovieClick(VideoModel obj);
    }
}
