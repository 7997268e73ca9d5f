/*
 * Helpers for the friend screens. They cover an edit dialog that renames a friend entry through
 * FriendEditTool, view toggles driven by a comma-separated string of function ids, a day counter
 * and an online check built from second-based timestamps, and pulling a user id out of scanned QR
 * text. The instance methods keep no state of their own. Each works only on its arguments and the
 * clock, and hands its result back directly or through the supplied callback.
 */
package com.tormeria.feature.friend.temp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.CommonEditDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class BasicTool {


    public void showEditDialog(Activity context, FriendHomeBean.FriendUserInfo userInfo, Function1<FriendHomeBean.FriendUserInfo, kotlin.Unit> callback) {
        CommonEditDialog commonEditDialog;
        // Nothing is shown when userInfo or its function-id string is null, so in that case the
        // callback is never reached.
        if (userInfo != null && userInfo.getDataFunctionIds() != null) {
            commonEditDialog = new CommonEditDialog(context, StringUtils.getString(R.string.ke_21_8_25_8), StringUtils.getString(R.string.ke_21_8_25_9), null);
            commonEditDialog.setCallBack(new CommonEditDialog.OnCommonEditDialogCallBack() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm(String content) {
                    // An empty entry only shows a toast and sends no request. Whitespace-only text
                    // is not treated as empty and is sent as the new name.
                    if (content.isEmpty()) {
                        ToastUtils.showToast(StringUtils.getString(R.string.tip9));
                        return;
                    }
                    // userInfo is renamed and passed to callback only after the edit request
                    // reports success. On failure it keeps its old name and only a toast appears.
                    FriendEditTool.INSTANCE.editAttentionMe(content, userInfo.getDataFunctionIds(), userInfo.getUserId(), context, (isSuccess, s) -> {
                        if (isSuccess) {
                            userInfo.setUserName(content);
                            callback.invoke(userInfo);
                            ToastUtils.showToast(StringUtils.getString(R.string.tip8));
                        } else {
                            ToastUtils.showToast(StringUtils.getString(R.string.ke_21_8_25_10));
                        }
                        // The lambda implements a Kotlin function type returning Unit, so the Java
                        // side has to return null.
                        return null;
                    });
                }
            });
            commonEditDialog.show();
        }
    }


    public void showTipFriend(View view, String ids) {
        if (ids == null) return;
        // Ids are matched as whole tokens after splitting on commas, so "167" does not count as
        // "67", and " 67" with a space does not match either. An empty string yields one empty
        // token and hides the view.
        String[] idList = ids.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(idList));
        if (list.contains("67")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void showAddTime(TextView tip, Long addTime) {
        String dayStr = "--";
        if (addTime != null) {
            // addTime is in seconds, hence the multiplication by 1000. Whole elapsed days are
            // truncated and 1 is added, so the first day counts as day 1. For example, an addTime
            // 36 hours ago gives 1 + 1 = 2. A null addTime shows "--".
            dayStr = ((int) ((System.currentTimeMillis() - addTime * 1000) / 1000 / 3600 / 24) + 1) + "";
        }

        tip.setText(StringUtils.getString(R.string.ke_21_8_22_1) + dayStr + StringUtils.getString(R.string.tip_21_0519_05));
    }


    public void isHaveLocationPermission(String ids, TextView view, TextView hintView, TextView tipText) {
        // Unlike showTipFriend, an empty string is also ignored here, which leaves all three views
        // untouched.
        if (TextUtils.isEmpty(ids)) return;
        String[] idList = ids.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(idList));
        // When "67" is absent the label text is replaced. When it is present the label keeps its
        // current text and only the two visibilities are swapped.
        if (!list.contains("67")) {
            view.setText(StringUtils.getString(R.string.ke_21_8_22_2));
            hintView.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
        }
    }


    // siteDate 为秒级时间戳，30 分钟内视为在线
    public Boolean isFriendOnline(long siteDate) {
        // 当前时间距离基准时间分钟数
        long minute = (System.currentTimeMillis() - (siteDate * 1000)) / 1000 / 60;
        // The minute count is truncated. A siteDate 29 minutes 59 seconds ago gives 29 and counts
        // as online, while exactly 30 minutes does not. A siteDate in the future gives a negative
        // count and also counts as online.
        return minute < 30;
    }

    // 从二维码获取uid
    public static String getUid(String result) {
        try {
            // The uid is everything after the first "WKUserID=" marker up to the end of the text.
            // For "...?WKUserID=123" this returns "123", and any text after the id stays attached.
            int index = result.indexOf("WKUserID=");
            if (index == -1) {
                return null;
            } else {
                // 9 is the length of the "WKUserID=" marker, so the substring starts right after
                // it.
                String key = result.substring(index + 9);
                LogUtils.i("QrActivity", "uid = " + key);
                return key;
            }

        } catch (Exception e) {
            // A null result throws inside the try and ends here, so it returns null just like text
            // without the marker.
            LogUtils.e("QrActivity", "getUid Exception: " + e.getMessage());
            return null;
        }
    }


}
