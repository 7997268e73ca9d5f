/*
 * Lists device home features in a draggable list built on item_customizehome. Each row shows a
 * localized name chosen by feature type and an icon that switches between remove and add according
 * to isShow. Tapping the icon passes the item to the callback; the adapter itself does not change
 * isShow.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

/**
 * Des: 自定义主页适配器
 */
public class CustomizeHomeAdapter extends BaseItemDraggableAdapter<DeviceFeaturesModel, CustomizeHomeAdapter.MainHolder> {
    private Activity activity;
    private OnCustomizeHomeAdapterCallBack callBack;

    public CustomizeHomeAdapter(Activity activity, List<DeviceFeaturesModel> data, OnCustomizeHomeAdapterCallBack callBack) {
        super(R.layout.item_customizehome, data);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected void convert(MainHolder helper, final DeviceFeaturesModel item) {
        // When isShow is true, the icon is the delete mipmap; otherwise it is the add drawable.
        ImageUtil.load(activity, item.isShow() ? R.mipmap.ic_contact_del : R.drawable.setting_add, helper.ivDel);
        // The feature type picks a string key, and type 67 shows the friend's nickname instead.
        // For any type not listed, setText is skipped and tvName keeps whatever text it already
        // had.
        switch (item.getFeaturesType()) {
            case 3:
                helper.tvName.setText(StringDao.getString("home_xueya"));
                break;
            case 4:
                helper.tvName.setText(StringDao.getString("home_xueyang"));
                break;
            case 5:
                helper.tvName.setText(StringDao.getString("home_xinlv"));
                break;
            case 7:
                helper.tvName.setText(StringDao.getString("home_shuimian"));
                break;
            case 30:
                helper.tvName.setText(StringDao.getString("tiwen"));
                break;
            case 31:
                helper.tvName.setText(StringDao.getString("mianyili"));
                break;
            case 46:
                helper.tvName.setText(StringDao.getString("home_tizhong"));
                break;
            case 47:
                helper.tvName.setText(StringDao.getString("home_yundongjilv"));
                break;
            case 48:
                helper.tvName.setText(StringDao.getString("home_pilaodu"));
                break;
            case 49:
                helper.tvName.setText(StringDao.getString("youxiaohuodong"));
                break;
            case 64:
                helper.tvName.setText(StringDao.getString("tip_21_0427_06"));
                break;
            case 66:
                helper.tvName.setText(StringDao.getString("tip_21_0628_liu_1"));
                break;
            case 67:
                helper.tvName.setText(item.getFriendNickName());
                break;
        }
        // The listener is reassigned on each bind, so it always refers to this row's item.
        helper.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onChangeShow(item);
            }
        });
    }

    /**
     * Receives the feature whose icon was tapped, so the caller can change whether it is shown.
     */
    public interface OnCustomizeHomeAdapterCallBack {
        void onChangeShow(DeviceFeaturesModel deviceFeaturesModel);
    }

    /**
     * ButterKnife.bind in the constructor fills the three annotated fields from the item view.
     */
    static class MainHolder extends BaseViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
