package com.tormeria.feature.friend.ta.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.ta.dialog.CommonEditDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Helpers for the friend detail screen.
 */
public class BasicTool {

    public void showEditDialog(Activity activity, FriendHomeBean.FriendUserInfo friendUserInfo, Function1<FriendHomeBean.FriendUserInfo, Unit> callback) {
        // The rename request needs the function ids, so the dialog is not shown without them.
        if (friendUserInfo == null || friendUserInfo.getDataFunctionIds() == null) {
            return;
        }
          /*
            展示编辑弹窗
         */
        CommonEditDialog friendEditDialog = new CommonEditDialog(activity, StringUtils.getString(R.string.ke_21_8_25_8),
                StringUtils.getString(R.string.ke_21_8_25_9),
                null);
        friendEditDialog.setCallBack(new CommonEditDialog.OnCommonEditDialogCallBack() {
            @Override
            public void onConfirm(String message) {
                // An empty name is rejected with a toast and no request is sent.
                if (message.isEmpty()) {
                    ToastUtils.showToast(StringUtils.getString(R.string.tip9));
                    return;
                }

                // friendUserInfo is changed in place. callback runs only after a successful edit.
                FriendEditTool.INSTANCE.editAttentionMe(message, friendUserInfo.getDataFunctionIds(), friendUserInfo.getUserId(), activity, ((aBoolean, json) -> {
                    if (aBoolean) {
                        friendUserInfo.setUserName(message);
                        callback.invoke(friendUserInfo);
                        ToastUtils.showToast(StringUtils.getString(R.string.tip8));
                    } else {
                        ToastUtils.showToast(StringUtils.getString(R.string.ke_21_8_25_10));
                    }
                    // The Kotlin lambda must return Unit; null is accepted for it from Java.
                    return null;
                }));
            }

            @Override
            public void onCancel() {

            }
        });
        friendEditDialog.show();

    }

    /**
     * 按功能权限显示提示view
     */
    public void showTipFriend(View tipFriend, String dataFunctionIds) {
        if (dataFunctionIds == null) {
            return;
        }
        // Ids are comma separated. contains() needs an exact token, so "167" does not match "67".
        String[] split = dataFunctionIds.split(",");
        List<String> stringList = new ArrayList<>(Arrays.asList(split));
        if (stringList.contains("67")) {
            tipFriend.setVisibility(View.VISIBLE);
        } else {
            tipFriend.setVisibility(View.GONE);
        }
    }

    /**
     * 填充注册时间数据
     */
    public void showAddTime(TextView tvAddTime, Long registerTime) {
        String date = null;
        if (registerTime != null) {
            // registerTime is in seconds. Whole days are floored and then +1, so the registration
            // day counts as day 1. Example: 36 h ago → 1 → shows 2.
            long days = (System.currentTimeMillis() - registerTime * 1000) / 1000 / 3600 / 24;
            date = (int) days + 1 + "";
        }else{
            date="--";
        }
        tvAddTime.setText(StringUtils.getString(R.string.ke_21_8_22_1) + date + StringUtils.getString(R.string.tip_21_0519_05));
    }

    /**
     * 是否开启定位权限
     */

    public void isHaveLocationPermission(String dataFunctionIds, TextView tvFoWhere, TextView tvAdmission, TextView tvLook) {
        // Null or empty ids leave all three views unchanged.
        if (TextUtils.isEmpty(dataFunctionIds)) {
            return;
        }
        List<String> stringList = new ArrayList<>(Arrays.asList(dataFunctionIds.split(",")));
        if (!stringList.contains("67")) {
            tvFoWhere.setText(StringUtils.getString(R.string.ke_21_8_22_2));
            tvAdmission.setVisibility(View.GONE);
            tvLook.setVisibility(View.VISIBLE);

        } else {
            tvAdmission.setVisibility(View.VISIBLE);
            tvLook.setVisibility(View.GONE);
        }
    }

    /**
     *是否在线
     */

    public Boolean isFriendOnline(long lastActiveSeconds){
        // lastActiveSeconds is in seconds; the result is in minutes. 29 → online, 30 → offline. A
        // future timestamp gives a negative value, which counts as online.
        long between = (System.currentTimeMillis()-lastActiveSeconds*1000)/1000/60;//两个时间差
        return between < 30;
    }

}
