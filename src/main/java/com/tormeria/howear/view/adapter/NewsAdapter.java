/*
 * Shows a list of strings, one row per item: each row is inflated from item_news and gets its
 * string in the status text view.
 */
package com.tormeria.howear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.howear.R;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NewsAdapter(List<String> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.status,item);

    }
}
