/*
 * Helpers for the friend screens that turn a comma-separated function-ID string and second-based
 * timestamps into UI state. The presence of ID "67" toggles views, and elapsed days and minutes
 * drive a day-count label and an online flag. An edit dialog sends a new name through
 * FriendEditTool, writes it into the passed user object on success and hands that object to the
 * caller. The methods share no state.
 */
package com.tormeria.howear.module.friend.tool;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.howear.view.dialog.CommonEditDialog;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import leo.work.support.support.common.Talk;

public class BasicTool {
    //编辑 查看/编辑联系人备注相关信息界面 对话框
    public void showEditDialog(Activity activity, FriendHomeBean.FriendUserInfo userInfo, Function1<FriendHomeBean.FriendUserInfo, Unit> callBack) {
        // The edit request needs both the function IDs and the user ID, so if either is missing no
        // dialog is shown.
        if (userInfo == null || userInfo.getDataFunctionIds() == null || userInfo.getUserId() == null) return;
        CommonEditDialog dialog = new CommonEditDialog(activity, StringDao.getString("ke_21_8_25_8"), StringDao.getString("ke_21_8_25_9"), null);
        dialog.setCallBack(new CommonEditDialog.OnCommonEditDialogCallBack() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String content) {
                // An empty entry shows a toast and sends nothing; whitespace-only text is not
                // empty and is sent.
                if (content.isEmpty()) {
                    Talk.showToast(StringDao.getString("tip9"));
                    return;
                }
                FriendEditTool.INSTANCE.editAttentionMe(content, userInfo.getDataFunctionIds(), userInfo.getUserId(), activity, (success, msg) -> {
                    if (success) {
                        // The passed object is changed in place only after the request reports
                        // success, then handed back through callBack.
                        userInfo.setUserName(content);
                        callBack.invoke(userInfo);
                        Talk.showToast(StringDao.getString("tip8"));
                    } else {
                        Talk.showToast(StringDao.getString("ke_21_8_25_10"));
                    }
                    // The callback is typed to return a value, so null is returned.
                    return null;
                });
            }
        });
        dialog.show();
    }

    //根据功能ID列表是否包含 67 显示或隐藏提示
    public void showTipFriend(View view, String dataFuncIds) {
        if (dataFuncIds == null) return;
        // Items are compared exactly: "12,67" shows the view, while "167" or "12, 67" (space kept)
        // hides it.
        String[] dataFuncIdsSplit = dataFuncIds.split(",");
        ArrayList<String> dataFuncIdList = new ArrayList<>(Arrays.asList(dataFuncIdsSplit));
        if (dataFuncIdList.contains("67")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    //家属与联系人相识天数的显示
    public void showAddTime(TextView textView, Long createTime) {
        String days = "--";
        if (createTime != null) {
            // createTime is in seconds and the division is on longs, so 36 hours elapsed gives 1,
            // plus 1 shows 2, and under a day shows 1.
            days = (int) ((System.currentTimeMillis() - createTime * 1000) / 1000 / 3600 / 24) + 1 + "";
        }
        textView.setText(StringDao.getString("ke_21_8_22_1") + days + StringDao.getString("tip_21_0519_05"));
    }

    //是否能看到 定位 的图标 UI
    public void isHaveLocationPermission(String dataFuncIds, TextView textView_2, TextView locationView, TextView noLocationView) {
        // Unlike showTipFriend there is no null check, so dataFuncIds must be non-null. textView_2
        // is only written when "67" is absent.
        String[] dataFuncIdsSplit = dataFuncIds.split(",");
        ArrayList<String> dataFuncIdList = new ArrayList<>(Arrays.asList(dataFuncIdsSplit));
        if (!dataFuncIdList.contains("67")) {
            textView_2.setText(StringDao.getString("ke_21_8_22_2"));
            locationView.setVisibility(View.GONE);
            noLocationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.VISIBLE);
            noLocationView.setVisibility(View.GONE);
        }
    }

    // 是否是在线（离线）状态 UI
    public Boolean isFriendOnline(long SynTimestamp) {
        // Seconds are scaled to elapsed whole minutes, so 29 min 59 s is online and 30 min is
        // offline. A future timestamp gives a negative value and also counts as online.
        long theTime = (System.currentTimeMillis() - SynTimestamp * 1000) / 1000 / 60;
        return theTime < 30;
    }
}
