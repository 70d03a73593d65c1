/*
 * Read-only invite data: one inviter, a list of invited users, the invite count needed for VIP,
 * and the rule text, all exposed through getters.
 */
package com.velmeria.amj.view.bean;

import java.util.List;

/**
 * 邀请信息(inviteList 接口的 data)：我的邀请人、我邀请的用户、申请会员需要的邀请人数、规则
 */
public class InviteInfoBean {

    private UserBean inviter;
    private List<UserBean> invited;
    private int vipNeed;
    private String rule;

    public UserBean getInviter() {
        return inviter;
    }

    public List<UserBean> getInvited() {
        return invited;
    }

    public int getVipNeed() {
        return vipNeed;
    }

    public String getRule() {
        return rule;
    }
}
