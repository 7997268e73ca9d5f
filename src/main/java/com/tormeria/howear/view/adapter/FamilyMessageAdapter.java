/*
 * Declares a RecyclerView adapter over FamilyVerificationMessageModel entries. It inflates
 * item_familymessage for each row and wraps it in a MainHolder whose views are bound on
 * construction. A callback that receives an int status is taken at construction and kept in a
 * field.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.sql.FamilyVerificationMessageModel;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.widget.CircleImageView;

public class FamilyMessageAdapter extends BaseRecyclerAdapter<FamilyVerificationMessageModel, FamilyMessageAdapter.MainHolder> {

    private OnFamilyMessageAdapterCallBack callBack;

    public FamilyMessageAdapter(Context context, List<FamilyVerificationMessageModel> list, OnFamilyMessageAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    public interface OnFamilyMessageAdapterCallBack {
        void onClickMessage(int status);
    }

    /**
     * The base adapter calls this with each inflated row view; the holder binds its views in its
     * own constructor.
     */
    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_familymessage;
    }

    @Override
    protected void initView(MainHolder holder, int i, FamilyVerificationMessageModel model) {

    }

    @Override
    protected void initListener(MainHolder holder, int i, FamilyVerificationMessageModel model) {

    }

    /**
     * Ten view references for one message row, each located by the id in its annotation when the
     * holder is built.
     */
    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_cancel)
        ImageView ivCancel;
        @BindView(R.id.iv_submit)
        ImageView ivSubmit;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
