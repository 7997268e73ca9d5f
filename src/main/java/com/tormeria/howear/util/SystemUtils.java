/*
 * Static helpers that report the phone's brand and model, name the current network type, run a
 * shell command and log its output, and turn coordinates into an address. reverseGeocode runs
 * Geocoder on an RxJava IO thread and passes the first result to a Callback on the main thread.
 * getAddress starts that lookup and returns an empty string at once, without waiting for the
 * callback's locality.
 */
package com.tormeria.howear.util;

import com.tormeria.common.network.NetWorkUtils;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.tormeria.howear.remote.MyApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import leo.work.support.support.common.LogUtil;

/**
 * Describe：IP与地址转换工具类
 */

public class SystemUtils {
    private static final String TAG = "SystemUtils";

    /**
     * 返回手机品牌/型号
     */
    public static String getPhoneBrandAndModel() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        LogUtils.d(TAG, "手机品牌型号：" + brand + "/" + model);
        return brand + "/" + model;
    }

    /**
     * 返回当前网络类型
     */
    public static String getNetworkEnv() {
        // Codes 0 to 5 map to none, Wifi and 2G to 5G; any other code gives an empty string.
        switch (NetWorkUtils.getAPNType(MyApp.getContext())) {
            case 0:
                return "none";
            case 1:
                return "Wifi";
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "4G";
            case 5:
                return "5G";
            default:
                return "";
        }
    }

    private static void do_exec(String cmd) {
        LogUtil.e(TAG, "进来了----do_exec");
        // The buffer starts with the literal text "/n", and each line read is followed by it too,
        // rather than by a newline.
        StringBuilder sb = new StringBuilder("/n");
        try {
            // Only standard output is read; an IOException is printed and the method returns with
            // nothing logged.
            Process p = Runtime.getRuntime().exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = null;
            while ((line = in.readLine()) != null) {
                sb.append(line).append("/n");
            }
            LogUtil.e(TAG, "输入输出流----" + sb);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * host
     */
    public static String getPhoneIp() {
        // Always returns an empty string.
        return "";
    }

    /**
     * reverseGeocode ignores the strings these methods return.
     */
    public static interface Callback {
        /**
         * 成功
         */
        String success(Address address);

        /**
         * 失败
         */
        String failure(Throwable throwable);
    }

    /**
     * The lookup runs asynchronously, so the empty string is returned before success or failure
     * can run.
     */
    public static String getAddress(Context context, double latitude, double longitude) {
        SystemUtils.reverseGeocode(context, latitude, longitude, new Callback() {
            @Override
            public String success(Address value) {
                LogUtils.i(TAG, "address---" + value.toString());
                return value.getLocality();
            }

            @Override
            public String failure(Throwable value) {
                LogUtils.e(TAG, value.getMessage());
                return "";
            }

        });

        return "";
    }

    /**
     * Asks Geocoder for at most one result; the emitted value is cast to ArrayList and its first
     * Address is passed to callback.success on the main thread. Errors reaching the error consumer
     * are only logged. The returned Disposable lets the caller cancel a pending lookup.
     */
    public static Disposable reverseGeocode(Context context, final double latitude, final double longitude, final SystemUtils.Callback callback) {
        final Geocoder geocoder = new Geocoder(context);

        return Observable.fromCallable(() -> {
            try {
                return geocoder.getFromLocation(latitude, longitude, 1);
            } catch (Exception e) {
                LogUtils.d("throwable,", new Gson().toJson(e));
                e.printStackTrace();
                // An exception here does not go to the error consumer; it turns into the emitted
                // value false.
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(address -> {
            LogUtils.d("throwable,", new Gson().toJson(address));
            ArrayList<Address> list = (ArrayList<Address>) address;
            callback.success(list.get(0));
        }, throwable -> {
            LogUtils.d("throwable,", new Gson().toJson(throwable));
        });
    }

}
