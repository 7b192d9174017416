/*
 * Reads, writes and clears locally stored search history, keyed by the public type field and an
 * owner string. Loading goes through RegionRepository and delivers the list to the view. Saving
 * builds one SearchHistory record stamped with the current time and login state. Deleting removes
 * the stored rows whose type and owner both match. Each of the three calls reads type, so it must
 * be set first.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.x.ui.homepage.view.SearchView;
import com.renteto.parents.utils.RegionRepository;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class SearchHistoryPresenter extends BasePresenter<SearchView> {

    /**
     * Search category used by load, save and delete alike; 0 unless a caller changes it.
     */
    public int type = 0;

    public void loadSearchHistories(String owner) {
        addSubscription(RegionRepository.querySearchHistories(type, owner, false)
                .subscribe(new Action1<List<SearchHistory>>() {
                    @Override
                    public void call(List<SearchHistory> searchHistories) {
                        displayHistories(searchHistories);
                    }

                    public void displayHistories(List<SearchHistory> searchHistories) {
                        getView().displaySearchHistories(searchHistories);
                    }
                }));
    }

    /**
     * The login flag is stored as 1 when UserSession reports a login and 0 otherwise. Any
     * exception from the save is caught and printed, so the caller gets no signal that the write
     * failed.
     */
    public void saveSearchHistory(String ID,String condition, String owner) {
        SearchHistory history = new SearchHistory();
        history.setCondition(condition);
        history.setCreatedTime(new Date().getTime());
        history.setLoginFlag(UserSession.isLoggedIn() ? 1 : 0);
        history.setOwner(owner);
        history.setType(type);
        history.setId(ID);
        try {
            DbTools.getSearchHistoryHelper().save(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes through the DAO query builder with both conditions combined, without detaching
     * entities already loaded in the session.
     */
    public void deleteSearchHistory(String owner) {
        DbCoreManager.getDaoSession().getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Type.eq(type), SearchHistoryDao.Properties.Owner.eq(owner))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
