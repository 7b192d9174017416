package com.renteto.parents.x.ui.timetable.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.x.R;

/**
 * One price step of a one-to-one course: the range of class hours and the price of an hour. The
 * adapter sets the step in priceStep and marks the chosen cell through itemOneToOne.
 */
public class SelectKeShiVH extends RecyclerView.ViewHolder {
    public OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub priceStep;
    public TextView itemOneToOne;

    public SelectKeShiVH(View itemView) {
        super(itemView);
        itemOneToOne = (TextView) itemView.findViewById(R.id.itemOneToOne);
    }

    /** Shows the step held in priceStep, e.g. "10-20课时 ￥200/课时". */
    public void showPriceStep(Context context) {
        itemOneToOne.setText(priceStep.start_class_hour + "-" + priceStep.end_class_hour + "课时 "
                + context.getString(R.string.mall_cost, priceStep.unit_price) + "/课时");
    }
}
