/*
 * Shows picked media in a RecyclerView grid of square cells built in code. Each picked item gets a
 * thumbnail loaded from its local file and a "×" mark that removes it, and one "+" cell follows
 * them while fewer than maxSelectNum are picked. The adapter works on the very list given to
 * setMediaList, so removals also change the caller's list. Taps on "+" and on thumbnails go to the
 * two listeners.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures and videos picked for a homework answer, each with a delete mark, followed by an
 * "add" cell while fewer than the maximum are picked.
 */
public class HomeWorkPhotoAdapter extends RecyclerView.Adapter<HomeWorkPhotoAdapter.Holder> {
    private static final int TYPE_ADD = 0;
    private static final int TYPE_MEDIA = 1;
    private final Context context;
    private final OnAddPicClickListener onAddPicClickListener;
    /**
     * Never null, because setMediaList swaps a null argument for an empty list.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private int maxSelectNum = 9;
    private OnItemClickListener onItemClickListener;

    public interface OnAddPicClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public HomeWorkPhotoAdapter(Context context, OnAddPicClickListener listener) {
        this.context = context;
        this.onAddPicClickListener = listener;
    }

    /**
     * Keeps the caller's list rather than a copy and does not call notifyDataSetChanged, so the
     * caller has to refresh the adapter after setting it.
     */
    public void setMediaList(List<LocalMedia> list) {
        this.mediaList = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds one position for the add cell while below the cap. With 3 picked and a cap of 9 the
        // count is 4; with 9 picked it is 9 and no add cell appears.
        return mediaList.size() < maxSelectNum ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the position just past the last picked item. When the list is full, no
        // position equals its size, so every cell is media.
        return position == mediaList.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is square and a quarter of the screen width, so four fit across a full-width
        // grid.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(context);
        mark.setGravity(Gravity.CENTER);
        // The mark is centred on an add cell, where it shows "+", and sits in the top end corner
        // of a media cell, where it shows "×".
        cell.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                viewType == TYPE_ADD ? Gravity.CENTER : Gravity.TOP | Gravity.END));
        return new Holder(cell, image, mark);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(Color.parseColor("#f0eff5"));
            holder.mark.setText("+");
            holder.mark.setTextSize(28);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddPicClickListener != null) onAddPicClickListener.onAddClick();
                }
            });
            // setOnClickListener makes a view clickable even when given null, so clickable is
            // switched off afterwards. This lets a tap on the "+" reach the cell's own listener.
            holder.mark.setOnClickListener(null);
            holder.mark.setClickable(false);
            return;
        }
        LocalMedia media = mediaList.get(position);
        holder.mark.setText("×");
        holder.mark.setTextSize(18);
        String path = media.getPath();
        if (path != null) Glide.with(context).load(new File(path)).into(holder.image);
        holder.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped because removals shift items. The range check
                // skips a holder that no longer has a position (-1).
                int index = holder.getAdapterPosition();
                if (index >= 0 && index < mediaList.size()) {
                    mediaList.remove(index);
                    // Uses a full refresh rather than a single removal notice, so the add cell
                    // comes back when the count drops below the cap and every later cell is
                    // rebound.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView mark;

        Holder(View itemView, ImageView image, TextView mark) {
            super(itemView);
            this.image = image;
            this.mark = mark;
        }
    }
}
