package com.evnovio.kutil.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one row layout: each item of dataList is bound by bindData. With haveFoot one
 * more row of the same layout follows the items and is bound by bindFoot.
 */
public abstract class SimpleAdapter2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int layoutId;
    private List<T> dataList = new ArrayList<>();
    private boolean haveFoot;

    public SimpleAdapter2(int layoutId) {
        this.layoutId = layoutId;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public boolean isHaveFoot() {
        return haveFoot;
    }

    public void setHaveFoot(boolean haveFoot) {
        this.haveFoot = haveFoot;
    }

    public abstract void bindData(@NonNull RecyclerView.ViewHolder holder, @NonNull Context context,
                                  @NonNull View itemView, int position, T data);

    public void bindFoot(@NonNull Context context, @NonNull View itemView, int position) {
    }

    @Override
    public int getItemCount() {
        return dataList.size() + (haveFoot ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (position < dataList.size()) {
            bindData(holder, itemView.getContext(), itemView, position, dataList.get(position));
        } else {
            bindFoot(itemView.getContext(), itemView, position);
        }
    }
}
