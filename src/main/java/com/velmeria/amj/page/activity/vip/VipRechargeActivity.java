/*
 * Shows the membership page: setup fills the description and login state from UserModel, then the
 * plan list is requested from vipInfo and rebuilt as one selectable TextView per plan, with the
 * chosen index kept in mSelectedPlan. Paying sends the chosen plan's id and price to
 * BillingService; a reported payment only shows a toast and triggers a fresh vipInfo request, and
 * the page marks membership as active only when that response says so. The original extra goes
 * into the request and into both statistics events.
 */
package com.velmeria.amj.page.activity.vip;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.RequestBuilder;
import com.velmeria.amj.http.RequestCallback;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.page.activity.BaseActivityNew;
import com.velmeria.amj.page.activity.UserLoginWithPasswordActivity;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.PhoneUtils;
import com.velmeria.amj.view.bean.VipInfoBean;
import com.velmeria.amj.view.bean.VipRecommendModel;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import billing.BillingService;

/**
 * 开通会员：会员套餐(服务端 vipInfo)，支付走支付服务；会员是否开通只看服务端
 */
@EActivity(R.layout.activity_vip_recharge)
public class VipRechargeActivity extends BaseActivityNew {

    /**
     * Filled from the intent extra by the subclass; stays null if the extra is absent.
     */
    @Extra
    String original;    //从哪里进入的(统计用)

    @ViewById
    TextView tv_vip_state, tv_vip_desc, tv_vip_pay;
    @ViewById
    LinearLayout ll_vip_plans;

    /**
     * Plans from the latest vipInfo response, in response order; child view i of ll_vip_plans
     * stands for entry i.
     */
    private final List<VipInfoBean.VipPlanBean> mPlanList = new ArrayList<>();
    /**
     * Index into mPlanList that is never reset on reload, so after a shorter list arrives it may
     * point past the end; tv_vip_pay checks for that.
     */
    private int mSelectedPlan = 0;

    @Override
    protected void initViewData() {
        // Falls back to a fixed description when no recommendation model is cached.
        VipRecommendModel vipRecommendModel = UserModel.getInstance().vipRecommendModel;
        tv_vip_desc.setText(vipRecommendModel != null ? vipRecommendModel.getPlaySub() : "会员不限次数观看全部剧集");
        tv_vip_state.setText(UserModel.getInstance().isLogin() ? UserModel.getInstance().getUserAccount() + "  未开通会员" : "登录后开通会员");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData4NetWork() {
        // The request carries the shared parameter map plus account and original; when original is
        // null, String.valueOf sends the text "null".
        RequestEntity entity = new RequestEntity(UrlConfig.vipInfo, UserModel.getInstance().getParamMap());
        entity.addParam("account", UserModel.getInstance().getUserAccount());
        entity.addParam("original", String.valueOf(original));
        RequestBuilder.get().send(entity, new RequestCallback<VipInfoBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(VipInfoBean response) {
                // Drops late responses once the activity is destroyed, and ignores a null body so
                // the current plans stay on screen.
                if (isDestroy() || response == null) {
                    return;
                }
                // The state line is only upgraded here; a non-member response leaves the text set
                // in initViewData.
                if (response.isVip()) {
                    tv_vip_state.setText(UserModel.getInstance().getUserAccount() + "  会员已开通");
                }
                // Clearing before adding makes a reload replace the list instead of appending; a
                // null plan list leaves it empty.
                mPlanList.clear();
                if (response.getPlans() != null) {
                    mPlanList.addAll(response.getPlans());
                }
                showPlans();
            }

            @Override
            public void onFailure(int code, String message) {
                // The subclass posts toastWarning to the UI thread, so it can be called from this
                // callback.
                toastWarning(message);
            }
        });
    }

    @Override
    protected void OtherOperates() {
        CustomEventStatisticsUtils.onEventStatistics(mContext, "USER_VIP_RECHARGE_EVENT", String.valueOf(original));
    }

    private void showPlans() {
        // Removing old rows first keeps child indexes equal to plan indexes, which the click
        // handler relies on.
        ll_vip_plans.removeAllViews();
        for (int i = 0; i < mPlanList.size(); i++) {
            VipInfoBean.VipPlanBean plan = mPlanList.get(i);
            TextView tvPlan = new TextView(mContext);
            // The price is divided by 100, so a plan named A with 30 days and price 1990 shows as
            // "A  30天  ¥19.90".
            tvPlan.setText(String.format(Locale.CHINA, "%s  %d天  ¥%.2f", plan.getName(), plan.getDays(), plan.getPrice() / 100f));
            tvPlan.setBackgroundResource(R.drawable.account_plan_bg);
            tvPlan.setTextColor(getResColor(R.color.text_dark));
            tvPlan.setTextSize(15);
            int padding = PhoneUtils.dp2px(12);
            tvPlan.setPadding(padding, padding, padding, padding);
            // Restores the highlight for the remembered index when the rows are rebuilt.
            tvPlan.setSelected(i == mSelectedPlan);
            final int position = i;
            tvPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the index, then walks every child so exactly one row stays selected.
                    mSelectedPlan = position;
                    for (int j = 0; j < ll_vip_plans.getChildCount(); j++) {
                        ll_vip_plans.getChildAt(j).setSelected(j == position);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = PhoneUtils.dp2px(8);
            ll_vip_plans.addView(tvPlan, params);
        }
    }

    @Click
    void tv_vip_pay() {
        // When not logged in, it warns and opens the password login page instead of paying.
        if (!UserModel.getInstance().isLogin()) {
            toastWarning("请先登录");
            startActivity(new Intent(mActivity, UserLoginWithPasswordActivity.class));
            return;
        }
        // Covers an empty list (index 0, size 0) and an index left over from a longer list.
        if (mSelectedPlan >= mPlanList.size()) {
            toastWarning("暂无可购买的会员套餐");
            return;
        }
        VipInfoBean.VipPlanBean plan = mPlanList.get(mSelectedPlan);
        CustomEventStatisticsUtils.onEventStatistics(mContext, "USER_WECHAT_PAY", original + " " + plan.getId());
        // The price passed is the raw integer from the plan, not the divided figure shown on
        // screen.
        BillingService.pay(mActivity, plan.getId(), plan.getPrice(), new BillingService.PayListener() {
            @Override
            public void onPayResult(String orderId, boolean paid, String message) {
                // The pay result may arrive after the page closes; nothing is touched then.
                if (isDestroy()) {
                    return;
                }
                if (paid) {
                    // 会员由服务端开通，这里只重新查询
                    toastSuccess("支付成功，会员开通以服务端为准");
                    // Re-querying rebuilds the plan rows and, if the server now reports
                    // membership, updates the state line.
                    loadData4NetWork();
                } else {
                    toastWarning("支付未完成：" + message);
                }
            }
        });
    }

    @Click
    void iv_activity_close() {
        finish();
    }
}
