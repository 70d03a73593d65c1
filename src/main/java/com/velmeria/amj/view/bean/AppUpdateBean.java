package com.velmeria.amj.view.bean;

/**
 * 更新检查接口的 data；appUpdateJson 是 XUpdate UpdateEntity 的 json 文本
 */
public class AppUpdateBean {

    private boolean needUpdate;
    private String appUpdateJson;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getAppUpdateJson() {
        return appUpdateJson;
    }
}
