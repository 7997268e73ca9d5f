/*
 * Shows one confirmed member on the inherited friend home layout, with the user strip and share
 * icon hidden and the page refreshed for that member only. The member comes from the
 * familyMemberModel extra, and its user id drives the data refresh, the map recenter button, the
 * permission editor and deletion. Editing passes the model to FamilyPermissionEditActivity. When a
 * result comes back, it is submitted through editAttentionMe and kept on success. Deleting asks
 * for confirmation and finishes with RESULT_OK once the delete succeeds.
 */
package com.tormeria.feature.friend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.commonui.dialog.CommonCenterTipDialog;
import com.tormeria.commonui.temp.LinearLayoutSpacingItemDecoration;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.friend.adapter.FriendHomeRecycleAdapter;
import com.tormeria.feature.friend.databinding.ActivityFriendHomeBinding;
import com.tormeria.feature.friend.dialog.FriendSingleUserMeanDialog;
import com.tormeria.feature.friend.temp.FriendEditTool;

public class FriendSingleActivity extends FriendHomeActivity{
    private static final String TAG = "FriendSingleActivity";
    /**
     * Set in initViews from the launching intent and replaced after a successful edit. Every later
     * action reads the user id from it.
     */
    private FamilyMemberModel mModel;

    @Override
    protected void initViews() {
        // super.initViews runs first, and the lines after it override that setup. The user strip
        // is hidden, the share icon is made invisible and the fragment is switched into its
        // single-member state.
        super.initViews();
        mBinding.rvUser.setVisibility(View.GONE);
        mBinding.ivShare.setVisibility(View.INVISIBLE);
        friendUserInfoFragment.setFragmentState(true);
        mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0811_01));
        // This line and the next assume the launcher put a familyMemberModel in the bundle, as
        // FriendManagementActivity does.
        mModel = (FamilyMemberModel) getIntent().getSerializableExtra("familyMemberModel");
        mPresenter.refreshUserAllDataView(this,1,mModel.getUserId());
        mBinding.ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refreshUserAllDataView(FriendSingleActivity.this,1,mModel.getUserId());
            }
        });
        // Recenters on the member's cached location. When no cached all-data exists for that id,
        // the tap only logs and returns.
        mBinding.ivComeback.setOnClickListener((v) -> {
            FriendUserAllDataBean data = FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(mModel.getUserId());
            if (data == null) {
                LogUtils.e(TAG, "ivComeback click bean is null");
                return;
            }
            mPresenter.refreshMapMark(data.getLocationVo());
        });
        initListener();
    }

    protected void initListener() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendSingleActivity.this.finish();
            }
        });
        mBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FriendSingleUserMeanDialog.showMenuDialog(FriendSingleActivity.this, new FriendSingleUserMeanDialog.OnItemClickListener() {
                    @Override
                    public void onEditUser() {
                        // 进入权限编辑页面前先同步最新的DataFunctionIds
                        FriendHomeBean.FriendUserInfo filra = FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(mModel.getUserId());
                        if(filra != null && filra.getDataFunctionIds() != null){
                            mModel.setDataFunctionIds(filra.getDataFunctionIds());
                        }
                        // Type 235 is sent here, whereas the agree flow in
                        // FriendManagementActivity sends 234. The result comes back under
                        // EDIT_REQUEST_CODE.
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("familyMemberModel", mModel);
                        bundle.putInt("type",235);
                        Navigator.start(FriendSingleActivity.this, FamilyPermissionEditActivity.class, bundle,EDIT_REQUEST_CODE);

                    }

                    @Override
                    public void onDeleteMember() {
                        CommonCenterTipDialog dialog = new CommonCenterTipDialog(FriendSingleActivity.this, StringUtils.getString(com.tormeria.commonui.R.string.ke_21_8_25_5), StringUtils.getString(com.tormeria.commonui.R.string.ke_21_8_25_6), new String[]{StringUtils.getString(com.tormeria.commonui.R.string.qinyou_quxiao), StringUtils.getString(com.tormeria.commonui.R.string.qinyou_queding)});
                        dialog.setCallBack(new CommonCenterTipDialog.OnCommonBottomTipDialogCallBack() {
                            @Override
                            public void onGreen() {

                                // onGreen confirms the delete. On success the result is set to
                                // RESULT_OK before finish, and then a success toast shows. On
                                // failure the page stays open with an error toast. onRed changes
                                // nothing.
                                FriendEditTool.INSTANCE.deleteAttention(mModel,(deleteSuccess, message) -> {
                                    if(deleteSuccess){
                                        setResult(Activity.RESULT_OK);
                                        FriendSingleActivity.this.finish();
                                        ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.ke_21_8_25_4));
                                    }else {
                                        ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.ke_21_8_25_7));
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
    public void refreshUserNewFriend(boolean haveNewFriend) {
        mBinding.ivMore.setImageResource(com.tormeria.commonui.R.drawable.ic_device_add_black);  // 重写父类的新好友点击功能，忽略这里的新好友，使其变为常规图片
    }


    @Override
    public void initRecycler() {
        // Tapping a user tile reloads the page for that tile's type and user id, and the add tile
        // opens FriendAddActivity.
        headAdapter = new FriendHomeRecycleAdapter(this,(type,bean) -> {
            mPresenter.refreshUserAllDataView(this, type, bean.getUserId());
            return null;
        }, () -> {
            Navigator.start(this, FriendAddActivity.class);

            return null;
        });
        mBinding.rvUser.setAdapter(headAdapter);
        // The decoration is given the item count read once at this point, not a live count.
        mBinding.rvUser.addItemDecoration(new LinearLayoutSpacingItemDecoration(headAdapter.getData().size(), 2, 16, 0));
    }

    @Override
    public void initBottomSheetBehavior() {
        super.initBottomSheetBehavior();
        FrameLayout container = findViewById(com.tormeria.feature.friend.R.id.fl_container);
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(container);
        // The sheet cannot be hidden by dragging it down.
        bottomSheetBehavior.setHideable(false);
        // Posting delays the sizing until the container has been laid out, when flMap reports a
        // real height; read before layout, the height would be 0. The sheet is then made exactly
        // as tall as the map.
        container.post(()->{
            int i = findViewById(com.tormeria.feature.friend.R.id.flMap).getHeight();
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = i;
            container.setLayoutParams(layoutParams);
            container.requestLayout();
        });
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Every slide callback hides the user strip, so the strip stays hidden once the
                // sheet moves.
                mBinding.rvUser.setVisibility(View.GONE);//滑动时隐藏rvUser
            }
        });

    }

    private static final int EDIT_REQUEST_CODE = 10001;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or any other request code is ignored. The returned model replaces mModel
        // only after editAttentionMe reports success, so a failed save leaves the older permission
        // ids for the next edit.
        if(resultCode == Activity.RESULT_OK && data != null && requestCode == EDIT_REQUEST_CODE){
            FamilyMemberModel familyMemberModel = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
            if (familyMemberModel != null) {
                FriendEditTool.INSTANCE.editAttentionMe(familyMemberModel.getNickname(),familyMemberModel.getDataFunctionIds(),familyMemberModel.getUserId(),this,(success, message) -> {
                    if(success){
                        mModel = familyMemberModel;
                    }
                    return null;
                });
            }
        }
    }
}
