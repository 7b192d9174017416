package com.renteto.parents.utils;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.City;
import com.renteto.parents.api.dao.CityDao;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.rx.SchedulerTransformers;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Reads the data the app keeps in its local database: the categories stored with the last category
 * answer, the regions (cities) and the search history. Reads run in the background and answer on the
 * main thread.
 */
public class RegionRepository {

    /**
     * The stored categories as a category answer. They were stored level by level in tree order
     * (each category followed by its children), so the tree is rebuilt from that order.
     */
    public static Observable<CategoryResponse> getCachedCategories() {
        return Observable.fromCallable(new Callable<CategoryResponse>() {
            @Override
            public CategoryResponse call() {
                List<Category> rows = DbCoreManager.getDaoSession().getCategoryDao().queryRaw("ORDER BY T.ROWID");
                CategoryResponse response = new CategoryResponse();
                response.status = true;
                response.result = new CategoryResponse.Result();
                response.result.category = buildTree(rows);
                return response;
            }
        }).compose(SchedulerTransformers.<CategoryResponse>ioTransformer());
    }

    private static List<CategoryResponse.Result.Level0Category> buildTree(List<Category> rows) {
        List<CategoryResponse.Result.Level0Category> level0List = new ArrayList<>();
        int topLevel = Integer.MAX_VALUE;
        for (Category row : rows) {
            topLevel = Math.min(topLevel, depthOf(row));
        }
        CategoryResponse.Result.Level0Category level0 = null;
        CategoryResponse.Result.Level0Category.Level1Category level1 = null;
        for (Category row : rows) {
            int depth = depthOf(row) - topLevel;
            if (depth == 0) {
                level0 = new CategoryResponse.Result.Level0Category();
                copy(row, level0);
                level0.child = new ArrayList<>();
                level0List.add(level0);
                level1 = null;
            } else if (depth == 1 && level0 != null) {
                level1 = new CategoryResponse.Result.Level0Category.Level1Category();
                copy(row, level1);
                level1.child = new ArrayList<>();
                level0.child.add(level1);
            } else if (depth == 2 && level1 != null) {
                CategoryResponse.Result.Level0Category.Level1Category.Level2Category level2 =
                        new CategoryResponse.Result.Level0Category.Level1Category.Level2Category();
                copy(row, level2);
                level1.child.add(level2);
            }
        }
        return level0List;
    }

    /** A level is the path of ids from the top category, e.g. "1-11-111": its depth is the count of separators. */
    private static int depthOf(Category row) {
        return row.getLevel().split("-").length - 1;
    }

    private static void copy(Category from, Category to) {
        to.setId(from.getId());
        to.setName(from.getName());
        to.setLevel(from.getLevel());
    }

    /**
     * The regions of one level under a parent region (e.g. the cities of a province). The CITY table
     * is read by its PARENT_ID and LEVEL columns; on first use it is filled from the regions the app
     * ships (assets/regions.csv: id,parent id,level,name).
     */
    public static Observable<List<City>> loadCities(final String parentId, final String level) {
        return Observable.fromCallable(new Callable<List<City>>() {
            @Override
            public List<City> call() throws IOException {
                fillRegions();
                return DbCoreManager.getDaoSession().getCityDao()
                        .queryRaw("WHERE T.PARENT_ID = ? AND T.LEVEL = ?", parentId, level);
            }
        }).compose(SchedulerTransformers.<List<City>>ioTransformer());
    }

    private static synchronized void fillRegions() throws IOException {
        CityDao dao = DbCoreManager.getDaoSession().getCityDao();
        if (dao.count() > 0) return;
        List<City> regions = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                ParentApplication.getInstance().getAssets().open("regions.csv"), "UTF-8"));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] fields = line.split(",", 4);
                regions.add(new City(fields[0], fields[3], fields[1], fields[2]));
            }
        } finally {
            reader.close();
        }
        dao.insertInTx(regions);
    }

    /**
     * The search history of one type and owner, newest first unless oldestFirst.
     */
    public static Observable<List<SearchHistory>> querySearchHistories(final int type, final String owner, final boolean oldestFirst) {
        return Observable.fromCallable(new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() {
                if (oldestFirst) {
                    return DbCoreManager.getDaoSession().getSearchHistoryDao().queryBuilder()
                            .where(SearchHistoryDao.Properties.Type.eq(type), SearchHistoryDao.Properties.Owner.eq(owner))
                            .orderAsc(SearchHistoryDao.Properties.CreatedTime)
                            .list();
                }
                return DbCoreManager.getDaoSession().getSearchHistoryDao().queryBuilder()
                        .where(SearchHistoryDao.Properties.Type.eq(type), SearchHistoryDao.Properties.Owner.eq(owner))
                        .orderDesc(SearchHistoryDao.Properties.CreatedTime)
                        .list();
            }
        }).compose(SchedulerTransformers.<List<SearchHistory>>ioTransformer());
    }
}
