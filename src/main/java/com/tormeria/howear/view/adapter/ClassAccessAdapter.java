/*
 * Shows course cards in a RecyclerView, each sized to a fixed width and a third of that height,
 * with its image, title, a line joining three class values, and a join count. The width is
 * computed once in the constructor. initView fills a card, and initListener forwards a tap on the
 * card's root to the callback given at construction.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.ClassAccessModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.common.Get;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;

public class ClassAccessAdapter extends BaseRecyclerAdapter<ClassAccessModel, ClassAccessAdapter.MainHolder> {
    private Activity activity;

    private OnClassAccessAdapterCallBack callBack;
    private int width;

    public ClassAccessAdapter(Context context, Activity activity, List<ClassAccessModel> data, OnClassAccessAdapterCallBack callBack) {
        super(context, data);
        this.activity = activity;
        this.callBack = callBack;
        // Card width is the window width less dp2px(30); for example, if that returns 90, a 1080px
        // window gives 990px. It is not recalculated later.
        width = Get.getWindowWidth(activity) - A2BSupport.dp2px(30);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int i, ClassAccessModel o) {
        // Height uses integer division, so a width of 990 gives 330.
        LeoSupport.setParams(holder.rlMain, width, width / 3);
        ImageUtil.load(activity, o.getClassImg(), holder.ivBg);
        holder.tvTitle.setText(o.getTitleName());
        // The three values are joined with four spaces between each.
        holder.tvContent.setText(o.getClassLeave() + "    " + o.getClassDuration() + "    " + o.getClassCalorie());
        // The join count is followed by a localized suffix looked up by key.
        holder.tvOther.setText(o.getJoinNum() + StringDao.getString("activity_rencanyu"));
    }

    @Override
    protected void initListener(MainHolder holder, int i, final ClassAccessModel classAccessModel) {
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callBack is called with no null check, so the constructor must receive one.
                callBack.onClickItem(classAccessModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_classaccess;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.rl_main)
        View rlMain;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_other)
        TextView tvOther;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the model of the card the user tapped.
     */
    public interface OnClassAccessAdapterCallBack{
        void onClickItem(ClassAccessModel classAccessModel);
    }
}
