/*
 * Renders excellent teachers in a RecyclerView, one row per ExcellentTeacher held by
 * BaseRecyclerAdapter. Each row shows a photo, a name with a placeholder when it is missing,
 * optional teaching years, a sex icon, up to two shortened labels, and the campus and subject
 * names. truncateLabel keeps each label to six characters plus an ellipsis so the two tag views
 * stay short. Visibility is set on every branch because rows are recycled and must not keep a view
 * that was shown for a previous teacher.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.utils.PriceFormatter;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.recycler.BaseRecyclerAdapter;

import java.util.List;

public class HotTeacherAdapter extends BaseRecyclerAdapter<ExcellentTeacherResponse.ResultBean.ExcellentTeacher> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_teacher_templete,parent,false);
       return new HotTeacherViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, ExcellentTeacherResponse.ResultBean.ExcellentTeacher data) {
        final HotTeacherViewHolder viewHolder = (HotTeacherViewHolder) holder;
        // The same default drawable serves as the placeholder while the photo loads and as the
        // error image.
        ImageLoader.load(ParentApplication.getInstance(),data.photo,viewHolder.teacherPhoto
                ,new RequestOptions().placeholder(R.mipmap.default_teacher_templete).error(R.mipmap.default_teacher_templete));
        String realname = data.realname;
        if(TextUtils.isEmpty(realname)){
            realname = "待定";
        }
        viewHolder.name.setText(realname);
        String seniority = data.seniority;
        // Teaching years appear only when seniority is non-empty, with the text built by
        // PriceFormatter from a string resource and seniority. Otherwise the view is set to GONE,
        // which also removes it from layout.
        if(!TextUtils.isEmpty(seniority)){
            viewHolder.teachingYear.setVisibility(View.VISIBLE);
            viewHolder.teachingYear.setText( PriceFormatter.format(ParentApplication.getInstance(), R.string.text_teacher_teaching_years,seniority));
        }else{
            viewHolder.teachingYear.setVisibility(View.GONE);
        }
        //性别:1男;2女
        String sex = data.sex;
        // Sex codes other than "1" and "2", including null, hide the icon.
        if("1".equals(sex)){
           viewHolder.sex.setVisibility(View.VISIBLE);
           viewHolder.sex.setImageResource(R.mipmap.ic_sex_male_blue);
        }else if("2".equals(sex)){
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.mipmap.ic_sex_female_red);
        }else{
            viewHolder.sex.setVisibility(View.GONE);
        }

        // The label count decides how many tags show. A null or empty list hides both tags, one
        // label fills only the first tag, and two or more fill both tags with the first two
        // labels; for example, three labels show labels 0 and 1 and skip the third.
        List<String> labels = data.label;
        if(labels == null || labels.size() == 0){
            viewHolder.teacherTag1.setVisibility(View.GONE);
            viewHolder.teacherTag2.setVisibility(View.GONE);
        }else if(labels.size() == 1){
            viewHolder.teacherTag1.setVisibility(View.VISIBLE);
            viewHolder.teacherTag1.setText(truncateLabel(labels.get(0)));
            viewHolder.teacherTag2.setVisibility(View.GONE);
        }else {
            viewHolder.teacherTag1.setVisibility(View.VISIBLE);
            viewHolder.teacherTag2.setVisibility(View.VISIBLE);
            viewHolder.teacherTag1.setText(truncateLabel(labels.get(0)));
            viewHolder.teacherTag2.setText(truncateLabel(labels.get(1)));
        }

        viewHolder.belongCampuses.setText(data.campus_name);
        viewHolder.courses.setText(data.subject_name);
    }

    /**
     * Returns "" for a null or empty label, the label unchanged if it has at most six chars, and
     * otherwise its first six chars followed by "...". For example, "Mathematics" (11 chars)
     * becomes "Mathem...". length counts UTF-16 units, so six Chinese characters fit whole.
     */
    static String truncateLabel(String label) {
        String tag;
        if (TextUtils.isEmpty(label)) {
            tag = "";
        } else {
            if (label.length() > 6) {
                tag = label.substring(0, 6) + "...";
            } else {
                tag = label;
            }
        }
        return tag;
    }

    class HotTeacherViewHolder extends BaseRecyclerAdapter<ExcellentTeacherResponse.ResultBean.ExcellentTeacher>.BaseViewHolder{
        @Bind(R.id.teacherPhoto)
        ImageView teacherPhoto;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.teachingYear)
        TextView teachingYear;
        @Bind(R.id.teacherTag1)
        TextView teacherTag1;
        @Bind(R.id.teacherTag2)
        TextView teacherTag2;
        @Bind(R.id.belongCampuses)
        TextView belongCampuses;
        @Bind(R.id.courses)
        TextView courses;
        @Bind(R.id.sex)
        ImageView sex;

        public HotTeacherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
