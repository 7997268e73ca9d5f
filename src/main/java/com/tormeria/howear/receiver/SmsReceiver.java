package com.tormeria.howear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.example.ble.Biz.BleOrderBiz;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.model.entity.sql.AppMessageModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.DeviceService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.LogUtil;

/**
 * 短信广播接收器
 */
public class SmsReceiver extends BroadcastReceiver {
    private String TAG = "SmsReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e(TAG, "短信来了");
        if (!isOpen()) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        Object[] objArray = (Object[])bundle.get("pdus");
        // 只取第一段短信内容
        byte[] pdu = (byte[]) objArray[0];
        SmsMessage callerMessage = SmsMessage.createFromPdu(pdu);
        String number = callerMessage.getDisplayOriginatingAddress();
        String displayText;
        String caller = getDisplayNameByNumber(number);
        if (TextUtils.isEmpty(caller)) {
            displayText = number + ":" + callerMessage.getMessageBody();
        } else {
            displayText = caller + ":" + callerMessage.getMessageBody();
        }
        BleOrderBiz.setSmartWarnCarryContent(3, 2, displayText);
    }


    /**
     * 根据手机号获取联系人姓名
     */
    public static String getDisplayNameByNumber(String number) {
        Cursor cursor = null;
        String displayName = "";
        try {
            // 通过电话号码过滤
            cursor = MyApp.getContext().getContentResolver().query(PhoneLookup.CONTENT_FILTER_URI.buildUpon().appendPath(number).build(), new String[]{PhoneLookup._ID, PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                // 获取联系人姓名
                displayName = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return displayName;
    }


    public boolean isOpen() {
        try {
            if(!DeviceService.isConnected()) {
                LogUtil.e(TAG, "没连接设备");
                return false;
            }
            DeviceSettingModel settingModel = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
            if (settingModel == null) {
                LogUtil.e(TAG, "没发现设置信息");
                return false;
            }

            //总开关
            if (!settingModel.isNoticeControl()) {
                LogUtil.e(TAG, "没有打开总开关");
                return false;
            }
            Gson gson = new Gson();
            Type appMsgListType = new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType();
            List<AppMessageModel> appMessageModelList = gson.fromJson(settingModel.getNoticeJson(), appMsgListType);
            boolean isOpen = false;
            for (AppMessageModel appMessageModel : appMessageModelList) {
                if (appMessageModel.getPackageName().equals("Messages")) {
                    isOpen = appMessageModel.isOpen();
                    break;
                }
            }
            if(!isOpen){
                LogUtil.e(TAG, "没打开短信通知");
            }
            return isOpen;
        } catch (Exception e) {
            LogUtil.e(TAG, "消息通知异常：" + e.getMessage());
            return false;
        }
    }
}
