/*
 * Shows a list of trades that TradeLoader builds from this activity and lets the user pick one. A
 * tapped trade is handed to TradesPresenter. When the presenter reports success through
 * setSuccessResult, the screen returns result code 22 and closes. The caller started it with
 * request code 21 through startFrom, so it can tell this screen's result apart from others in
 * onActivityResult.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.Trade;
import com.renteto.parents.x.ui.mine.adapter.TradesAdapter;
import com.renteto.parents.x.ui.mine.util.TradeLoader;
import com.renteto.parents.x.ui.mine.presenter.TradesPresenter;
import com.renteto.parents.x.ui.mine.view.TradeView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.List;

public class TradesActivity extends BaseMvpActivity<TradeView, TradesPresenter> implements TradeView {
    @Bind(R.id.tradesList)
    ListView tradesList;
    private List<Trade> tradeList;

    public static void startFrom(Activity activity) {
        Intent intent=new Intent(activity, TradesActivity.class);
        // Request code 21 is what the caller receives back alongside result code 22 on success.
        activity.startActivityForResult(intent,21);
    }

    @Override
    protected TradesPresenter createPresenter() {
        return new TradesPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trades;
    }

    @Override
    protected void onViewCreated() {
        // The loaded list is kept in a field so a click position maps to the same entry the
        // adapter shows.
        tradeList= TradeLoader.loadTrades(visitActivity());
        tradesList.setAdapter(new TradesAdapter(tradeList));
        tradesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                _presenter.selectTrade(tradeList.get(position));
            }
        });
    }

    @Override
    public void setSuccessResult() {
        // Result code 22 signals a successful selection; no data intent is attached.
        setResult(22);
        finish();
    }
}
