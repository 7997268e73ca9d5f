/*
 * Shows the friend list in letter groups, with an avatar and a name on each row. For each row,
 * initView gets a group letter from the first character of baseIndexPinyin through getPinYin. It
 * shows that letter as a header only when it differs from the previous row's letter, so the list
 * must already be ordered by that field for each group to stay together. Tapping a row passes its
 * model to the callback.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.IMContactModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.widget.CircularHornImageView;

/**
 * IMContactAdapter
 * 好友
 */
public class IMContactAdapter extends BaseRecyclerAdapter<IMContactModel, IMContactAdapter.MainHolder> {
    /**
     * Context that ImageUtil uses to load the avatars.
     */
    private Activity activity;
    private OnIMContactAdapterCallBack callBack;

    public IMContactAdapter(Context context, Activity activity, List<IMContactModel> list, OnIMContactAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, int position, final IMContactModel model) {
        // A null or empty pinyin gives an empty header text.
        holder.tvHeaderTitle.setText(model.getBaseIndexPinyin() != null && !model.getBaseIndexPinyin().isEmpty() ?
                getPinYin(model.getBaseIndexPinyin().charAt(0)) : "");
        if (position != 0) {
            IMContactModel model2 = mList.get(position - 1);
            String s = model.getBaseIndexPinyin() != null && !model.getBaseIndexPinyin().isEmpty() ? getPinYin(model.getBaseIndexPinyin().charAt(0)) : "";
            String s2 = model2.getBaseIndexPinyin() != null && !model2.getBaseIndexPinyin().isEmpty() ? getPinYin(model2.getBaseIndexPinyin().charAt(0)) : "";
            // Example: "zhao" after "zhang" both give "z", so the header is hidden. The compare is
            // case-sensitive, so "Z" after "z" starts a new group.
            holder.tvHeaderTitle.setVisibility(s.equals(s2) ? View.GONE : View.VISIBLE);
        } else {
            holder.tvHeaderTitle.setVisibility(View.VISIBLE);
        }
        ImageUtil.load(activity, model.getAvatar(), holder.ivAvatar);
        holder.tvName.setText(model.getUsername());
        // The divider is hidden only on the last row.
        holder.line.setVisibility(position + 1 != mList.size() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, final IMContactModel imContactModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickContact(imContactModel);
            }
        });
    }

    /**
     * Tests the low 8 bits of c against the ASCII ranges of A–Z and a–z: 'b' (98) returns "b",
     * while '3' (51) or a space returns "#".
     */
    public String getPinYin(char c) {
        if ((byte) c >= 65 && (byte) c <= 90) {
            return String.valueOf(c);
        }
        if ((byte) c >= 97 && (byte) c <= 122) {
            return String.valueOf(c);
        } else {
            return "#";
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.item_imcontact;
    }

    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_header_title)
        TextView tvHeaderTitle;
        @BindView(R.id.ivAvatar)
        CircularHornImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.line)
        View line;

        public MainHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the tapped contact's model.
     */
    public interface OnIMContactAdapterCallBack {
        void onClickContact(IMContactModel imContactModel);
    }
}
