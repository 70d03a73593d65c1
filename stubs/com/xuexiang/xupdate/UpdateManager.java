/*
 * Stand-in for XUpdate's update manager: update(entity) shows the update the entity describes in
 * a plain android AlertDialog (title with the version name, message the update content, one
 * button that closes it; not cancelable otherwise when the update is forced). Nothing is
 * downloaded or installed; the Wi-Fi and background settings are accepted and not used.
 */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

public class UpdateManager {

    private final Context context;

    private UpdateManager(Context context) {
        this.context = context;
    }

    public void update(UpdateEntity updateEntity) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本：" + updateEntity.getVersionName())
                .setMessage(updateEntity.getUpdateContent())
                .setCancelable(!updateEntity.isForce())
                .setPositiveButton("关闭", null)
                .show();
    }

    public static class Builder {

        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder isWifiOnly(boolean wifiOnly) {
            return this;
        }

        public Builder supportBackgroundUpdate(boolean support) {
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(context);
        }
    }
}
