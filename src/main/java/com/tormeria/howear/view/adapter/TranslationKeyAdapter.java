/*
 * List-view adapter that shows each LanguageModel's text in an item_translationkey row. The base
 * adapter gets its layout and holder from setLayout and setViewHolder. initView writes the text,
 * and no click handling is added here.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.view.app.translation.LanguageModel;

import java.util.List;

import leo.work.support.base.adapter.BaseListViewAdapter;

public class TranslationKeyAdapter extends BaseListViewAdapter<LanguageModel, TranslationKeyAdapter.MainHolder> {
    public TranslationKeyAdapter(Context context, List<LanguageModel> list) {
        super(context, list);
    }


    @Override
    protected BaseListViewAdapter.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, LanguageModel model) {
        // A null model or an unbound holder would throw here, since neither is checked.
        holder.tvMsg.setText(model.getText());
    }

    @Override
    protected void initListener(MainHolder holder, int position, LanguageModel languageModel) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_translationkey;
    }



    /**
     * ButterKnife fills tvMsg in the constructor through the matching _ViewBinding class.
     */
    static class MainHolder extends BaseListViewAdapter.ViewHolder {
        @BindView(R.id.tv_msg)
        TextView tvMsg;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
