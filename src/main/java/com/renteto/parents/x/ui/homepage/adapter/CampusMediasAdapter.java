/*
 * Feeds campus media to a RecyclerView, loading each item's url as a thumbnail and showing a play
 * mark for non-image types. The layout type is fixed at construction. In GRID it stretches each
 * cell to the column width, and in LINEAR it keeps the inflated width. setData clears and then
 * reuses addData, so both redraw through one notify. A tap reports the media and the position
 * captured when the row was bound.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Images and videos of a campus: a horizontal strip of thumbnails (LINEAR) or the cells of a grid
 * (GRID). Videos show a play mark; a tap reports the media and its position.
 */
public class CampusMediasAdapter extends RecyclerView.Adapter<CampusMediasAdapter.MediaViewHolder> {

    public enum LayoutType {
        LINEAR, GRID
    }

    public interface MediaClickListener {
        void onMediaClick(CampusDetailResponse.Result.Media media, int position);
    }

    private final List<CampusDetailResponse.Result.Media> medias = new ArrayList<>();
    private final LayoutType layoutType;
    private MediaClickListener mediaClickListener;

    /**
     * Callers that give no layout type get the strip form.
     */
    public CampusMediasAdapter(List<CampusDetailResponse.Result.Media> medias) {
        this(medias, LayoutType.LINEAR);
    }

    public CampusMediasAdapter(List<CampusDetailResponse.Result.Media> medias, LayoutType layoutType) {
        this.layoutType = layoutType;
        // A null list starts the adapter empty.
        if (medias != null) {
            this.medias.addAll(medias);
        }
    }

    public void setData(List<CampusDetailResponse.Result.Media> medias) {
        this.medias.clear();
        // Going through addData means a null argument clears the list and still redraws.
        addData(medias);
    }

    public void addData(List<CampusDetailResponse.Result.Media> medias) {
        if (medias != null) {
            this.medias.addAll(medias);
        }
        notifyDataSetChanged();
    }

    public CampusDetailResponse.Result.Media getItem(int position) {
        return medias.get(position);
    }

    public void setMediaClickListener(MediaClickListener listener) {
        this.mediaClickListener = listener;
    }

    /**
     * Same as setMediaClickListener; both names set the one listener field.
     */
    public void setOnMediaClickListener(MediaClickListener listener) {
        setMediaClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campus_media, parent, false);
        if (layoutType == LayoutType.GRID) {
            // Only GRID overrides the width from the layout, so the cell fills its grid column;
            // inflating with the parent ensures layout params exist to change.
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        final CampusDetailResponse.Result.Media media = medias.get(position);
        // A null media still passes a null url to the loader rather than skipping it.
        ImageLoader.load(holder.itemView.getContext(), media == null ? null : media.url, holder.image);
        // Type 1 hides the play mark, and any other type shows it; for example type 2 shows the
        // mark and type 1 does not. A null media hides it.
        holder.play.setVisibility(media != null && media.type != 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps;
                // a null media never reports.
                if (mediaClickListener != null && media != null) {
                    mediaClickListener.onMediaClick(media, position);
                }
            }
        });
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView play;

        MediaViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.mediaImage);
            play = (ImageView) itemView.findViewById(R.id.mediaPlay);
        }
    }
}
