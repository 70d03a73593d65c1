/*
 * Read-only invite settings: an enable flag, the bind title, and the text used for inviting.
 */
package com.velmeria.amj.view.bean;

/**
 * 邀请用户的配置(服务端配置下发)
 */
public class InviteUserModel {

    private boolean enable;
    private String bindTitle;
    private String inviteContent;

    public boolean isEnable() {
        return enable;
    }

    public String getBindTitle() {
        return bindTitle;
    }

    public String getInviteContent() {
        return inviteContent;
    }
}
