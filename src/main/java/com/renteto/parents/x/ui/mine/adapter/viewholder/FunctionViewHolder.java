/*
 * Shows one function entry in a list row: the constructor binds the three annotated views, and
 * bind fills them from a PageFunction with an image, a name and a description.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class FunctionViewHolder extends BaseViewHolder<FunctionSetResponse.ResultBean.PageFunction> {

    @Bind(R.id.functionName)
    TextView functionName;
    @Bind(R.id.FunctionDescribe)
    TextView FunctionDescribe;
    @Bind(R.id.iv_function)
    ImageView iv_function;

    public FunctionViewHolder(View itemView) {
        super(itemView);
        // This must run before bind(...) is called, because bind writes straight into the three
        // view fields.
        ButterKnife.bind(this, itemView);
    }

    /**
     * With imgType "1", img_path is passed through ViewUtils.getResourceId and the result is
     * loaded. An empty or any other imgType loads img_path as given. Both paths show
     * category_default while loading and when loading fails.
     */
    public void bind(FunctionSetResponse.ResultBean.PageFunction function, int position) {
        if (!TextUtils.isEmpty(function.imgType) && function.imgType.equals("1")) {
            ImageLoader.load(ParentApplication.getInstance(), ViewUtils.getResourceId(ParentApplication.getInstance(), function.img_path), iv_function, new RequestOptions()
                    .placeholder(R.mipmap.category_default)
                    .error(R.mipmap.category_default));
        } else {
            ImageLoader.load(ParentApplication.getInstance(), function.img_path, iv_function, new RequestOptions()
                    .placeholder(R.mipmap.category_default)
                    .error(R.mipmap.category_default));
        }
        functionName.setText(function.name);
        FunctionDescribe.setText(function.des);
    }
}
