/*
 * Keeps one shared UserModel that holds the current User and a few public string fields, and
 * chooses which User callers see. UserPersist.getUser fills it from stored JSON through setUser,
 * and UserPersist.saveUser writes back whatever getUser returns.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.SendMoneyParam;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.utils.Utils;

public class UserModel extends ModelBase {

    private static UserModel sInstance;

    private UserModel() {
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static UserModel getInstance() {
        if (sInstance == null) {
            sInstance = new UserModel();
        }
        return sInstance;
    }

    public String userqrcode;
    public String userface;
    public String msgNum;
    public String baseurl;
    private User user;
    private User userinfo;
    private SendMoneyParam params;

    public SendMoneyParam getSendMoneyParam() {
        return params;
    }

    /**
     * Checks in order: user if its uid passes Utils.notEmpty, then userinfo under the same test,
     * else User.getInstance().
     */
    public User getUser() {
        if( user != null && Utils.notEmpty(user.uid) ) {
            return user;
        } else if( userinfo != null && Utils.notEmpty(userinfo.uid) ){
            return userinfo;
        } else {
            return User.getInstance();
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

}
