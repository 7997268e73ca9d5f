// Stand-in for BaseRecyclerViewAdapterHelper 2.x classes (com.chad.library, that major version is not
// served), built on the served 3.x library; written from the app's calls.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/** The 2.x row holder: the 3.x holder plus child clicks registered from the row. */
public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    /** A tap on the view with viewId goes to the adapter's item-child click listener. */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        view.setOnClickListener(v -> {
            RecyclerView.Adapter<?> adapter = getBindingAdapter();
            int position = getBindingAdapterPosition();
            if (adapter instanceof BaseQuickAdapter && position != RecyclerView.NO_POSITION) {
                BaseQuickAdapter<?, ?> quick = (BaseQuickAdapter<?, ?>) adapter;
                OnItemChildClickListener listener = quick.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(quick, v, position);
                }
            }
        });
        return this;
    }
}
