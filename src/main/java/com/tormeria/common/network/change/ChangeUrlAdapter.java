/*
 * Binds a list of UrlBean rows to item_change_url views, showing each url with a selection icon
 * that is visible only when that row's ischeckd flag is set. A tap does not change any flag here;
 * it hands the row's url to the OnitemCLick callback given to the constructor, leaving selection
 * changes and refreshes to the caller.
 */
package com.tormeria.common.network.change;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.common.R;

import java.util.List;

public class ChangeUrlAdapter extends RecyclerView.Adapter<ChangeUrlAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference as passed in; it may be null, which getItemCount treats as an empty list.
     */
    private List<UrlBean> times;
    private OnitemCLick onitemCLick;

    public ChangeUrlAdapter(Context context, List<UrlBean> times, OnitemCLick onitemCLick) {
        this.context = context;
        this.times = times;
        this.onitemCLick = onitemCLick;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_url, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvUrl.setText(times.get(position).url);

        // Both branches set visibility because holders are recycled, so an icon shown for an
        // earlier row must be hidden again.
        if (times.get(position).ischeckd) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the row at the bound position when the click happens and passes only
                // its url string.
                onitemCLick.onclick(times.get(position).url);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be created before the data arrives.
        if (times == null) {
            return 0;
        } else {
            return times.size();
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

         TextView tvUrl;
         ImageView ivSelect;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvUrl = itemView.findViewById(R.id.tv_url);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface OnitemCLick {
        /**
         * The argument passed is the clicked row's url.
         */
        void onclick(String time);
    }

}
