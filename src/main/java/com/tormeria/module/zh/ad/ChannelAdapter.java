/*
 * Shows channel names as RecyclerView rows and reorders them on drag. onItemMove, from the
 * ItemTouch contract, swaps entries of mList in place. When the move starts or ends at index 0, it
 * makes one extra swap around index 1. It then saves the list joined with commas under
 * "discoverTab" and notifies the view. The row at index 1 is highlighted, and row clicks go to an
 * optional listener.
 */
package com.tormeria.module.zh.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.common.PreferencesUtils;
import com.tormeria.module.zh.R;

import java.util.Collections;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelVH> implements ItemTouch {

    private static final String TAG = "ChannelAdapter";
    /**
     * Held by reference and reordered in place, so the caller's list sees every move.
     */
    public List<String> mList;

    public Context context;

    private final int mPosition;
    private OnItemClickListener mOnItemClickListener;

    public ChannelAdapter(List<String> mList, int position, Context context) {
        this.mList = mList;
        this.context = context;
        this.mPosition = position;
    }

    /**
     * Adjacent swaps shift the entries in between by one. From 0 to 2 on [A,B,C,D], the loop gives
     * [B,C,A,D] and the extra swap gives [C,B,A,D]. From 3 to 0, the loop gives [D,A,B,C] and
     * swapping 2 and 1 gives [D,B,A,C].
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
            // A move across the pinned entry at 1 (推荐) puts that entry back at 1.
            if (fromPosition == 0) {
                Collections.swap(mList,0,1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Log.e(TAG, "onItemMove: i = "+i );
                Collections.swap(mList, i, i - 1);
            }
            if (toPosition == 0) {
                Collections.swap(mList,2,1);
            }
        }
        // Every move stores the whole list as one string, e.g. [C,B,A] as "C,B,A".
        String string = join(",", mList.toArray(new String[0]));
        Log.e(TAG, "onItemMove: 222string = " + string);
        PreferencesUtils.putString("discoverTab", string);
        notifyItemMoved(fromPosition, toPosition);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @NonNull
    @Override
    public ChannelVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel, null);
        return new ChannelVH(view);
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    @Override
    public void onBindViewHolder(@NonNull ChannelVH holder, int position) {
        holder.textView.setText(mList.get(position));
        if (position == 1) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_1890ff));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Rows bound before a listener is set get no click handler until they are bound again.
        if (null != mOnItemClickListener) {
            holder.itemLayout.setOnClickListener(view -> {
                // Read at click time because moves shift rows without rebinding them; the value
                // may be RecyclerView.NO_POSITION (-1).
                int currentPosition = holder.getAdapterPosition();
                Log.e(TAG, "onBindViewHolder: position = "+currentPosition);
                mOnItemClickListener.onItemClick(view, currentPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ChannelVH extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ConstraintLayout itemLayout;

        public ChannelVH(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Puts join between elements; a null array gives an empty string and a null join adds no
     * separators.
     */
    public  String join(String join, String[] strArray) {
        StringBuffer sb = new StringBuffer();
        // 循环strArray数组的元素
        if (strArray != null) {
            for (int i = 0; i < strArray.length; i++) {
                if ((join != null) && (i != 0)) {
                    sb.append(join);
                }
                // 将数组值添加到sb对象中
                sb.append(strArray[i]);
            }
        }
        return sb.toString();
    }
}
