/*
 * Lists cast devices from the Lelink SDK and shows, for each one, either a connect or a disconnect
 * button, depending on whether the SDK currently reports that device as connected. Taps are
 * forwarded to an optional OnDeviceOperateListener, and the tapped button's label changes to an
 * in-progress text. The listener is read when the tap happens, so setting it after the rows are
 * bound still works.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.velmeria.amj.R;

import java.util.List;

public class LelinktDeviceListAdapter extends BaseRecycleViewAdapter<LelinkServiceInfo,LelinktDeviceListAdapter.LelinktDeviceListHolder> {

    private OnDeviceOperateListener mOnDeviceOperateListener;

    public LelinktDeviceListAdapter(Context context, List<LelinkServiceInfo> datas) {
        super(context, datas);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    @Override
    protected LelinktDeviceListHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LelinktDeviceListHolder(inflate(R.layout.item_lelink_device,parent));
    }

    @Override
    protected void onBindData(LelinkServiceInfo dataBean, LelinktDeviceListHolder holder, int position, int viewType) {
        // A device counts as connected when any entry in the SDK's connect list has the same MAC,
        // compared with TextUtils.equals, so two null MACs also match.
        boolean isCurrentConnectInfo = false;
        List<LelinkServiceInfo> connectInfos = LelinkSourceSDK.getInstance().getConnectInfos();
        for(LelinkServiceInfo connectInfo : connectInfos){
            if(TextUtils.equals(connectInfo.getMac(),dataBean.getMac())){
                isCurrentConnectInfo = true;
                break;
            }
        }
        holder.tv_lelink_device.setText(dataBean.getName());
        // Exactly one of the two buttons is visible per row, chosen by the MAC match above.
        holder.tv_connect_lelink.setVisibility(isCurrentConnectInfo ? View.GONE : View.VISIBLE);
        holder.tv_disconnect_lelink.setVisibility(isCurrentConnectInfo ? View.VISIBLE : View.GONE);
        // Both labels are reset on every bind, so a recycled holder does not keep an in-progress
        // label left by an earlier tap.
        holder.tv_connect_lelink.setText("连接");
        holder.tv_disconnect_lelink.setText("断开连接");
        holder.tv_connect_lelink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the label stays unchanged.
                if(null != mOnDeviceOperateListener){
                    mOnDeviceOperateListener.onConnect(dataBean);
                    holder.tv_connect_lelink.setText("连接中");
                }
            }
        });
        // The disconnect button follows the same pattern: it calls the listener, then shows its
        // own in-progress label until the row is bound again.
        holder.tv_disconnect_lelink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mOnDeviceOperateListener){
                    mOnDeviceOperateListener.onDisconnect(dataBean);
                    holder.tv_disconnect_lelink.setText("断开中");
                }
            }
        });
    }

    public OnDeviceOperateListener getOnDeviceOperateListener() {
        return mOnDeviceOperateListener;
    }

    public void setOnDeviceOperateListener(OnDeviceOperateListener mOnDeviceOperateListener) {
        this.mOnDeviceOperateListener = mOnDeviceOperateListener;
    }

    /**
     * Looks up the row's name label and its two buttons once, at creation, so binding reuses them.
     */
    public static class LelinktDeviceListHolder extends BaseRecycleViewHolder{


        TextView tv_lelink_device;
        TextView tv_connect_lelink;
        TextView tv_disconnect_lelink;
        public LelinktDeviceListHolder(View itemView) {
            super(itemView);
            tv_lelink_device = $(R.id.tv_lelink_device);
            tv_connect_lelink = $(R.id.tv_connect_lelink);
            tv_disconnect_lelink = $(R.id.tv_disconnect_lelink);
        }
    }


    /**
     * Callback for the two button taps, each receiving the device shown in the tapped row.
     */
    public interface OnDeviceOperateListener{
        void onConnect(LelinkServiceInfo info);
        void onDisconnect(LelinkServiceInfo info);
    }
}
