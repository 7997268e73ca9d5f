/*
 * Shows contacts in a draggable list built on the item_contact layout. convert fills the name and
 * phone and an SOS icon that reflects isSos. It also wires the delete and SOS icons to the
 * callback, passing the item that row shows.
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
import com.tormeria.common.temp.model.ContactModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

/**
 * Description: 联系人适配器
 */
public class ContactAdapter extends BaseItemDraggableAdapter<ContactModel, ContactAdapter.MainHolder> {
    private Activity activity;
    private OnContactAdapterCallBack callBack;

    public ContactAdapter(Activity activity, List<ContactModel> data, OnContactAdapterCallBack callBack) {
        super(R.layout.item_contact, data);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected void convert(MainHolder helper, final ContactModel item) {
        helper.tvName.setText(item.getName());
        helper.tvPhone.setText(item.getPhone());
        // Picks the shown or hidden SOS mipmap from the contact's isSos flag.
        ImageUtil.load(activity, item.isSos() ? R.mipmap.ic_sos_show : R.mipmap.ic_sos_hide, helper.ivSos);
        // setOnClickListener replaces any earlier listener, so a recycled holder always reports
        // the contact it now shows.
        helper.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickDel(item);
            }
        });
        helper.ivSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickSOS(item);
            }
        });
    }


    static class MainHolder extends BaseViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.iv_sos)
        ImageView ivSos;

        /**
         * ButterKnife.bind fills the annotated fields from the item view.
         */
        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the contact whose delete or SOS icon was tapped.
     */
    public interface OnContactAdapterCallBack{
        void onClickDel(ContactModel contactModel);
        /**
         * 点击sos
         * @param item
         */
        void onClickSOS(ContactModel item);
    }
}
