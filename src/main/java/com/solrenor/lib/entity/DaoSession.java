/*
 * Builds one set of the seven greenDAO DAOs for a database and hands them out through getters. The
 * constructor copies each shared config from the map and gives the copy an identity scope of the
 * requested type. It then creates the DAO with a back-reference to this session and registers it
 * under its entity class. The DAOs pass this session to the entities they attach, which lets those
 * entities resolve relations and call delete, refresh or update on themselves. clear() empties all
 * seven identity scopes together.
 */
package com.solrenor.lib.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity for a database; the configs come from DaoMaster and are cloned so each
 * session has its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig conversationDaoConfig;
    private final DaoConfig conversationUserDaoConfig;
    private final DaoConfig groupDaoConfig;
    private final DaoConfig groupAdminDaoConfig;
    private final DaoConfig groupUserDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig userDaoConfig;

    private final ConversationDao conversationDao;
    private final ConversationUserDao conversationUserDao;
    private final GroupDao groupDao;
    private final GroupAdminDao groupAdminDao;
    private final GroupUserDao groupUserDao;
    private final MessageDao messageDao;
    private final UserDao userDao;

    /**
     * Each of the seven DAO classes must be a key in daoConfigMap. A missing one makes get return
     * null, and the clone call then throws a NullPointerException before any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config gets its scope here, before the DAOs below are created. Every DAO takes its
        // config in its constructor, so the scope has to be in place first.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);
        conversationUserDaoConfig = daoConfigMap.get(ConversationUserDao.class).clone();
        conversationUserDaoConfig.initIdentityScope(type);
        groupDaoConfig = daoConfigMap.get(GroupDao.class).clone();
        groupDaoConfig.initIdentityScope(type);
        groupAdminDaoConfig = daoConfigMap.get(GroupAdminDao.class).clone();
        groupAdminDaoConfig.initIdentityScope(type);
        groupUserDaoConfig = daoConfigMap.get(GroupUserDao.class).clone();
        groupUserDaoConfig.initIdentityScope(type);
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Passing this gives every DAO the session it later hands to the entities it attaches in
        // its attachEntity override.
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        conversationUserDao = new ConversationUserDao(conversationUserDaoConfig, this);
        groupDao = new GroupDao(groupDaoConfig, this);
        groupAdminDao = new GroupAdminDao(groupAdminDaoConfig, this);
        groupUserDao = new GroupUserDao(groupUserDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // registerDao maps the entity class to its DAO, so the generic AbstractDaoSession methods
        // that take an entity or entity class find the matching DAO.
        registerDao(Conversation.class, conversationDao);
        registerDao(ConversationUser.class, conversationUserDao);
        registerDao(Group.class, groupDao);
        registerDao(GroupAdmin.class, groupAdminDao);
        registerDao(GroupUser.class, groupUserDao);
        registerDao(Message.class, messageDao);
        registerDao(User.class, userDao);
    }

    /** Empties the identity scopes, so the next loads read fresh rows from the database. */
    public void clear() {
        // Only the cached references are dropped. Entity objects a caller still holds keep their
        // field values and are not reloaded.
        conversationDaoConfig.clearIdentityScope();
        conversationUserDaoConfig.clearIdentityScope();
        groupDaoConfig.clearIdentityScope();
        groupAdminDaoConfig.clearIdentityScope();
        groupUserDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance built in the constructor for the whole life of the
     * session.
     */
    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public ConversationUserDao getConversationUserDao() {
        return conversationUserDao;
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }

    public GroupAdminDao getGroupAdminDao() {
        return groupAdminDao;
    }

    public GroupUserDao getGroupUserDao() {
        return groupUserDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
