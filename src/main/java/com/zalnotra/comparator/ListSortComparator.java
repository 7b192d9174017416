package com.zalnotra.comparator;

import com.zalnotra.ui.holder.VideoViewHolder;

import java.util.Comparator;

/**
 * Orders video tiles by role, then by the time the participant joined; ascending or descending.
 */
public class ListSortComparator implements Comparator<VideoViewHolder> {
    private boolean ascending = true;

    public void setSortFlag(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(VideoViewHolder a, VideoViewHolder b) {
        int result = a.role != b.role ? (a.role < b.role ? -1 : 1)
                : (a.joinTime < b.joinTime ? -1 : (a.joinTime == b.joinTime ? 0 : 1));
        return ascending ? result : -result;
    }
}
