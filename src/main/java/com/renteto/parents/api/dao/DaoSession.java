/*
 * Holds one DAO for each of the ten tables, all sharing one database and the identity scope type
 * chosen by DaoMaster.newSession. The constructor clones each DAO's config from the master's map,
 * gives the clone its own identity scope, builds the DAO on it and registers the DAO under its
 * entity class, so generic calls on the session find the right DAO. clear() empties every scope at
 * once.
 */
package com.renteto.parents.api.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig parentDaoConfig;
    private final DaoConfig tokenDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig campusCityDaoConfig;
    private final DaoConfig friendDaoConfig;
    private final DaoConfig groupsDaoConfig;
    private final DaoConfig groupMemberDaoConfig;

    private final ParentDao parentDao;
    private final TokenDao tokenDao;
    private final UserDao userDao;
    private final CategoryDao categoryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final CityDao cityDao;
    private final CampusCityDao campusCityDao;
    private final FriendDao friendDao;
    private final GroupsDao groupsDao;
    private final GroupMemberDao groupMemberDao;

    /**
     * daoConfigMap must come from a DaoMaster, which registers all ten DAO classes; the map itself
     * is only read, never changed.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own cache; without it, sessions from the same master
        // would share loaded entities. get returns null and this line throws if the map holds no
        // ParentDao entry.
        parentDaoConfig = daoConfigMap.get(ParentDao.class).clone();
        // The Session type keeps entities loaded here by key; the None type keeps no cache at all.
        parentDaoConfig.initIdentityScope(type);

        tokenDaoConfig = daoConfigMap.get(TokenDao.class).clone();
        tokenDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        campusCityDaoConfig = daoConfigMap.get(CampusCityDao.class).clone();
        campusCityDaoConfig.initIdentityScope(type);

        friendDaoConfig = daoConfigMap.get(FriendDao.class).clone();
        friendDaoConfig.initIdentityScope(type);

        groupsDaoConfig = daoConfigMap.get(GroupsDao.class).clone();
        groupsDaoConfig.initIdentityScope(type);

        groupMemberDaoConfig = daoConfigMap.get(GroupMemberDao.class).clone();
        groupMemberDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, since each DAO takes its config
        // and this session at construction.
        parentDao = new ParentDao(parentDaoConfig, this);
        tokenDao = new TokenDao(tokenDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        campusCityDao = new CampusCityDao(campusCityDaoConfig, this);
        friendDao = new FriendDao(friendDaoConfig, this);
        groupsDao = new GroupsDao(groupsDaoConfig, this);
        groupMemberDao = new GroupMemberDao(groupMemberDaoConfig, this);

        // Maps entity classes to DAOs so session methods such as insert(entity) pick the DAO by
        // the entity's class.
        registerDao(Parent.class, parentDao);
        registerDao(Token.class, tokenDao);
        registerDao(User.class, userDao);
        registerDao(Category.class, categoryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(City.class, cityDao);
        registerDao(CampusCity.class, campusCityDao);
        registerDao(Friend.class, friendDao);
        registerDao(Groups.class, groupsDao);
        registerDao(GroupMember.class, groupMemberDao);
    }

    /**
     * Drops every cached entity. This is needed after rows change outside these DAOs, or a later
     * load by key can return the stale cached object.
     */
    public void clear() {
        parentDaoConfig.clearIdentityScope();
        tokenDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        campusCityDaoConfig.clearIdentityScope();
        friendDaoConfig.clearIdentityScope();
        groupsDaoConfig.clearIdentityScope();
        groupMemberDaoConfig.clearIdentityScope();
    }

    public ParentDao getParentDao() {
        return parentDao;
    }

    public TokenDao getTokenDao() {
        return tokenDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public CampusCityDao getCampusCityDao() {
        return campusCityDao;
    }

    public FriendDao getFriendDao() {
        return friendDao;
    }

    public GroupsDao getGroupsDao() {
        return groupsDao;
    }

    public GroupMemberDao getGroupMemberDao() {
        return groupMemberDao;
    }

}
