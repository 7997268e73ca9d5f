/*
 * Shows a sectioned list. Header rows get a title and an optional "more" marker. Item rows use one
 * of three layouts chosen by item type 1, 2 or 3. Content rows only register their card view for
 * the adapter's child-click listener.
 */
package com.tormeria.howear.view.adapter;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.SectionMultipleItem;

import java.util.List;

public class SectionMultipleItemAdapter extends BaseSectionMultiItemQuickAdapter<SectionMultipleItem, BaseViewHolder> {

    public SectionMultipleItemAdapter(int sectionHeadResId, List data) {
        super(sectionHeadResId, data);
        addItemType(1, R.layout.item_text_view);
        addItemType(2, R.layout.item_huodong);
        addItemType(3, R.layout.item_news);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionMultipleItem item) {
        helper.setText(R.id.header, item.header);
        helper.setVisible(R.id.more, item.isMore());
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionMultipleItem item) {
        helper.addOnClickListener(R.id.card_view);
        helper.getItemViewType();
    }
}
