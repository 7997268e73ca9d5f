/*
 * Shows channel labels in a RecyclerView, lets a drag helper reorder them through the ItemTouch
 * callbacks, and passes taps to an optional listener. Each move rewrites the shared mList in
 * place, saves the new order to the "discoverTab" preference and then notifies the RecyclerView,
 * while binding reads labels from that same list.
 */
package com.tormeria.howear.view.discover.ad;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.comm.util.StringUtil;
import com.tormeria.howear.R;
import com.tormeria.common.PreferencesUtils;

import java.util.Collections;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelVH> implements ItemTouch {

    /**
     * Held by reference, so the caller's list is the one onItemMove reorders.
     */
    public List<String> mList;
    public Context context;
    private static final String TAG = "ChannelAdapter";
    private OnItemClickListener mOnItemClickListener;
    private int mPosition;

    public ChannelAdapter(List<String> lists, int mPosition, Context context) {
        this.mList = lists;
        this.context = context;
        this.mPosition = mPosition;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves the dragged label one slot at a time with adjacent swaps, shifting the labels in
        // between by one; [A,B,C,D] moved from 1 to 3 becomes [A,C,B,D], then [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
            if (fromPosition == 0) {
                Collections.swap(mList, 0, 1);
            }
        } else {
            // The same walk in the other direction: [A,B,C,D] moved from 3 to 1 becomes [A,B,D,C],
            // then [A,D,B,C].
            for (int i = fromPosition; i > toPosition; i--) {
                Log.e(TAG, "onItemMove: i = " + i);
                Collections.swap(mList, i, i - 1);
            }
            if (toPosition == 0) {
                Collections.swap(mList, 2, 1);
            }
        }
        // The order is saved after each call as the comma-joined labels, e.g. "A,D,B,C" for the
        // example above.
        String[] strings = mList.toArray(new String[0]);
        String string = StringUtil.join(",", strings);
        Log.e(TAG, "onItemMove: 222string = " + string);
        PreferencesUtils.putString("discoverTab",string);
        // Reports only the move, so the RecyclerView animates the row without rebinding the rows
        // in between.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @NonNull
    @Override
    public ChannelVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelVH(LayoutInflater.from(context).inflate(R.layout.item_channel, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelVH holder, int position) {
        holder.textView.setText(mList.get(position));

        // Only adapter position 1 gets the highlight colour; every other row is set back to black
        // because recycled holders keep the colour of their last binding.
        if (position == 1) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_1890ff));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));

        }

        if (mOnItemClickListener != null) {
            holder.itemLayout.setOnClickListener(v -> {
                // The position is read when the click happens, not when the row was bound, because
                // drags move rows without rebinding them.
                int currentPosition = holder.getAdapterPosition();
                Log.e(TAG, "onBindViewHolder: position = " + currentPosition);
                mOnItemClickListener.onItemClick(v, currentPosition);

            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ChannelVH extends RecyclerView.ViewHolder {
        private TextView textView;
        private ConstraintLayout itemLayout;

        public ChannelVH(@NonNull View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tv_text);
            this.itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
