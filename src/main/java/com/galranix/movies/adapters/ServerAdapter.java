/*
 * Shows a list of Category entries as cards inflated from card_server, each labeled from the
 * category's name. The names "embed", "youtube" and "mp4" map to fixed labels, and any other name
 * shows the category's URL instead. The first card's text uses the accent color. Card taps pass
 * the view, category, position and holder to an optional OnServerClickListener.
 */
package com.galranix.movies.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galranix.freemovies2020.R;
import com.galranix.movies.model.Category;

import java.util.ArrayList;
import java.util.List;

public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {

    public class ServerViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public CardView card;

        public ServerViewHolder(View v){
            super(v);
            title = (TextView) v.findViewById(R.id.name);
            card = (CardView) v.findViewById(R.id.card_view_home);
        }
    }

    private OnServerClickListener listener;
    /**
     * The empty list is only a starting value; the constructor replaces it with the caller's list.
     */
    private List<Category> servers = new ArrayList<>();

    private Context context;

    public ServerAdapter(Context context, List<Category> servers){

        this.servers = servers;
        this.context = context;
    }

    public void setOnServerClickListener(OnServerClickListener onMovieClickListener) {
        this.listener = onMovieClickListener;
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, final int position) {

        Category cat = servers.get(position);

        String label = cat.getName();

        // The name must not be null, since a switch on a null String throws NullPointerException.
        switch (label){
            case "embed":
                label = "ALTERNATIVE";
                break;
            case "youtube":
                label = "TRAILER";
                break;
            case "mp4":
                label = "PLAY NOW";
                break;
            default:
                // A category named anything else, such as "other", is labeled with its URL rather
                // than its name.
                label = cat.getUrl();
        }

        holder.title.setText(label);
        // Only the first entry is set to the accent color; the others get the layout's black back.
        if (position == 0)
            holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));
        else
            holder.title.setTextColor(context.getResources().getColor(android.R.color.black));

        // A new listener replaces the old one on each bind, so it always uses the position from
        // this binding.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The holder is passed so the callback can change this card's views, for
                    // example its title color.
                    listener.onServerClick(v, servers.get(position), position, holder);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context; the stored context is only used to look up text
        // colors.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_server, parent, false);
        return new ServerViewHolder(itemView);
    }

    public interface OnServerClickListener {
        void onServerClick(View view, Category obj, int position, ServerViewHolder serverViewHolder);
    }
}
