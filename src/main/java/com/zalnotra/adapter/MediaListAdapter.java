package com.zalnotra.adapter;

import android.app.Activity;

/**
 * The course media files in the same two groups as the documents; tapping one plays it for the
 * room.
 */
public class MediaListAdapter extends FileExpandableListAdapter {

    public MediaListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected String openMessageName() {
        return "PlayMedia";
    }
}
