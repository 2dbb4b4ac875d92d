/*
 * Gives the first stored User row as the signed-in user, or null when none is stored.
 */
package com.nd.hy.android.educloud.dao;

import com.activeandroid.query.Select;
import com.nd.hy.android.educloud.model.User;

public class UserDao {

    public static User getCurUser() {
        return new Select().from(User.class).executeSingle();
    }
}
