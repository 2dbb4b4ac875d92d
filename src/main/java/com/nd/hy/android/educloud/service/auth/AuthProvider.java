/*
 * Tells who is signed in by reading the stored User on every call, with no cached copy. No row
 * means a visitor: user id 0, a null token, and no password change. logout deletes every User row,
 * so later calls see a visitor.
 */
package com.nd.hy.android.educloud.service.auth;

import com.activeandroid.query.Delete;
import com.nd.hy.android.educloud.dao.UserDao;
import com.nd.hy.android.educloud.model.User;

public enum AuthProvider {
    INSTANCE;

    public boolean isVisitor() {
        return UserDao.getCurUser() == null;
    }

    public long getUserId() {
        User user = UserDao.getCurUser();
        return user == null ? 0 : user.getUserId();
    }

    public String getUserAccessToken() {
        User user = UserDao.getCurUser();
        return user == null ? null : user.getAccessToken();
    }

    public boolean isCanModifyPwd() {
        User user = UserDao.getCurUser();
        return user != null && user.isCanModifyPwd();
    }

    public void logout() {
        new Delete().from(User.class).execute();
    }
}
