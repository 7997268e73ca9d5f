/*
 * Bottom-sheet dialog that lists which health measurements still need a check and lets the user
 * either go measure or open a web health report built from the data. showHealthReportDialog
 * queries the records asynchronously and builds the dialog only once they arrive, and only for a
 * live Activity. The one tracked instance sits in a static field, so a new request first dismisses
 * the old one, and onStop clears it. The constructor filters the records for display, while
 * goGenerateReport turns the full list into query parameters of an https report page opened in the
 * H5 container with HealthReportJsApi attached.
 */
package com.tormeria.howear.healthReport;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.tormeria.common.GlobalLiveDataManager;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.event.MainNavigationEvent;
import com.tormeria.common.network.entity.BasicRequest;
import com.tormeria.common.storage.UserDao;
import com.zalsaren.aes.AESUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.DialogHealthReportBinding;
import com.tormeria.feature.health.report.HealthReportUtils;
import com.tormeria.feature.health.report.HealthDataCheckAdapter;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class HealthReportDialog extends BaseDialog<DialogHealthReportBinding> {

    private static final String TAG = HealthReportDialog.class.getSimpleName();

    /**
     * Single shared instance, set only by showHealthReportDialog and cleared by dismissDialog or
     * onStop.
     */
    private static HealthReportDialog mDialog;
    private final Context mContext;

    private HealthDataCheckAdapter mHealthDataCheckAdapter;


    /**
     * The same healthCheckTimeList reference is captured by the report button's listener, so the
     * report uses the unfiltered list, not the filtered display list.
     */
    public HealthReportDialog(@NonNull Context context, List<BasicRequest.HealthCheckTime> healthCheckTimeList) {
        super(context, R.style.BaseDialog);
        mContext = context;
        // 先去判断对应的数据是否需要展示吧
        LogUtils.d(TAG,"一共有几条数据??? " + healthCheckTimeList.size());
        List<BasicRequest.HealthCheckTime> list = new ArrayList<>();
        for (BasicRequest.HealthCheckTime healthDetectionData : healthCheckTimeList) {
            // Only types 10001, 10002, 10003 and 10005 with is24() false reach the list; e.g.
            // records of type 10001 (is24 false), 10002 (is24 true) and 10004 give a list holding
            // just the first. The matching cases fall into default, which only breaks.
            switch (healthDetectionData.getHealthType()) {
                case 10001:
                case 10002:
                case 10003:
                case 10005:
                    if (!healthDetectionData.is24()) {
                        list.add(healthDetectionData);
                    }
                default:
                    break;
            }
            LogUtils.json(TAG, healthDetectionData.toString());
        }
        LogUtils.d(TAG,"一共需要展示几条数据??? " + list.size());
        // An empty filtered list hides the RecyclerView and swaps the tip text, and in that case
        // the adapter stays null.
        if (list.size() > 0) {
            mHealthDataCheckAdapter = new HealthDataCheckAdapter();
            mHealthDataCheckAdapter.setNewData(list);
            mBinding.mRecyclerView.setVisibility(View.VISIBLE);
            mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mBinding.mRecyclerView.setAdapter(mHealthDataCheckAdapter);
            mBinding.tvTips2.setText(R.string.health_report_tip_01);
        } else {
            mBinding.mRecyclerView.setVisibility(View.GONE);
            mBinding.tvTips2.setText(R.string.health_report_tip_02);
        }

        mBinding.btGoCheckData.setOnClickListener(v -> {
            goCheckData();
        });

        mBinding.btGoGenerateReport.setOnClickListener(v -> {
            goGenerateReport(healthCheckTimeList);
        });

        // Tapping the title closes the dialog through the static helper, which also clears
        // mDialog.
        mBinding.tvTitle.setOnClickListener(v -> {
            dismissDialog();
        });
    }

    public static void showHealthReportDialog(Context context) {
        // Any earlier dialog is closed before the query starts, so at most one is tracked at a
        // time.
        dismissDialog();
        HealthReportUtils.INSTANCE.queryData(new BaseCallback<ArrayList<BasicRequest.HealthCheckTime>>() {
            @Override
            public void callback(int status, ArrayList<BasicRequest.HealthCheckTime> healthReportData) {
                com.tormeria.common.log.LogUtils.i(TAG, "healthReportData = " + healthReportData.toString());
                // The data arrives in a callback, possibly after the screen has gone away, so the
                // dialog is built only for an Activity that is neither finishing nor destroyed;
                // otherwise the result is dropped.
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }

                mDialog = new HealthReportDialog(context, healthReportData);
                mDialog.show();
            }
        });
    }

    public static void dismissDialog() {
        // The finally block nulls the field even when dismiss throws, so a failed dismiss still
        // leaves no stale reference.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            mDialog = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        // Anchors the dialog to the bottom edge with the slide style and stretches it to the full
        // display width, keeping the height already in the window attributes. The window
        // background is made transparent so only the layout's own shape shows.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(dm.widthPixels, lp.height);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared only when this is the tracked instance, so stopping an older dialog does not
        // drop a newer one.
        if (mDialog == this) {
            mDialog = null;
        }
    }

    private void goCheckData() {
        // Closes the dialog before anything else; when the watch is connected the method ends
        // there without navigating.
        dismissDialog();
        // 跳转到测试页面吧，先看看是否连上手表了，没连上，提醒去连上去
        if (!ServiceManager.getDeviceService().isConnected()) {
            // 发布事件
            MainNavigationEvent mainNavigationEvent = MainNavigationEvent.createSelectTab(3);
            GlobalLiveDataManager
                    .Companion
                    .getInstance()
                    .getMainNavigationLiveData()
                    .postValue(mainNavigationEvent);
            // 并且提示未连接手表
            ToastUtils.showToast(StringUtils.getString(R.string.tip_22_0110_01));
        }
    }

    private void goGenerateReport(List<BasicRequest.HealthCheckTime> healthCheckTimeList) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("https")
                .appendEncodedPath("/")
                .appendPath("report.health-app.example")
                .appendEncodedPath("#/");
        // token 加密吧
        AESUtils aesUtils = new AESUtils();
        // The stored token is AES-encrypted and then Base64-encoded for the URL; below Android O
        // token stays null, because java.util.Base64 exists only from API 26.
        byte[] aesData = aesUtils.encrypt(UserDao.getToken());
        String token = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            token = Base64.getEncoder().encodeToString(aesData);
        }
        uriBuilder.appendQueryParameter("token", token);
        uriBuilder.appendQueryParameter("weight", String.valueOf(UserDao.getWeight()));
        // Each record adds a value and a time parameter named after its type. The time is divided
        // by 1000 for most types but sent unchanged for 10004, 10005 and 10010; e.g. a 10001
        // record with time 120000 gives HRTime=120. Types outside 10001 to 10010 add nothing.
        for (BasicRequest.HealthCheckTime healthDetectionData : healthCheckTimeList) {
            switch (healthDetectionData.getHealthType()) {
                case 10001:
                    uriBuilder.appendQueryParameter("HR", healthDetectionData.getData());
                    uriBuilder.appendQueryParameter("HRTime", String.valueOf(healthDetectionData.getTime() / 1000));
                    break;
                case 10002:
                    // Type 10002 data is split on commas, with the first part sent as SBP and the
                    // second as DBP, so it needs at least two parts; e.g. "120,80" gives SBP=120
                    // and DBP=80.
                    String[] valueArray = healthDetectionData.getData().split(",");
                    uriBuilder.appendQueryParameter("SBP", valueArray[0]);
                    uriBuilder.appendQueryParameter("DBP", valueArray[1]);
                    uriBuilder.appendQueryParameter("BPTime", String.valueOf(healthDetectionData.getTime() / 1000));
                    break;
                case 10003:
                    uriBuilder.appendQueryParameter("SaO2", healthDetectionData.getData());
                    uriBuilder.appendQueryParameter("SaO2Time", String.valueOf(healthDetectionData.getTime() / 1000));
                    break;
                case 10004:
                    uriBuilder.appendQueryParameter("Glu", healthDetectionData.getData());
                    uriBuilder.appendQueryParameter("GluTime", String.valueOf(healthDetectionData.getTime()));
                    break;
                case 10005:
                    uriBuilder.appendQueryParameter("sleep", healthDetectionData.getData());
                    uriBuilder.appendQueryParameter("sleepTime", String.valueOf(healthDetectionData.getTime()));
                    break;
                case 10006:
                    uriBuilder.appendQueryParameter("P", healthDetectionData.getData());
                    uriBuilder.appendQueryParameter("PTime", String.valueOf(healthDetectionData.getTime() / 1000));
                    break;
                case 10007:
                    uriBuilder.appendQueryParameter("BT", healthDetectionData.getData());
                    uriBuilder.appendQueryParameter("BTTime", String.valueOf(healthDetectionData.getTime() / 1000));
                    break;
                case 10008:
                    uriBuilder.appendQueryParameter("RR", healthDetectionData.getData());
                    uriBuilder.appendQueryParameter("RRTime", String.valueOf(healthDetectionData.getTime() / 1000));
                    break;
                case 10009:
                    uriBuilder.appendQueryParameter("immunit", healthDetectionData.getData());
                    uriBuilder.appendQueryParameter("immunitTime", String.valueOf(healthDetectionData.getTime() / 1000));
                    break;
                case 10010:
                    uriBuilder.appendQueryParameter("MET", healthDetectionData.getData());
                    uriBuilder.appendQueryParameter("METTime", String.valueOf(healthDetectionData.getTime()));
                    break;
                default:
                    break;
            }
        }

        // The H5 page opens with no title bar and can call back into the app through
        // HealthReportJsApi.
        H5Config h5Config = new H5Config.Builder()
                .setShowTitle(false)
                .addApi(new HealthReportJsApi())
                .setUrl(uriBuilder.build().toString())
                .build();
        ServiceManager.getH5Service().open(mContext, h5Config);
        // The URL is logged with its token parameter removed, and only then is the dialog
        // dismissed.
        LogUtils.d(TAG, "拼接的URl -- " + withoutQueryParameter(uriBuilder.build().toString(), "token"));
        dismissDialog();
    }

    /**
     * Strips a query parameter by regex. The leading ? or & is kept, the value runs up to the next
     * & or #, and one following & is consumed; a trailing ? or & left over is then dropped. E.g.
     * "a?x=1&token=t&y=2" becomes "a?x=1&y=2", and "a?x=1&token=t" becomes "a?x=1".
     */
    private static String withoutQueryParameter(String url, String name) {
        if (url == null) {
            return null;
        }
        return url.replaceAll("([?&])" + name + "=[^&#]*&?", "$1").replaceAll("[?&]$", "");
    }
}
