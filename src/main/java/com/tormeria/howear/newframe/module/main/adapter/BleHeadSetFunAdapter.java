/*
 * Shows the headset's function entries as list rows and reports row taps by position through a
 * single callback. The row whose name equals the localized find-headphones string gets its own
 * single-text layout. All other rows show a title and a value side by side.
 */
package com.tormeria.howear.newframe.module.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.howear.R;
import com.tormeria.howear.newframe.module.main.model.HeadphoneFunctionBean;
import com.tormeria.common.utils.StringUtils;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class BleHeadSetFunAdapter extends BaseRecyclerAdapter<HeadphoneFunctionBean, BleHeadSetFunAdapter.BleDeviceViewHolder> {
    public Context context;  //内容
    public Activity activity;
    public OnHeadFunAdapterCallBack onCallBack;

    public interface OnHeadFunAdapterCallBack {
        public void onClickItem(int position);
    }
    public BleHeadSetFunAdapter(Context context, Activity activity, List<HeadphoneFunctionBean> mDataList,
                                OnHeadFunAdapterCallBack mCallBack) {
        super(context, mDataList);
        this.context = context;
        this.activity = activity;
        this.onCallBack = mCallBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new BleDeviceViewHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_headset_fun;
    }

    @Override
    protected void initView(BleDeviceViewHolder mHolder, int position, HeadphoneFunctionBean functionBean) {

        String functionName = functionBean.getFunctionName();
        String functionVal = functionBean.getFunctionVal();
        // A null or empty name returns before any view is touched, so a recycled row keeps
        // whatever the previous binding left in it.
        if (TextUtils.isEmpty(functionName)) return;
        // The match works only when the bean's name equals the string resolved now, under the
        // current locale.
        if (functionName.equals(StringUtils.getString(R.string.headphone_find_headphones))) {
             mHolder.tv_find_headphone.setVisibility(View.VISIBLE);
            mHolder.tv_fun_title.setVisibility(View.GONE);
            mHolder.tv_fun_val.setVisibility(View.GONE);
            mHolder.tv_find_headphone.setText(functionName);
        }
        else {
            mHolder.tv_find_headphone.setVisibility(View.GONE);
            mHolder.tv_fun_title.setVisibility(View.VISIBLE);
             mHolder.tv_fun_val.setVisibility(View.VISIBLE);
            mHolder.tv_fun_title.setText(functionName);
             mHolder.tv_fun_val.setText(functionVal);
        }
    }

    @Override
    protected void initListener(BleDeviceViewHolder mHolder, int position, HeadphoneFunctionBean functionBean) {
        mHolder.cl_fun_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every row, including the find-headphones one, reports only its bind position;
                // the receiver decides what that position means.
                onCallBack.onClickItem(position);
            }
        });
    }

    public class BleDeviceViewHolder extends BaseRecyclerAdapter.ViewHolder {
        private final ConstraintLayout cl_fun_item ; //功能Item
        private final TextView tv_fun_title;          //功能名
        private final TextView tv_fun_val;            //功能结果
        private final TextView tv_find_headphone;      //查找耳机
        public BleDeviceViewHolder(View itemView) {
            super(itemView);
            cl_fun_item = itemView.findViewById(R.id.cl_fun_item);
            tv_fun_title = itemView.findViewById(R.id.tv_fun_title);
            tv_fun_val = itemView.findViewById(R.id.tv_fun_val);
            tv_find_headphone = itemView.findViewById(R.id.tv_find_headphone);

        }
    }
}
