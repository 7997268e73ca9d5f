/*
 * Shows a list of strings with the item_huodong layout, putting each string into the status text
 * view; BaseQuickAdapter creates and recycles the holders.
 */
package com.tormeria.howear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.howear.R;

import java.util.List;

public class HuoDongAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HuoDongAdapter(List<String> data) {
        super(R.layout.item_huodong, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.status, item);
    }
}
