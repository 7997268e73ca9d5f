/*
 * Supplies rows for a draggable list of DeviceAppModel items. Each row is inflated from
 * item_deviceadmin and held by a MainHolder, whose constructor fills its three view fields through
 * ButterKnife. The list calls convert for each row as it binds it, and every row gets the same
 * localized text.
 */
package com.tormeria.howear.view.adapter;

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
import com.tormeria.howear.model.DeviceAppModel;

import java.util.List;

public class DeviceAdminAdapter extends BaseItemDraggableAdapter<DeviceAppModel,DeviceAdminAdapter.MainHolder> {
    public DeviceAdminAdapter(List<DeviceAppModel> data) {
        super(R.layout.item_deviceadmin, data);
    }

    @Override
    protected void convert(MainHolder helper, DeviceAppModel item) {
        // The item is not read, so all rows look alike; the icon and layout stay as inflated.
        helper.tvName.setText(StringDao.getString("devicemsg_dianhua"));
    }



    static class MainHolder extends BaseViewHolder{

        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MainHolder(View view) {
            super(view);
            // Without this bind the fields stay null and convert fails on tvName.
            ButterKnife.bind(this,view);
        }
    }
}
