/*
 * Single-friend version of the map screen: it reuses the parent's layout, presenter and refresh
 * callbacks but shows one user, passed in as a "familyMemberModel" extra, with the avatar row
 * hidden. Because super.initViews calls initRecycler, the override here runs instead, so the
 * parent's start-up choice based on the "userId" extra never happens; this user is loaded right
 * afterwards. The menu lets the user edit this friend's permissions, with the result handled under
 * request code 10001, or delete the follow, which ends the screen with RESULT_OK on success.
 */
package com.tormeria.howear.module.friend.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.tormeria.commonui.temp.LinearLayoutSpacingItemDecoration;
import com.tormeria.howear.R;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.howear.module.friend.adapter.FriendHomeRecycleAdapter;
import com.tormeria.howear.module.friend.tool.FriendEditTool;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.util.DisplayUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.dialog.CommonCenterTipDialog;
import com.tormeria.howear.view.dialog.FriendSingleUserMeanDialog;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.widget.TopBar;

public class GoogleMapFriendSingleActivity extends GoogleMapFriendHomeActivity {
    /**
     * The friend this screen shows. It is read from the intent and replaced after a successful
     * edit, so later edits and deletes use the latest values.
     */
    private FamilyMemberModel mModel;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The parent call finds the views, registers for events and sets click listeners; the
        // lines below replace several of those listeners.
        super.initViews(savedInstanceState);
        rvUser.setVisibility(View.GONE);
        friendUserInfoFragment.setFragmentState(true);
        topBar.setTitle(StringUtils.getString(R.string.tip_21_0811_01));
        // Every handler below uses mModel.getUserId(), so this extra must be present.
        mModel = (FamilyMemberModel) getIntent().getSerializableExtra("familyMemberModel");
        // Fixed position 1, since the avatar row is hidden and there is no selection to follow.
        getPresenter().refreshUserAllDataView(GoogleMapFriendSingleActivity.this, 1, mModel.getUserId());
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the parent's handler, this one reloads without checking the list or
                // connectivity.
                getPresenter().refreshUserAllDataView(GoogleMapFriendSingleActivity.this, 1, mModel.getUserId());
            }
        });
        ivComeback.setOnClickListener(v -> {
            // Re-centres only when a cached entry exists, using the presenter's refreshMapMark,
            // which takes only the location.
            FriendUserAllDataBean friendUserAllDataBean = FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(mModel.getUserId());
            if (friendUserAllDataBean != null) {
                getPresenter().refreshMapMark(friendUserAllDataBean.getLocationVo());
            }
        });
        topBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                FriendSingleUserMeanDialog.showMenuDialog(GoogleMapFriendSingleActivity.this, new FriendSingleUserMeanDialog.OnItemClickListener() {
                    //编辑用户
                    @Override
                    public void onEditUser() {
                        // Copies the latest cached function ids into mModel before opening the
                        // editor with type 235, so the editor starts from current values.
                        mModel.setDataFunctionIds(FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(mModel.getUserId()).getDataFunctionIds());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("familyMemberModel", mModel);
                        bundle.putInt("type", 235);
                        JumpUtil.go(GoogleMapFriendSingleActivity.this, FamilyPermissionEditActivity.class, bundle, 10001);
                    }

                    //删除用户
                    @Override
                    public void onDeleteMember() {
                        CommonCenterTipDialog dialog = new CommonCenterTipDialog(GoogleMapFriendSingleActivity.this,
                                StringUtils.getString(R.string.ke_21_8_25_5),
                                StringUtils.getString(R.string.ke_21_8_25_6),
                                new String[]{StringUtils.getString(R.string.qinyou_quxiao), StringUtils.getString(R.string.qinyou_queding)});
                        dialog.setCallBack(new CommonCenterTipDialog.OnCommonBottomTipDialogCallBack() {
                            @Override
                            public void onGreen() {
                                // On success the screen returns RESULT_OK, finishes and shows a
                                // toast. On failure it only shows a toast and stays open.
                                FriendEditTool.INSTANCE.deleteAttention(mModel, (isChange, error) -> {
                                    if (isChange) {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                        Talk.showToast(StringUtils.getString(R.string.ke_21_8_25_4));
                                    } else {
                                        Talk.showToast(StringUtils.getString(R.string.ke_21_8_25_7));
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
    public void initRecycler() {
        // Builds the adapter with the same callbacks as the parent but skips the parent's start-up
        // user selection.
        headAdapter = new FriendHomeRecycleAdapter(this, (position, friendUserInfo) -> {
            getPresenter().refreshUserAllDataView(GoogleMapFriendSingleActivity.this, position, friendUserInfo.getUserId());

            return null;
        }, () -> {
            JumpUtil.go(GoogleMapFriendSingleActivity.this, FriendAddActivity.class);
            return null;
        });
        rvUser.setAdapter(headAdapter);
        rvUser.addItemDecoration(new LinearLayoutSpacingItemDecoration(headAdapter.getDataList().size(), 0x02, DisplayUtils.dp2sp(this, 16), 0));
    }

    @Override
    public void refreshUserNewFriend(boolean isNew) {
        isHaveNewFriend = isNew;
        // Always shows the plain menu icon; the flag is still stored for the parent's code.
        topBar.getIvMenu().setImageResource(R.mipmap.ic_device_add_black);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The parent handles request code 10003 first; this class adds 10001 from the edit menu.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 10001) {
                FamilyMemberModel familyMemberModel = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
                // Saves the edited nickname and function ids for the user. mModel is replaced only
                // when the save reports a change.
                if (familyMemberModel != null)
                    FriendEditTool.INSTANCE.editAttentionMe(familyMemberModel.getNickname(),
                            familyMemberModel.getDataFunctionIds(), familyMemberModel.getUserId(), this, (isChange, error) -> {
                                if (isChange) {
                                    mModel = familyMemberModel;
                                }
                                return null;
                            });
            }
        }
    }
}
