package com.renteto.parents.api.dao.utils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Reads and writes one table through its greenDAO DAO.
 */
public class DbHelper<T, K> {
    protected final AbstractDao<T, K> dao;

    public DbHelper(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    /**
     * Inserts the row, or replaces the row with the same key.
     */
    public void save(T entity) {
        dao.insertOrReplace(entity);
    }

    public void save(List<T> entities) {
        dao.insertOrReplaceInTx(entities);
    }

    public void saveOrUpdate(T entity) {
        dao.insertOrReplace(entity);
    }

    public void update(T entity) {
        dao.update(entity);
    }

    public List<T> queryAll() {
        return dao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * Runs the work in one database transaction.
     */
    public void runInTx(Runnable work) {
        dao.getSession().runInTx(work);
    }
}
