package com.tormeria.feature.friend.ta.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.commonui.temp.LinearLayoutSpacingItemDecoration;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.databinding.ActivityFriendHomeBinding;
import com.tormeria.feature.friend.ta.adapter.FriendHomeRecycleAdapter;
import com.tormeria.feature.friend.ta.dialog.CommonCenterTipDialog;
import com.tormeria.feature.friend.ta.dialog.FriendSingleUserMeanDialog;
import com.tormeria.feature.friend.ta.util.FriendEditTool;

/**
 * Single-member view built on FriendHomeActivity, with the user strip hidden and the share button
 * invisible. The member comes from the "familyMemberModel" extra.
 */
public class FriendSingleActivity extends FriendHomeActivity {

    private FamilyMemberModel mModel;

    @Override
    protected void initViews() {
        super.initViews();
        mBinding.rvUser.setVisibility(View.GONE);
        mBinding.ivShare.setVisibility(View.INVISIBLE);
        friendUserInfoFragment.setFragmentState(true);

        // The extra must be present: mModel is dereferenced right away and in every click handler
        // below.
        mModel = (FamilyMemberModel) getIntent().getSerializableExtra("familyMemberModel");
        // Loads data for this member id only. The refresh button repeats the same call.
        mPresenter.refreshUserAllDataView(FriendSingleActivity.this,mModel.getUserId());

        mBinding.ivRefresh.setOnClickListener(view -> {
            mPresenter.refreshUserAllDataView(FriendSingleActivity.this,mModel.getUserId());
        });
        mBinding.ivComeback.setOnClickListener(view -> {
            FriendHomeBean.FriendUserInfo userBean = FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(mModel.getUserId());
            if (userBean == null) {
                LogUtils.e(TAG, "ivComeback click bean is null");
            }
        });
        initListener();
    }

    protected void initListener() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendSingleActivity.this.finish();
            }
        });


        mBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendSingleUserMeanDialog.showMenuDialog(FriendSingleActivity.this, new FriendSingleUserMeanDialog.OnItemClickListener() {
                    @Override
                    public void onEditUser() {
                        // Takes the latest function ids from cached home info when there are any.
                        // The editor then starts from current values rather than those in the
                        // intent.
                        FriendHomeBean.FriendUserInfo homeBean = FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(mModel.getUserId());
                        if (homeBean != null && homeBean.getDataFunctionIds() != null) {
                            mModel.setDataFunctionIds(homeBean.getDataFunctionIds());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("familyMemberModel", mModel);

                        bundle.putInt("type", 235);
                        // 10001 is the request code onActivityResult checks for.
                        Navigator.INSTANCE.start(FriendSingleActivity.this, FamilyPermissionEditActivity.class, bundle, 10001);
                    }

                    @Override
                    public void onDeleteMember() {
                        CommonCenterTipDialog dialog = new CommonCenterTipDialog(FriendSingleActivity.this, StringUtils.getString(R.string.ke_21_8_25_5), StringUtils.getString(R.string.ke_21_8_25_6)
                                , new String[]{StringUtils.getString(R.string.qinyou_quxiao), StringUtils.getString(R.string.qinyou_queding)});
                        dialog.setCallBack(new CommonCenterTipDialog.OnCommonBottomTipDialogCallBack() {
                            @Override
                            public void onGreen() {
                                // On successful deletion, RESULT_OK is set before finishing, so
                                // the caller receives it. On failure the screen stays open and
                                // shows an error toast.
                                FriendEditTool.INSTANCE.deleteAttention(mModel, (T, E) -> {
                                    if (T) {
                                        setResult(RESULT_OK);
                                        finish();
                                        ToastUtils.showToast(StringUtils.getString(R.string.ke_21_8_25_4));
                                    } else {
                                        ToastUtils.showToast(StringUtils.getString(R.string.ke_21_8_25_7));
                                    }
                                    return null;
                                });
                            }

                            @Override
                            public void onRed() {

                            }
                        });
                        dialog.show();
                    }

                });
            }
        });
    }

    @Override
    public void refreshUserNewFriend(boolean state) {
        // The more button shows the same icon whatever state is passed.
        mBinding.ivMore.setImageResource(R.drawable.ic_device_add_black);
    }

    @Override
    public void initRecycler() {
        // Tapping a head item reloads data for that item's user id. The second callback opens
        // FriendAddActivity.
        headAdapter = new FriendHomeRecycleAdapter(this, (T, E) -> {
            mPresenter.refreshUserAllDataView(this,E.getUserId());
            return null;
        }, () -> {
            Navigator.INSTANCE.start(this, FriendAddActivity.class);
            return null;
        });
        mBinding.rvUser.setAdapter(headAdapter);

        // The spacing decoration is sized from the item count at creation time.
        mBinding.rvUser.addItemDecoration(new LinearLayoutSpacingItemDecoration(headAdapter.getData().size(), 2, 16, 0));

    }

    @Override
    public void initBottomSheetBehavior() {
        super.initBottomSheetBehavior();

        FrameLayout bottomSheet = findViewById(R.id.fl_container);
        BottomSheetBehavior dialogBehavior = BottomSheetBehavior.from(bottomSheet);
        // Not hideable, so dragging can't dismiss the sheet.
        dialogBehavior.setHideable(false);

        // Posted so the map view is laid out and reports a real height; read earlier, getHeight
        // gives 0. The sheet is then sized to match the map.
        bottomSheet.post(()->{
            int mapViewHeight = findViewById(R.id.flMap).getHeight();
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = mapViewHeight;
            bottomSheet.setLayoutParams(layoutParams);
            bottomSheet.requestLayout();
        });
        dialogBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Any drag keeps the user strip hidden; initViews already hides it.
                mBinding.rvUser.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is checked for null because the editor may finish without a result intent.
        if (resultCode == RESULT_OK && data != null && requestCode == 10001) {
            FamilyMemberModel model = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
            if (model != null) {
                FriendEditTool.INSTANCE.editAttentionMe(model.getNickname(), model.getDataFunctionIds(), model.getUserId(), this, (T, E) -> {
                    if (T) {
                        // mModel is replaced only after the edit succeeds, so a failed save keeps
                        // the earlier values for the next edit.
                        mModel = model;
                    }
                    return null;
                });
            }
        }



    }
}
