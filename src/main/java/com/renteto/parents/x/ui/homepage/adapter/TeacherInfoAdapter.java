/*
 * Lists teachers for a dialog in a ListView, using the context given at construction to inflate
 * rows and load images. setData replaces the owned list and notifies. getView reuses rows of the
 * generic item_info_row layout and fills only the photo and the title.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.response.TeacherInfoResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Teachers offered in the teacher dialog of the 010 home page: photo and name.
 */
public class TeacherInfoAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned copy of the teachers; setData(null) empties it.
     */
    private final List<TeacherInfoResponse.ResultBean.TeacherBean> teachers = new ArrayList<>();

    public TeacherInfoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TeacherInfoResponse.ResultBean.TeacherBean> teachers) {
        this.teachers.clear();
        if (teachers != null) {
            this.teachers.addAll(teachers);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return teachers.size();
    }

    @Override
    public TeacherInfoResponse.ResultBean.TeacherBean getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled row is offered; views are found again on
            // every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false);
        }
        // The title is the real name, or the nickname when the real name is empty or null.
        TeacherInfoResponse.ResultBean.TeacherBean teacher = getItem(position);
        // The default teacher image shows when the photo fails to load.
        ImageLoader.load(context, teacher.photo, (ImageView) convertView.findViewById(R.id.rowImage),
                new RequestOptions().error(R.mipmap.ic_default_teacher));
        ((TextView) convertView.findViewById(R.id.rowTitle)).setText(TextUtils.isEmpty(teacher.realname) ? teacher.nickname : teacher.realname);
        return convertView;
    }
}
