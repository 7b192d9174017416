/*
 * Holds the title and icon views of one function tile and fills them from a PageFunction. The icon
 * loads from img_path, with category_default shown as both placeholder and error image, and the
 * name goes into the text view.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.adapter.BaseItemViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class PersonalViewHolder extends BaseItemViewHolder<FunctionSetResponse.ResultBean.PageFunction> {

    @Bind(R.id.functionName)
    TextView functionName;

    @Bind(R.id.iv_function)
    ImageView iv_function;

    public PersonalViewHolder(View convertView) {
        super(convertView);
        // Both annotated fields are filled here at construction, so bindFunction can use them on
        // any holder this constructor returns.
        ButterKnife.bind(this,convertView);
    }

    public void bindFunction(FunctionSetResponse.ResultBean.PageFunction function, int position){
        // bindFunction reads fields of function directly, so a null item would throw before
        // anything is shown.
        ImageLoader.load(ParentApplication.getInstance(), function.img_path,iv_function, new RequestOptions()
                .placeholder(R.mipmap.category_default)
                .error(R.mipmap.category_default));
        functionName.setText(function.name);
    }
}
