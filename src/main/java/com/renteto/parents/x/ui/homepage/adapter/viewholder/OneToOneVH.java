/*
 * Shows one one-to-one goods row. The adapter assigns the public goods field and then calls bind,
 * which reads only that field. bind loads small_photo with a fallback image, shows oto_name,
 * formats floor_price through the mall_cost string and joins the labels into one line.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.bumptech.glide.request.RequestOptions;

/**
 * One-to-one goods row: photo, name, lowest price and labels of the goods set by the adapter.
 */
public class OneToOneVH extends RecyclerView.ViewHolder {
    /**
     * Must be set before bind runs, because bind dereferences it without a check.
     */
    public GetOtoGoodsListResponse.Result.GetOtoGoods goods;
    private final ImageView photo;
    private final TextView name;
    private final TextView price;
    private final TextView labels;

    public OneToOneVH(View itemView) {
        super(itemView);
        photo = (ImageView) itemView.findViewById(R.id.rowImage);
        name = (TextView) itemView.findViewById(R.id.rowTitle);
        price = (TextView) itemView.findViewById(R.id.rowAction1);
        labels = (TextView) itemView.findViewById(R.id.rowSubtitle);
    }

    public void bind(Context context) {
        ImageLoader.load(context, goods.small_photo, photo, new RequestOptions().error(R.mipmap.category_default));
        name.setText(goods.oto_name);
        price.setText(context.getString(R.string.mall_cost, goods.floor_price));
        // A null label list shows an empty line; otherwise the labels are separated by two spaces,
        // so ["A", "B"] becomes "A  B".
        labels.setText(goods.lable == null ? "" : TextUtils.join("  ", goods.lable));
    }
}
