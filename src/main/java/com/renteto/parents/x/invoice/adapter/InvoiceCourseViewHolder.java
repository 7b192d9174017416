/*
 * Binds one course from the invoice-courses response into a selectable list row. The constructor
 * fixes the row's layout params and looks up its seven child views once. bind then fills them for
 * each course: it swaps the selector icon by the caller's selection flag, loads the course photo
 * into the logo view, and formats the amount through PriceFormatter with the currency-prefix
 * string.
 */
package com.renteto.parents.x.invoice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceCoursesResponse.Result.InvoiceCourse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.utils.PriceFormatter;
import com.bumptech.glide.request.RequestOptions;

public class InvoiceCourseViewHolder extends BaseViewHolder<InvoiceCourse> {
    ImageView selectorView;
    ImageView logoView;
    TextView teacherNameView;
    TextView courseNameView;
    TextView campusNameView;
    TextView openDateView;
    TextView costCoinsView;

    public InvoiceCourseViewHolder(View itemView) {
        super(itemView);
        // RecyclerView rows need RecyclerView.LayoutParams; these make each row span the list's
        // full width and size its height to its content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        selectorView = (ImageView) findView(R.id.invoiceCourseSelector);
        logoView = (ImageView) findView(R.id.logo);
        teacherNameView = (TextView) findView(R.id.teacherName);
        courseNameView = (TextView) findView(R.id.courseName);
        campusNameView = (TextView) findView(R.id.campusName);
        openDateView = (TextView) findView(R.id.openDate);
        costCoinsView = (TextView) findView(R.id.costCoins);
    }

    /**
     * The holder keeps no selection state of its own, so the caller must pass isSelected on every
     * bind. Both branches set an icon, so a recycled row never keeps the previous course's
     * selector image.
     */
    public void bind(InvoiceCourse invoiceCourse, int position, boolean isSelected) {
        if (isSelected) {
            selectorView.setImageResource(R.mipmap.ic_invoice_header_type_selected);
        } else {
            selectorView.setImageResource(R.mipmap.ic_invoice_header_type_unselected);
        }

        // Both calls on RequestOptions receive the same default teacher image resource.
        ImageLoader.loadImage(ParentApplication.getInstance(), invoiceCourse.photo, logoView, new RequestOptions()
                .placeholder(R.mipmap.ic_invoice_default_teacher)
                .error(R.mipmap.ic_invoice_default_teacher));

        teacherNameView.setText(invoiceCourse.teacher_name);
        courseNameView.setText(invoiceCourse.goods_name);
        campusNameView.setText(invoiceCourse.campus_name);
        openDateView.setText(invoiceCourse.goods_date);
        costCoinsView.setText(PriceFormatter.format(itemView.getContext(), R.string.text_rmb_prefix, invoiceCourse.amount));
    }
}
