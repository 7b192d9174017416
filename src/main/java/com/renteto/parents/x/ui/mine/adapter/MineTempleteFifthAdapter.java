package com.renteto.parents.x.ui.mine.adapter;

import com.renteto.parents.api.response.FunctionSetResponse;

import java.util.List;

/**
 * Function rows of the fifth mine page.
 */
public class MineTempleteFifthAdapter extends FunctionListAdapter {

    public MineTempleteFifthAdapter(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        super(functions);
    }
}
