/*
 * Reuses the friend home screen to show one member opened from member management: the user strip
 * is hidden and that member's data is loaded through the presenter. The overflow menu either edits
 * the member's permissions, whose result comes back to onActivityResult under 10001 and is saved
 * by editAttentionMe, or deletes the member after a confirm dialog. A successful delete ends the
 * screen with RESULT_OK. The "familyMemberModel" extra is required.
 */
package com.tormeria.howear.module.friend.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tormeria.commonui.temp.LinearLayoutSpacingItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.howear.module.friend.adapter.FriendHomeRecycleAdapter;
import com.tormeria.howear.module.friend.mvp.FriendsHomePresentImpl;
import com.tormeria.howear.module.friend.tool.FriendEditTool;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.util.DisplayUtils;
import com.tormeria.howear.view.dialog.CommonCenterTipDialog;
import com.tormeria.howear.view.dialog.FriendSingleUserMeanDialog;

import java.util.Objects;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;

/**
 * 成员管理界面的单个user界面
 * */
public class FriendSingleActivity extends FriendHomeActivity {

  /**
   * Set from the intent extra in initViews and replaced after a permission edit is saved
   * successfully.
   */
  private FamilyMemberModel mModel;

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    // Only one member is shown here, so the horizontal user strip from the parent screen is
    // hidden.
    rvUser.setVisibility(View.GONE);
    ivShare.setVisibility(View.INVISIBLE);
    friendUserInfoFragment.setFragmentState(true);
    tvTitle.setText(StringDao.getString("tip_21_0811_01"));
    // The extra must be present, because getUserId is called on it on the next line.
    mModel = (FamilyMemberModel) getIntent().getSerializableExtra("familyMemberModel");
    getPresenter().refreshUserAllDataView(this, 1, mModel.getUserId());
    ivRefresh.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getPresenter().refreshUserAllDataView(FriendSingleActivity.this, 1, mModel.getUserId());

      }
    });
    // Recentres the map mark on the stored location of this userId; the looked-up data is used
    // without a null check.
    ivComeback.setOnClickListener(v -> {
      ((FriendsHomePresentImpl) getPresenter()).refreshMapMark(FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(mModel.getUserId()).getLocationVo());
    });
  }

  @Override protected void initListener() {
    super.initListener();

    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    ivMore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        FriendSingleUserMeanDialog
            .showMenuDialog(FriendSingleActivity.this, new FriendSingleUserMeanDialog.OnItemClickListener() {
              @Override public void onEditUser() {
                // Refreshes the function ids from the cached home info before editing; if the info
                // or ids are missing (requireNonNull throws), the error is printed and the old ids
                // are kept.
                try {
                  mModel.setDataFunctionIds(Objects.requireNonNull(FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(mModel.getUserId()).getDataFunctionIds()));
                }catch (Exception e){
                  e.printStackTrace();
                }
                /*编辑用户的权限详情*/
                Bundle bundle = new Bundle();
                bundle.putSerializable("familyMemberModel", mModel);
                // Type 235 here differs from the 234 used when accepting a request in member
                // management.
                bundle.putInt("type", 235);
                // Request code 10001 is the one matched in onActivityResult.
                JumpUtil.go(FriendSingleActivity.this, FamilyPermissionEditActivity.class, bundle, 10001);
              }

              @Override public void onDeleteMember() {
                /*删除好友*/
                CommonCenterTipDialog dialog =
                    new CommonCenterTipDialog(FriendSingleActivity.this,
                        StringDao.getString("ke_21_8_25_5"),
                        StringDao.getString("ke_21_8_25_6"), new String[] {
                        StringDao.getString("qinyou_quxiao"),
                        StringDao.getString("qinyou_queding")
                    });
                dialog.setCallBack(new CommonCenterTipDialog.OnCommonBottomTipDialogCallBack() {
                  @Override public void onGreen() {
                    // On success it sets RESULT_OK, finishes and shows a toast; on failure it only
                    // shows a toast and the screen stays open.
                    FriendEditTool.INSTANCE.deleteAttention(mModel, (IsSuccess, msg) -> {
                      if(IsSuccess){
                        setResult(RESULT_OK);
                        finish();
                        Talk.showToast(StringDao.getString("ke_21_8_25_4"));
                      }else{
                        Talk.showToast(StringDao.getString("ke_21_8_25_7"));
                      }
                      return kotlin.Unit.INSTANCE;
                    });
                  }

                  @Override public void onRed() {
                  }
                });
                dialog.show();
              }
            });
      }
    });
  }

  /**
   * Ignores the flag and always shows the same add icon on the more button.
   */
  @Override public void refreshUserNewFriend(boolean isHaveNewFriend) {
    ivMore.setImageResource(R.mipmap.ic_device_add_black);
  }

  /**
   * Item clicks reload the chosen user with its position, and the add tile opens
   * FriendAddActivity. The spacing decoration is sized from the adapter's item count when it is
   * built.
   */
  public void initRecycler() {
    headAdapter = new FriendHomeRecycleAdapter(this, (position, model) -> {
      getPresenter().refreshUserAllDataView(FriendSingleActivity.this, position, model.getUserId());
      return kotlin.Unit.INSTANCE;
    }, () -> {
      JumpUtil.go(FriendSingleActivity.this, FriendAddActivity.class);
      return kotlin.Unit.INSTANCE;
    });
    rvUser.setAdapter(headAdapter);
    rvUser.addItemDecoration(new LinearLayoutSpacingItemDecoration(headAdapter.getDataList().size(),2, DisplayUtils.dp2sp(this,16),0));
  }

  /**
   * Makes the sheet non-hideable and, after layout, sets its height to the map container's height.
   */
  public void initBottomSheetBehavior() {
    super.initBottomSheetBehavior();
    FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.fl_container);
    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
    behavior.setHideable(false);
    // Posted so it runs after layout; before the first layout pass flMap's height is 0.
    bottomSheet.post(() -> {
      int hig2 = findViewById(R.id.flMap).getHeight();
      ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
      layoutParams.height = hig2;
      bottomSheet.setLayoutParams(layoutParams);
      bottomSheet.requestLayout();
    });
    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override public void onStateChanged(View bottomSheet, int newState) {

      }

      // Any slide of the sheet hides the user strip again.
      @Override public void onSlide(View bottomSheet, float slideOffset) {
        rvUser.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Handles only request 10001 with RESULT_OK and non-null data. mModel is replaced only when
   * editAttentionMe succeeds, so after a failed save later edits start from the old model.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(resultCode == RESULT_OK && data != null) {
      switch (requestCode){
        case 10001:{
          FamilyMemberModel model = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
          if(model != null){
            FriendEditTool.INSTANCE.editAttentionMe(model.getNickname(), model.getDataFunctionIds(), model.getUserId(), this, (isSuccess, string) -> {
              if(isSuccess){
                mModel = model;
              }
              return kotlin.Unit.INSTANCE;
            });
          }
          break;
        }
      }
    }
  }
}
