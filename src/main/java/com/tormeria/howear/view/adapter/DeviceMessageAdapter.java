/*
 * Lists app notification entries, each with an icon, the app name and an on/off switch. Every
 * switch change is written into the model and reported to a callback along with the row position.
 * Four fixed package names get bundled icons loaded through ImageUtil. Any other entry uses the
 * drawable the model carries. Tapping anywhere on the row flips the switch, which goes through the
 * same change listener as a direct toggle.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.sql.AppMessageModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class DeviceMessageAdapter extends BaseRecyclerAdapter<AppMessageModel, DeviceMessageAdapter.MainHolder> {
    private OnDeviceMessageAdapterCallBack callBack;
    /**
     * Used only as the context passed to ImageUtil.load for the bundled icons.
     */
    private Activity activity;

    public DeviceMessageAdapter(Context mContext, Activity activity, List<AppMessageModel> ds, OnDeviceMessageAdapterCallBack callBack) {
        super(mContext, ds);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View layout) {
        return new MainHolder(layout);
    }

    @Override
    protected void initView(MainHolder holder, int position, AppMessageModel model) {
        // A Java switch on a String calls hashCode on it, so a null package name throws a
        // NullPointerException here.
        switch (model.getPackageName()) {
            case "Messages"://信息
                ImageUtil.load(activity, R.mipmap.ic_msg_message, holder.ivIcon);
                break;
            case "Mail"://邮箱
                ImageUtil.load(activity, R.mipmap.ic_msg_mail, holder.ivIcon);
                break;
            case "Calendar"://日历
                ImageUtil.load(activity, R.mipmap.ic_msg_calendar, holder.ivIcon);
                break;
            case "Call"://电话
                ImageUtil.load(activity, R.mipmap.ic_msg_tel, holder.ivIcon);
                break;
            default://未定义
                holder.ivIcon.setImageDrawable(model.getAppIcon());
                break;
        }
        holder.tvName.setText(model.getAppName());
        // This drops any listener attached in an earlier bind before setChecked runs. If that
        // listener were still in place, restoring the saved state would call it and send a change
        // for the wrong model and position.
        holder.mSwitch.setOnCheckedChangeListener(null);
        holder.mSwitch.setChecked(model.isOpen());
    }

    @Override
    protected void initListener(MainHolder mainHolder,int position ,AppMessageModel appMessageModel) {
        mainHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap sets the switch to the opposite of the model's value, so isOpen true
                // gives setChecked(false). The model and callback are then updated by the switch
                // listener below, but only if that value differs from what the switch already
                // shows.
                mainHolder.mSwitch.setChecked(!appMessageModel.isOpen());
            }
        });
        mainHolder.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appMessageModel.setOpen(isChecked);
                // position is the value captured when this listener was attached, not a position
                // looked up at the time of the change.
                callBack.onSwitchChange(position, isChecked);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_devicemessage;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.mSwitch)
        Switch mSwitch;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Tells the caller that the switch for the row at position was set to isChecked. By this point
     * the model has already been updated.
     */
    public interface OnDeviceMessageAdapterCallBack {
        public void onSwitchChange(int position, boolean isChecked);
    }
}
