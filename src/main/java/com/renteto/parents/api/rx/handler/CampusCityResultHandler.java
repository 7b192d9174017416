/*
 * Replaces the stored campus cities with the list of a successful answer; a failed answer or a
 * missing result or list leaves the stored rows as they were.
 */
package com.renteto.parents.api.rx.handler;

import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.api.dao.CampusCityDao;
import com.renteto.parents.api.response.CampusCityResponse;

import rx.functions.Action1;

/**
 * Replaces the stored cities that have campuses with those of the answer.
 */
public class CampusCityResultHandler implements Action1<CampusCityResponse> {
    @Override
    public void call(CampusCityResponse response) {
        // A non-null but empty list still passes and leaves the table empty.
        if (!response.status || response.result == null || response.result.data == null) {
            return;
        }
        CampusCityDao dao = DbCoreManager.getDaoSession().getCampusCityDao();
        // Deleting first drops cities that are absent from the new list, which insertOrReplace
        // alone would keep.
        dao.deleteAll();
        dao.insertOrReplaceInTx(response.result.data);
    }
}
