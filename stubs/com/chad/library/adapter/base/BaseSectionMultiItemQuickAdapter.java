// Stand-in for BaseRecyclerViewAdapterHelper 2.x classes (com.chad.library, that major version is not
// served), built on the served 3.x library; written from the app's calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.util.List;

/** Section headers from one layout, and entries whose layout follows their item type. */
public abstract class BaseSectionMultiItemQuickAdapter<T extends SectionMultiEntity<?>, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    private final int sectionHeadResId;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseSectionMultiItemQuickAdapter(int sectionHeadResId, List<T> data) {
        super(0, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getData().get(position);
        if (item.isHeader) {
            return SECTION_HEADER_VIEW;
        }
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : 0;
    }

    @NonNull
    @Override
    protected K onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == SECTION_HEADER_VIEW ? sectionHeadResId : layouts.get(viewType);
        return createBaseViewHolder(parent, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    protected abstract void convertHead(K helper, T item);
}
