package com.renteto.parents.x.ui.mine.adapter;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.R;

import java.util.List;

/**
 * Grid cells of the 002 mine page's functions: icon above name.
 */
public class MineFunction002Adapter extends FunctionListAdapter {

    public MineFunction002Adapter(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        super(functions);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_home_function;
    }
}
