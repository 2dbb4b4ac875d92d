/*
 * ActiveAndroid row for the signed-in user, read through UserDao and AuthProvider. Only
 * canModifyPwd can be changed here; CheckUserIsCanModifyPwdTask sets it from the API and saves it.
 * User id, access token and ID card have only getters.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "User")
public class User extends Model {

    @Column(name = "userId")
    private long userId;
    @Column(name = "accessToken")
    private String accessToken;
    @Column(name = "idCard")
    private String idCard;
    @Column(name = "canModifyPwd")
    private boolean canModifyPwd;

    public long getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdCard() {
        return idCard;
    }

    public boolean isCanModifyPwd() {
        return canModifyPwd;
    }

    public void setCanModifyPwd(boolean canModifyPwd) {
        this.canModifyPwd = canModifyPwd;
    }
}
