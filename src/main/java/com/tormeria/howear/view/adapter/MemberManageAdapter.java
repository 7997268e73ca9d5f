/*
 * Shows a list of family members, one row each, with avatar, nickname and numeric user id. Each
 * member's status code selects one of three row layouts. Taps are not acted on here: each one is
 * handed, with the row position and the member, to the OnMemberManageAdapterCallBack given at
 * construction. The adapter gives the base adapter its layout, holder type and per-row view and
 * listener setup. MainHolder fills its view fields through ButterKnife in its constructor.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.widget.CircleImageView;

public class MemberManageAdapter extends BaseRecyclerAdapter<FamilyMemberModel, MemberManageAdapter.MainHolder> {
    /**
     * Used only as the context for avatar image loading.
     */
    private Activity activity;
    private OnMemberManageAdapterCallBack callBack;

    public MemberManageAdapter(Context context, Activity activity, List<FamilyMemberModel> list, OnMemberManageAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder viewHolder, int position, FamilyMemberModel model) {
        ImageUtil.load(activity, model.getAvatar(), viewHolder.ivAvatar);
        viewHolder.tvName.setText(model.getNickname());
        // The user id is shown as its decimal text, e.g. 1024 becomes "1024".
        viewHolder.tvMessage.setText(String.valueOf(model.getUserId()));
        viewHolder.tvNo.setText(StringDao.getString("tip_21_0426_14"));
        viewHolder.tvYes.setText(StringDao.getString("privacy_tip6"));
        // Status 0 shows the refuse/agree buttons, 1 shows the right arrow, 2 shows a status text,
        // and any other value hides all three. Every case sets all three visibilities because
        // RecyclerView reuses rows, and a recycled row can still show the previous member's state.
        switch (model.getStatus()) {
            case 0:
                viewHolder.llYesno.setVisibility(View.VISIBLE);
                viewHolder.ivRight.setVisibility(View.GONE);
                viewHolder.tvStatus.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.llYesno.setVisibility(View.GONE);
                viewHolder.ivRight.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.llYesno.setVisibility(View.GONE);
                viewHolder.ivRight.setVisibility(View.GONE);
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText(StringDao.getString("tip_21_0820_02"));
                break;
            default:
                viewHolder.tvStatus.setVisibility(View.GONE);
                viewHolder.llYesno.setVisibility(View.GONE);
                viewHolder.ivRight.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initListener(MainHolder viewHolder, int position, FamilyMemberModel familyMemberModel) {
        // Tapping the whole row only reaches the callback for status 1; for any other status the
        // tap is ignored.
        viewHolder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read at click time from the model captured when the listeners were
                // set, together with that row position.
                if (familyMemberModel.getStatus() == 1) {
                    callBack.onClickMain(position, familyMemberModel);
                }
            }
        });
        // The refuse and agree taps forward without a status check. They can only be tapped while
        // visible, which is status 0.
        viewHolder.tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onRefuseToVerifyClick(position, familyMemberModel);
            }
        });
        viewHolder.tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onAgreeToVerifyClick(position, familyMemberModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_focus;
    }


    /**
     * Receives row actions; every method gets the position the row had when its listeners were
     * set, plus the member model.
     */
    public interface OnMemberManageAdapterCallBack {

        void onRefuseToVerifyClick(int position, FamilyMemberModel familyMemberModel);

        void onAgreeToVerifyClick(int position, FamilyMemberModel familyMemberModel);

        void onClickMain(int position, FamilyMemberModel familyMemberModel);
    }

    /**
     * Views of one member row, looked up by id from the item_focus layout.
     */
    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.rl_main)
        LinearLayout rlMain;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.ll_yesno)
        LinearLayout llYesno;
        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_yes)
        TextView tvYes;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.line)
        View line;


        public MainHolder(View view) {
            super(view);
            // ButterKnife.bind locates MemberManageAdapter$MainHolder_ViewBinding for this class
            // and fills the fields above before any of them is read.
            ButterKnife.bind(this, view);
        }
    }
}
