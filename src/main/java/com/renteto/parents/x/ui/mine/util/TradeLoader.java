/*
 * Builds a new list of Trade objects, one per entry of the trades string-array resource, in
 * resource order. An empty array yields an empty list.
 */
package com.renteto.parents.x.ui.mine.util;

import android.content.Context;

import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.Trade;

import java.util.ArrayList;
import java.util.List;

public class TradeLoader {
    public static List<Trade> loadTrades(Context context) {
        String[] tradeNames = context.getResources().getStringArray(R.array.trades);
        List<Trade> localTrades = new ArrayList<>();
        for (String tradeName : tradeNames) {
            localTrades.add(new Trade(tradeName));
        }
        return localTrades;
    }
}
