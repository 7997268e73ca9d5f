/*
 * A generic RecyclerView adapter that keeps its own item list and builds every row from one layout
 * id or View, unless a subclass overrides getItemView. Binding is handed to subclasses through
 * onItemViewConvert. onCreateViewHolder finds the host Activity, inflates or reuses the row view,
 * attaches any click listeners already set, and then calls onItemViewCreated. The mutating methods
 * change the internal list first and then send RecyclerView change notifications, except
 * removeItem, which notifies before removing. getItemList hands out a copy.
 */
package com.dravavio.widget.commonadapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter {
    /**
     * Set on every onCreateViewHolder call to the Activity found by unwrapping the parent's
     * context, so it stays null until the first holder is created.
     */
    private Context context;
    private RecyclerView parent;

    /**
     * Backing list; reads elsewhere in the adapter go through getItemList, which copies it.
     */
    private List<T> datas = new LinkedList<>();
    /**
     * Called from onBindViewHolder with the item at the bound position; subclasses fill the row's
     * views here.
     */
    protected abstract void onItemViewConvert(CommonViewHolder holder, T item, int position);

    /**
     * Runs once per new holder, after its listeners are attached; the default does nothing.
     */
    protected void onItemViewCreated(CommonViewHolder holder) {}

    public interface OnItemClickListener {
        void onItemClick(CommonViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(CommonViewHolder holder, int position);
    }

    /**
     * Read only in onCreateViewHolder, so a listener set after rows exist reaches only holders
     * created later.
     */
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Holds either an Integer layout id or a View, chosen by the constructor, and is returned by
     * getItemView for every view type.
     */
    Object itemView = null;

    public CommonAdapter() {}

    public CommonAdapter(int layoutId) {
        // Autoboxed to Integer, which is how onCreateViewHolder tells a layout id apart from a
        // View.
        this.itemView = layoutId;
    }

    public CommonAdapter(int layoutId, List<T> items) {
        this.itemView = layoutId;
        this.datas.addAll(items);
    }

    public CommonAdapter(View itemView) {
        this.itemView = itemView;
    }

    public CommonAdapter(View itemView, List<T> items) {
        this.itemView = itemView;
        this.datas.addAll(items);
    }

    public CommonAdapter(List<T> items) {
        this.datas.addAll(items);
    }

    @Override
    @Deprecated
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Throws IllegalStateException when no Activity sits anywhere in the parent's context
        // chain.
        context = getReallyActivityContext(viewGroup.getContext());
        parent = ((RecyclerView)viewGroup);

        View item;
        Object itemView = getItemView(viewType);

        if (itemView instanceof View) {
            item = (View) itemView;
        } else if (itemView instanceof Integer) {
            Integer layoutId = (Integer) itemView;
            // Inflated with attachToRoot false, so the parent's layout params apply while
            // RecyclerView adds the view itself.
            item = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, viewGroup, false);
        } else {
            item = null;
        }
        final CommonViewHolder holder = new CommonViewHolder(item, viewType);

        if(onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time rather than bind time, so it reflects later
                    // inserts and moves; it can be RecyclerView.NO_POSITION while a layout is
                    // pending.
                    onItemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            });
        }

        if(onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener's return value decides whether the long click is consumed.
                    return onItemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition());
                }
            });
        }
        onItemViewCreated(holder);

        return holder;
    }

    /**
     * Follows getBaseContext through the ContextWrapper chain until an Activity appears, so a
     * theme wrapper around an Activity unwraps in one step, while an application context ends the
     * loop and throws.
     */
    private Activity getReallyActivityContext(Context context)
    {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
            {
                return (Activity)context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("The Context is not an Activity.");
    }

    @Override
    @Deprecated
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list skips binding entirely.
        if (getItemList() != null && !getItemList().isEmpty()) {
            onItemViewConvert((CommonViewHolder)holder, getItemList().get(position), position);
        }
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getParent() {
        return parent;
    }

    @Override
    @Deprecated
    public int getItemCount() {
        // getItemList never returns null here, so the count is the size of a fresh copy.
        return getItemList() == null ? 0 : getItemList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The superclass returns 0 for every position; subclasses that need several row types
        // override this together with getItemView.
        return super.getItemViewType(position);
    }

    public List<T> getItemList() {
        return new ArrayList<>(datas);
    }

    /**
     * Replaces all data and triggers a full refresh, with no item animations.
     */
    public boolean setItemList(List<T> items) {
        datas.clear();
        datas.addAll(items);
        notifyDataSetChanged();
        return true;
    }

    public boolean addItemList(List<T> items) {
        // When 3 items exist and 2 are added, this sends notifyItemRangeInserted(3, 2); an empty
        // list gets a full refresh instead.
        if (datas.isEmpty()) {
            datas.addAll(items);
            notifyDataSetChanged();
        } else {
            int before = datas.size();
            int offset = items.size();
            datas.addAll(items);
            notifyItemRangeInserted(before, offset);
        }
        return true;
    }

    public boolean addItem(T item) {
        return this.addItem(datas.size(), item);
    }

    public boolean addItem(int index, T item)
    {
        // On an empty list the index is ignored and the item becomes position 0.
        if (datas.isEmpty()) {
            datas.add(item);
            notifyDataSetChanged();
        } else {
            // An index outside 0..size throws IndexOutOfBoundsException from LinkedList.add. With
            // 4 items and index 1, the size becomes 5 and rows are rebound from position 1 with a
            // count of 5.
            datas.add(index, item);
            notifyItemInserted(index);
            notifyItemRangeChanged(index, datas.size());
        }
        return true;
    }
    
    /**
     * Rebinds one row without touching the data and without a bounds check.
     */
    public boolean updateItem(int index)
    {
        notifyItemChanged(index);
        return true;
    }

    public boolean updateItem(int index, T item)
    {/**
     index 必须不超过已有数据集的大小-1
     */
        if (index < 0 || index >= datas.size()) {
            return false;
        }
        // Remove and then add at the same index replaces the element in place.
        datas.remove(index);
        datas.add(index, item);

        notifyItemChanged(index);
        return true;
    }

    public boolean removeItem(int index)
    {/**
     index 必须不超过已有数据集的大小-1
     */
        if (index < 0 || index >= datas.size()) {
            return false;
        }
        // The removal notification goes out before the list shrinks; the later range change
        // rebinds rows from the index onward so they pick up their shifted positions.
        notifyItemRemoved(index);
        datas.remove(index);

        notifyItemRangeChanged(index, datas.size());
        return true;
    }

    public boolean moveItem(int fromIndex, int toIndex)
    {
        if (fromIndex < 0 || fromIndex >= datas.size() || toIndex < 0 || toIndex >= datas.size()) {
            return false;
        }
        // For [A,B,C,D] moved from 0 to 2, removing A gives [B,C,D] and adding at 2 gives
        // [B,C,A,D].
        T item = datas.get(fromIndex);
        datas.remove(fromIndex);
        datas.add(toIndex, item);
        notifyItemMoved(fromIndex, toIndex);
        notifyItemRangeChanged(toIndex, datas.size());
        return true;
    }


    /**
     * Override point for returning a different layout id or View per view type.
     */
    protected Object getItemView(int viewType) {
        return itemView;
    }
}
