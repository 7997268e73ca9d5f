/*
 * Shows a list of device types that can be added, one row per DeviceSysModel, and reports row taps
 * by position. The base adapter takes the layout from setLayout and wraps each inflated row in
 * MainHolder through setViewHolder. For each row it then calls initView to fill in the image, name
 * and description, and initListener to attach the tap handler.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.DeviceSysModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class AddDeviceAdapter extends BaseRecyclerAdapter<DeviceSysModel, AddDeviceAdapter.MainHolder> {
    private Activity activity;
    private OnAddDeviceAdapterCallBack callBack;

    /**
     * The Activity is kept apart from the context because ImageUtil.load is given the Activity.
     * The callback must be non-null, since every row tap calls it.
     */
    public AddDeviceAdapter(Context context,Activity activity, List<DeviceSysModel> mList,OnAddDeviceAdapterCallBack callBack) {
        super(context, mList);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View v) {
        return new MainHolder(v);
    }

    @Override
    protected void initView(MainHolder holder, int position, DeviceSysModel mData) {
        ImageUtil.load(activity, mData.getUrl(), holder.ivImage);
        holder.tvName.setText(mData.getName());
        holder.tvTip.setText(mData.getDescribed());
    }

    @Override
    protected void initListener(MainHolder holder, int position, DeviceSysModel mData) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was bound, so the owner should
                // look it up in the same list that was passed to the constructor.
                callBack.onClickItem(position);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_adddevice;
    }

    public interface OnAddDeviceAdapterCallBack{
        void onClickItem(int position);
    }

    /**
     * Holds the row views. ButterKnife.bind fills the annotated fields from the row, so each
     * listed id must exist in item_adddevice.
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
