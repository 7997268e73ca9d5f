/*
 * Lists help entries in a RecyclerView, one item_help row per HelpModel. The base adapter asks for
 * the layout and the holder. For each row it then calls initView, which shows the model's title,
 * and initListener, which hooks the title text to the callback. Tapping a row hands that row's
 * model to the caller.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.HelpModel;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

/**
 * HelpAdapter
 * 帮助
 */
public class HelpAdapter extends BaseRecyclerAdapter<HelpModel, HelpAdapter.MainHolder> {
    /**
     * Receives the tapped HelpModel, so it must be non-null by the time a row is tapped.
     */
    private OnHelpAdapterCallBack callBack;

    public HelpAdapter(Context context, List<HelpModel> list, OnHelpAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, HelpModel model) {
        holder.tvMsg.setText(model.getTitle());
    }

    @Override
    protected void initListener(MainHolder holder, int position, HelpModel helpModel) {
        holder.tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(helpModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_help;
    }

    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.tv_Msg)
        TextView tvMsg;

        public MainHolder(View itemView) {
            super(itemView);
            // Fills tvMsg through ButterKnife; without it tvMsg stays null and initView fails.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnHelpAdapterCallBack {
        void onClickItem(HelpModel helpModel);
    }
}
