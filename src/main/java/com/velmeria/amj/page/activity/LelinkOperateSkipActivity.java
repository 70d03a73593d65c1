/*
 * Hosts a LelinkOperateFragment built with sIsShowFinish set to true inside fl_fragment_container,
 * sets a shared UserModel flag in OtherOperates, and reports light mode; its other hooks do
 * nothing.
 */
package com.velmeria.amj.page.activity;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.fragment.LelinkOperateFragment;
import com.velmeria.amj.page.fragment.LelinkOperateFragment_;

public class LelinkOperateSkipActivity extends BaseActivityNew {


    @Override
    protected void initViewData() {
        // Each call adds a new fragment instance to the container rather than replacing one.
        LelinkOperateFragment operateFragment =
                LelinkOperateFragment_.builder()
                        .sIsShowFinish(true)
                        .build();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_fragment_container,operateFragment)
                .commit();
    }

    @Override
    protected void loadData4NetWork() {

    }

    @Override
    protected void OtherOperates() {
        UserModel.getInstance().sShouldHooliganismInteraction = true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean isLightMode() {
        return true;
    }
}
