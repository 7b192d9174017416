/*
 * Shows teacher cards in a RecyclerView. updateItems replaces the list and loadItems adds a page,
 * through the base adapter's setData and addData, and the base adapter hands each teacher to the
 * bind step. Binding sets every optional part either shown or hidden, so a recycled
 * TeacherViewHolder never keeps an earlier teacher's years, sex icon or labels.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * Teacher cards of the new teacher search template under the filter header: photo, name, sex,
 * teaching years, up to two labels and the campus.
 */
public class SearchTeacherTempleteNewAdapter extends BaseRecyclerAdapter<TeachersResponse.Result.Teacher> {

    /** Replaces the teachers shown. */
    public void updateItems(List<TeachersResponse.Result.Teacher> teachers) {
        setData(teachers);
    }

    /** Adds a further page of teachers. */
    public void loadItems(List<TeachersResponse.Result.Teacher> teachers) {
        addData(teachers);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new TeacherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_teacher_templete, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, TeachersResponse.Result.Teacher data) {
        TeacherViewHolder viewHolder = (TeacherViewHolder) holder;
        // The default teacher image stands in while loading and when loading fails.
        ImageLoader.load(holder.itemView.getContext(), data.photo, viewHolder.teacherPhoto,
                new RequestOptions().placeholder(R.mipmap.default_teacher_templete).error(R.mipmap.default_teacher_templete));
        // An empty or null real name shows the placeholder text.
        viewHolder.name.setText(TextUtils.isEmpty(data.realname) ? "待定" : data.realname);
        // Teaching years are formatted through a string resource, and the view is hidden when
        // seniority is empty.
        if (TextUtils.isEmpty(data.seniority)) {
            viewHolder.teachingYear.setVisibility(View.GONE);
        } else {
            viewHolder.teachingYear.setVisibility(View.VISIBLE);
            viewHolder.teachingYear.setText(holder.itemView.getContext().getString(R.string.text_teacher_teaching_years, data.seniority));
        }
        // Sex is a string code: "1" shows the male icon, "2" the female icon, and any other value,
        // null included, hides the icon.
        if ("1".equals(data.sex)) {
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.mipmap.ic_sex_male_blue);
        } else if ("2".equals(data.sex)) {
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.mipmap.ic_sex_female_red);
        } else {
            viewHolder.sex.setVisibility(View.GONE);
        }
        // Only the first two labels are shown; a list of one label shows the first tag and hides
        // the second.
        List<String> labels = data.label;
        showLabel(viewHolder.teacherTag1, labels, 0);
        showLabel(viewHolder.teacherTag2, labels, 1);
        viewHolder.belongCampuses.setText(data.campus_name);
        // Goods labels are joined with single spaces; a null list clears the text.
        viewHolder.courses.setText(data.goods_label == null ? "" : TextUtils.join(" ", data.goods_label));
    }

    /**
     * Shows the label at index, passed through HotTeacherAdapter.truncateLabel, or hides the tag
     * when the list is null or too short; with two labels, index 1 shows the second one.
     */
    private static void showLabel(TextView tag, List<String> labels, int index) {
        if (labels == null || labels.size() <= index) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            tag.setText(HotTeacherAdapter.truncateLabel(labels.get(index)));
        }
    }

    class TeacherViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        final ImageView teacherPhoto;
        final TextView name;
        final TextView teachingYear;
        final TextView teacherTag1;
        final TextView teacherTag2;
        final TextView belongCampuses;
        final TextView courses;
        final ImageView sex;

        TeacherViewHolder(View view) {
            super(view);
            teacherPhoto = (ImageView) view.findViewById(R.id.teacherPhoto);
            name = (TextView) view.findViewById(R.id.name);
            teachingYear = (TextView) view.findViewById(R.id.teachingYear);
            teacherTag1 = (TextView) view.findViewById(R.id.teacherTag1);
            teacherTag2 = (TextView) view.findViewById(R.id.teacherTag2);
            belongCampuses = (TextView) view.findViewById(R.id.belongCampuses);
            courses = (TextView) view.findViewById(R.id.courses);
            sex = (ImageView) view.findViewById(R.id.sex);
        }
    }
}
