/*
 * Expandable list with exactly two groups, each backed by its own list. setData copies the given
 * lists into them, so later changes to the caller's lists show only after another setData. Each
 * child row shows the file's name; a click publishes openMessageName() with the file's id and the
 * file itself through TKRoomManager, then dismisses the popup if one was set. MediaListAdapter
 * changes only the message name.
 */
package com.zalnotra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.bean.ShareDoc;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The course documents in two groups: the class's own files (group 0) and the administrators'
 * (group 1). Tapping a file shows it to the room and closes the popup holding the list.
 */
public class FileExpandableListAdapter extends BaseExpandableListAdapter {
    protected final Activity activity;
    /**
     * Owned by the adapter; the getters hand out these same lists, so editing them needs
     * notifyDataSetChanged to show.
     */
    private final List<ShareDoc> classList = new ArrayList<>();
    private final List<ShareDoc> adminList = new ArrayList<>();
    private PopupWindow popupWindow;

    public FileExpandableListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null argument leaves that group empty.
     */
    public void setData(List<ShareDoc> classFiles, List<ShareDoc> adminFiles) {
        classList.clear();
        adminList.clear();
        if (classFiles != null) classList.addAll(classFiles);
        if (adminFiles != null) adminList.addAll(adminFiles);
        notifyDataSetChanged();
    }

    public List<ShareDoc> getClassList() {
        return classList;
    }

    public List<ShareDoc> getAdminList() {
        return adminList;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * The room message that opens a tapped file.
     */
    protected String openMessageName() {
        // Overridden by subclasses to send a different room message for the same click.
        return "ShowDocument";
    }

    private List<ShareDoc> group(int groupPosition) {
        // Any position other than 0 maps to the admin list.
        return groupPosition == 0 ? classList : adminList;
    }

    @Override
    public int getGroupCount() {
        // Both groups are always listed, even when empty.
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return group(groupPosition).size();
    }

    @Override
    public List<ShareDoc> getGroup(int groupPosition) {
        return group(groupPosition);
    }

    @Override
    public ShareDoc getChild(int groupPosition, int childPosition) {
        return group(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds is false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header shows the group's label followed by its size in full-width parentheses, so a
        // group of 3 files ends in （3）.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((groupPosition == 0 ? "本课文件" : "公共文件") + "（" + group(groupPosition).size() + "）");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The listener is set again on each bind because recycled rows must open the file they
        // show now, not the one captured earlier.
        final ShareDoc file = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(file.filename);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TKRoomManager.getInstance().pubMsg(openMessageName(), file.fileid, file);
                // With no popup set, the list stays open after the message is sent.
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
