/*
 * A recycler adapter over ActivityModel that binds item_moveabout rows through MainHolder. Each
 * bind writes two localized strings from StringDao into the count and status views. The list and
 * context go to the base adapter, and the callback is kept in a field.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.ActivityModel;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.widget.CircularHornImageView;

public class MoveAboutAdapter extends BaseRecyclerAdapter<ActivityModel, MoveAboutAdapter.MainHolder> {
    private OnMoveAboutAdapterCallBack callBack;

    public MoveAboutAdapter(Context context, List<ActivityModel> list, OnMoveAboutAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected MainHolder setViewHolder(View v) {
        return new MainHolder(v);
    }

    @Override
    protected void initView(MainHolder holder, int position, ActivityModel activityModel) {
        // Every row gets the same two strings, whatever the model holds. The image, title and time
        // views keep whatever the layout gives them.
        holder.tvCount.setText(StringDao.getString("activity_rencanyu"));
        holder.tvStatus.setText(StringDao.getString("activity_zhengzaijinxing"));
    }

    @Override
    protected void initListener(MainHolder holder, int position, ActivityModel activityModel) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_moveabout;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.iv_bg)
        CircularHornImageView ivBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        /**
         * ButterKnife.bind fills all five fields through the generated binding class, so each
         * annotated id must exist in item_moveabout.
         */
        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMoveAboutAdapterCallBack {
        void onClickItem(int position);
    }
}
