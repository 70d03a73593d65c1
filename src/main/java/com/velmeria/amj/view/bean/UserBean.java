/*
 * Read-only user record holding id, account, invite code and VIP flag, all exposed through
 * getters.
 */
package com.velmeria.amj.view.bean;

/**
 * 登录用户(登录接口的 data)
 */
public class UserBean {

    private int id;
    private String account;
    private String inviteCode;
    private boolean vip;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public boolean isVip() {
        return vip;
    }
}
