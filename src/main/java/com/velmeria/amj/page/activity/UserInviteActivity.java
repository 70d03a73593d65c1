/*
 * Invite-friends page built on BaseActivityNew's init hooks. initViewData shows the user's invite
 * code and an empty inviter. For a logged-in user, loadData4NetWork then fetches the inviter, the
 * invited users and the count needed for VIP. The response is kept in mInviteInfo, which the rule
 * dialog, the bind check and the inviter row read, while mInvitedList feeds the adapter and the
 * apply-VIP label. Click handlers bound by method name copy the code, bind an inviter through a
 * dialog, refresh, share the app and apply for VIP; the ones that act on the account first pass
 * checkLogin.
 */
package com.velmeria.amj.page.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.RequestBuilder;
import com.velmeria.amj.http.RequestCallback;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.http.RequestMethod;
import com.velmeria.amj.utils.PhoneUtils;
import com.velmeria.amj.utils.UmengShareEngine;
import com.velmeria.amj.view.bean.InviteInfoBean;
import com.velmeria.amj.view.bean.UserBean;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友：我的邀请码、填写邀请人、我邀请的用户、邀请满人数申请会员
 */
@EActivity(R.layout.activity_invite_user)
public class UserInviteActivity extends BaseActivityNew {

    @ViewById
    TextView tv_pager_title;
    @ViewById
    View item_invite_user;
    /**
     * The field names differ from the ids, so the inviter row's header and name views are found by
     * explicit id.
     */
    @ViewById(R.id.iv_user_header)
    ImageView iv_father_header;
    @ViewById(R.id.tv_user_name)
    TextView tv_father_name;
    /**
     * One annotation binds three TextViews, each looked up by its own field name.
     */
    @ViewById
    TextView tv_invite_rule, tv_invite_bind, tv_invite_refresh;
    @ViewById
    RecyclerView rv_invite_user;
    @ViewById
    TextView tv_apply_vip, tv_invite_user2;

    /**
     * Null until the first successful load; while it is null, readers fall back to defaults or to
     * the bind dialog.
     */
    private InviteInfoBean mInviteInfo;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, so the adapter keeps the
     * same list instance.
     */
    private final List<UserBean> mInvitedList = new ArrayList<>();
    private final InvitedUserAdapter mAdapter = new InvitedUserAdapter();

    @Override
    protected void initViewData() {
        tv_pager_title.setText("‹ 邀请好友");
        // userModel can be null for a signed-out user, and then a sign-in prompt replaces the
        // code.
        UserBean user = UserModel.getInstance().userModel;
        TextView tvCopyCode = findViewById(R.id.tv_copy_code);
        tvCopyCode.setText(user != null ? "我的邀请码：" + user.getInviteCode() + "  复制" : "登录后获取邀请码");
        // The page starts in the no-inviter state; the real inviter appears only after a load
        // succeeds.
        showInviter(null);
        rv_invite_user.setLayoutManager(new LinearLayoutManager(mContext));
        rv_invite_user.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData4NetWork() {
        // Signed-out users skip the request, which leaves the empty list and the placeholder
        // inviter.
        if (!UserModel.getInstance().isLogin()) {
            return;
        }
        RequestEntity entity = new RequestEntity(UrlConfig.inviteList);
        entity.addParam("account", UserModel.getInstance().getUserAccount());
        RequestBuilder.get().send(entity, new RequestCallback<InviteInfoBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(InviteInfoBean response) {
                // The reply can arrive after the page has closed, so it is dropped then instead of
                // touching views.
                if (isDestroy()) {
                    return;
                }
                mInviteInfo = response;
                showInviter(response.getInviter());
                mInvitedList.clear();
                // A null invited list leaves the list empty instead of reaching addAll.
                if (response.getInvited() != null) {
                    mInvitedList.addAll(response.getInvited());
                }
                mAdapter.notifyDataSetChanged();
                // Shows progress toward VIP: 3 invited users and a vipNeed of 5 give "申请会员(3/5)".
                tv_apply_vip.setText("申请会员(" + mInvitedList.size() + "/" + response.getVipNeed() + ")");
            }

            @Override
            public void onFailure(int code, String message) {
                toastWarning(message);
            }
        });
    }

    @Override
    protected void OtherOperates() {
    }

    private void showInviter(UserBean inviter) {
        tv_father_name.setText(inviter == null ? "还没有邀请人，点击填写邀请码" : "邀请人：" + inviter.getAccount());
        // The header view is selected only when an inviter is known.
        iv_father_header.setSelected(inviter != null);
    }

    /**
     * 未登录时提示并打开登录页
     */
    private boolean checkLogin() {
        // Both the login flag and a user object are required, because callers read userModel right
        // after this returns true.
        if (UserModel.getInstance().isLogin() && UserModel.getInstance().userModel != null) {
            return true;
        }
        toastWarning("请先登录");
        startActivity(new Intent(mActivity, UserLoginWithPasswordActivity.class));
        return false;
    }

    @Click
    void tv_copy_code() {
        if (!checkLogin()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads userModel directly, which checkLogin has just confirmed is non-null.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", UserModel.getInstance().userModel.getInviteCode()));
        toastSuccess("邀请码已复制");
    }

    @Click
    void tv_pager_title() {
        finish();
    }

    @Click
    void tv_invite_rule() {
        // The rule text comes from the loaded invite info first, then from the user model's invite
        // settings, and finally from a fixed default.
        String rule = mInviteInfo != null ? mInviteInfo.getRule() : null;
        if (rule == null && UserModel.getInstance().inviteUserModel != null) {
            rule = UserModel.getInstance().inviteUserModel.getInviteContent();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("邀请规则")
                .setMessage(rule == null ? "邀请好友填写您的邀请码" : rule)
                .setPositiveButton("知道了", null)
                .show();
    }

    @Click
    void tv_invite_bind() {
        if (!checkLogin()) {
            return;
        }
        // Binding is refused once the last load returned an inviter; before any load completes,
        // the dialog still opens.
        if (mInviteInfo != null && mInviteInfo.getInviter() != null) {
            toastWarning("您已经填写过邀请码");
            return;
        }
        final EditText etCode = new EditText(mContext);
        etCode.setHint("请输入邀请人的邀请码");
        etCode.setSingleLine(true);
        new AlertDialog.Builder(mActivity)
                .setTitle(UserModel.getInstance().inviteUserModel != null ? UserModel.getInstance().inviteUserModel.getBindTitle() : "填写邀请码")
                .setView(etCode)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bindInviter(etCode.getText().toString().trim());
                    }
                })
                .show();
    }

    private void bindInviter(String inviteCode) {
        RequestEntity entity = new RequestEntity(UrlConfig.inviteBind);
        entity.addParam("account", UserModel.getInstance().getUserAccount());
        entity.addParam("inviteCode", inviteCode);
        entity.setMethod(RequestMethod.POST);
        RequestBuilder.get().send(entity, new RequestCallback<UserBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UserBean response) {
                toastSuccess("填写成功");
                // After a successful bind the invite info is loaded again, so the inviter row and
                // the list reflect the server's state.
                loadData4NetWork();
            }

            @Override
            public void onFailure(int code, String message) {
                toastWarning(message);
            }
        });
    }

    @Click
    void item_invite_user() {
        // Without a known inviter, tapping the row runs the same bind flow, including its login
        // check.
        if (mInviteInfo == null || mInviteInfo.getInviter() == null) {
            tv_invite_bind();
            return;
        }
        toastSuccess("邀请人：" + mInviteInfo.getInviter().getAccount());
    }

    @Click
    void tv_invite_refresh() {
        if (!checkLogin()) {
            return;
        }
        loadData4NetWork();
    }

    @Click
    void tv_invite_user() {
        UmengShareEngine.showShareApp(this);
    }

    @Click
    void tv_invite_user2() {
        // Both invite buttons open the same app share sheet.
        UmengShareEngine.showShareApp(this);
    }

    @Click
    void tv_apply_vip() {
        if (!checkLogin()) {
            return;
        }
        RequestEntity entity = new RequestEntity(UrlConfig.inviteApplyVip);
        entity.addParam("account", UserModel.getInstance().getUserAccount());
        entity.setMethod(RequestMethod.POST);
        RequestBuilder.get().send(entity, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // On success the server's answer text is shown as it is.
                toastSuccess(response);
            }

            @Override
            public void onFailure(int code, String message) {
                toastWarning(message);
            }
        });
    }

    @Click
    void iv_activity_close() {
        finish();
    }

    @Click
    void ll_root_view() {
        // Tapping the background hides the keyboard only if imm has been assigned, because the
        // base method does nothing otherwise.
        hideKeyboard();
    }

    /**
     * 我邀请的用户
     */
    private class InvitedUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Rows are plain TextViews with 10dp padding, built in code so that no item layout is
            // needed.
            int padding = PhoneUtils.dp2px(10);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(getResColor(R.color.text_dark));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        /**
         * Numbering starts at 1: position 0 shows "1. " followed by the account.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText((position + 1) + ". " + mInvitedList.get(position).getAccount());
        }

        @Override
        public int getItemCount() {
            // The count follows mInvitedList, so calling notifyDataSetChanged after a refill is
            // enough to redraw.
            return mInvitedList.size();
        }
    }
}
