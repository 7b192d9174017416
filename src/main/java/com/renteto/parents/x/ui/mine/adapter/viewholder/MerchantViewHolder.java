/*
 * Renders one merchant from the login result as a row showing its name and a check icon that marks
 * the default merchant. bindData sets both from the data. setChecked is public, so a caller can
 * flip the icon for a row without binding it again.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class MerchantViewHolder extends BaseViewHolder<LoginResponse.Result.Merchant> {

    TextView merchantNameView;
    public ImageView defaultChecker;

    public MerchantViewHolder(View itemView) {
        super(itemView);
        merchantNameView = (TextView) findView(R.id.childBirthday);
        defaultChecker = (ImageView) findView(R.id.defaultChildTagChecker);
    }

    @Override
    public void bindData(LoginResponse.Result.Merchant data, int position) {
        merchantNameView.setText(data.merchant_name);
        //设置是否为默认机构
        if ("1".equals(data.is_default)) {
            // Only the exact string "1" counts as default; null or any other value shows the
            // unselected icon.
            setChecked(true);
        } else {
            setChecked(false);
        }
    }

    public void setChecked(boolean checked) {
        if (checked)
            defaultChecker.setImageResource(R.mipmap.ic_selected);
        else
            defaultChecker.setImageResource(R.mipmap.ic_unselected);
    }
}
