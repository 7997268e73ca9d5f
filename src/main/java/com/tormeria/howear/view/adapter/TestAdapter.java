/*
 * Minimal RecyclerView adapter over String items. It inflates item_test rows and wraps them in a
 * holder with no bound views. Its per-row view and listener hooks are empty, so each row shows
 * only what the layout itself contains and the list items are never read.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.howear.R;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class TestAdapter extends BaseRecyclerAdapter<String, TestAdapter.MainHolder> {

    public TestAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, String s) {

    }

    @Override
    protected void initListener(MainHolder holder, int position, String s) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_test;
    }

    /**
     * It has no view fields, so the constructor does not call ButterKnife.bind.
     */
    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {

        public MainHolder(View itemView) {
            super(itemView);
        }
    }
}
