/*
 * Shows groups as rows from item_grouplist with an avatar and a name, hides the divider under the
 * last row, and forwards a tapped row's GroupModel to the callback. initView fills a holder and
 * initListener attaches its click handler, both for each bound item.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.GroupModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.widget.CircularHornImageView;

public class GroupListAdapter extends BaseRecyclerAdapter<GroupModel, GroupListAdapter.MainHolder> {
    /**
     * Receives row clicks, and onClick calls it without a null check, so it must be set.
     */
    private OnGroupListAdapterCallBack callBack;
    /**
     * Passed to ImageUtil.load as the context for loading each avatar.
     */
    private Activity activity;

    public GroupListAdapter(Context context, Activity activity, List<GroupModel> list, OnGroupListAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, GroupModel groupModel) {
        ImageUtil.load(activity, groupModel.getAvatar(), holder.ivAvatar);
        holder.tvName.setText(groupModel.getGroupName());
        // position + 1 equals the size only for the last row. With 3 groups, position 2 hides the
        // line while positions 0 and 1 show it. The check runs at bind time, so a row that stops
        // being last keeps its hidden divider until it is bound again.
        holder.line.setVisibility(position + 1 == mList.size() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, final GroupModel groupModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the model is handed on, not the row position.
                callBack.onClickItem(groupModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_grouplist;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.ivAvatar)
        CircularHornImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        /**
         * The divider id comes from the zxing library's R, as in this holder's binding class.
         */
        @BindView(com.king.zxing.R.id.line)
        View line;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnGroupListAdapterCallBack {
        void onClickItem(GroupModel object);
    }
}
