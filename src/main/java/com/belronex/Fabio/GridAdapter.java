/*
 * Feeds a RecyclerView grid from a list of EndangeredItem entries. For each cell it shows the
 * entry's name and uses Glide to load the owner's Facebook profile picture, built from the entry's
 * fid. A tap on the picture or the name opens show_act, passing the entry's ID under "SESSION_ID".
 * The adapter reads the list it was given on every bind and count, so changes to that list appear
 * once notifyDataSetChanged is called.
 */
package com.belronex.Fabio;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {
    List<EndangeredItem> mItem;
    ListView list;
    String[] type;
    XMLParser parser;
    LinearLayout linlaHeaderProgress;
    ArrayList<HashMap<String, String>> popList;
    Long itemId;
    String x;
    /**
     * Keeps the caller's list object itself, so entries appended to it later, as get_xml does,
     * become visible after a data-set change notice.
     */
    public GridAdapter(List<EndangeredItem> items) {
        mItem = items;
       array = new ArrayList<String>();

    }
    ArrayList<String> array;
    String tag;

    /**
     * Inflates grid_item without attaching it, because the RecyclerView attaches the row itself;
     * the ViewHolder looks up its views once here so binding does not search again.
     */
    @Override
    public GridAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item, viewGroup, false);


        ViewHolder viewHolder = new ViewHolder(v);

        Log.e("v1",Integer.toString(i));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        x=Integer.toString(i);
        EndangeredItem nature = mItem.get(i);

        viewHolder.tvspecies.setText(nature.getName());

        String fid = nature.getFid();

        String URLface = "http://graph.facebook.com/"+fid+"/picture?type=large";

        Log.e("v2",URLface);
        Log.e("dddb",nature.getName());

        Context context = viewHolder.imgThumbnail.getContext();
        // Binding the context from the view ties the request to that view's lifecycle; noimage is
        // shown while loading and on failure, and DiskCacheStrategy.ALL caches both the source and
        // the cropped image.
        Glide.with(context)
                .load(URLface)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(viewHolder.imgThumbnail);

    }
    @Override
    public int getItemCount() {

        // The grid has exactly one cell per list entry, so an empty list gives an empty grid.
        return mItem.size();

    }

    /**
     * Registers itself as the click listener of both the image and the text, so either one opens
     * the same entry.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgThumbnail;
        public TextView tvspecies;

        public ViewHolder(View itemView) {
            super(itemView);

            imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
            tvspecies = (TextView) itemView.findViewById(R.id.tv_species);
            imgThumbnail.setOnClickListener(this);
            tvspecies.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

            // Looks the entry up by the holder's current adapter position at click time, not at
            // bind time, so a recycled holder opens the entry it now shows.
            EndangeredItem nature = mItem.get(getPosition());

            Context context = v.getContext();
            Intent intent = new Intent(context, show_act.class);
            // show_act reads this ID back under the same key to build the detail feed address.
            intent.putExtra("SESSION_ID", nature.getID());
            context.startActivity(intent);

        }
    }


}
