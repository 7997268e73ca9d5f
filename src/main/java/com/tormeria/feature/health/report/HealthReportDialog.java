/*
 * Bottom dialog shown before a health report is generated. showHealthReportDialog closes any
 * earlier tracked dialog, shows a loading spinner and queries report data. It builds the dialog
 * only when the context is a live Activity. The constructor lists a filtered subset of the entries
 * and wires three views. The generate button builds an https report URL with an AES-encrypted,
 * Base64 token, the user weight and one pair of query parameters per known health type, opens it
 * in the H5 service and closes the dialog. One static reference tracks the shown dialog so a new
 * request or any button can close it.
 */
package com.tormeria.feature.health.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.gson.factory.GsonFactory;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.burypoint.BuryPointManager;
import com.tormeria.common.burypoint.HealthReportExtendInfo;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.BasicRequest;
import com.tormeria.common.network.host.EvnMgr;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.AESUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ap.ApTaskIdsKt;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.feature.health.databinding.DialogHealthReportBinding;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class HealthReportDialog extends BaseDialog<DialogHealthReportBinding> {
    private static final String TAG = HealthReportDialog.class.getSimpleName();
    /**
     * Set only in showHealthReportDialog and cleared by dismissDialog or when the dialog stops.
     */
    private static HealthReportDialog mDialog;
    /**
     * Used for the list's layout manager and for opening the H5 page. On the show path it is
     * always an Activity, because the constructor is private and only called after the instanceof
     * check.
     */
    private final Context mContext;
    /**
     * Stays null when no entry passes getCheckTimeData.
     */
    private HealthDataCheckAdapter mHealthDataCheckAdapter;

    private HealthReportDialog(@NonNull Context context, List<BasicRequest.HealthCheckTime> healthReportData, int source) {
        super(context, R.style.BaseDialog);
        mContext = context;
        // healthReportData must not be null, since size() is called on it right away.
        LogUtils.d(TAG,"total health data " + healthReportData.size());
        List<BasicRequest.HealthCheckTime> checkTimeData = getCheckTimeData(healthReportData);
        LogUtils.d(TAG,"health data need to show " + checkTimeData.size());
        // An empty filtered list hides the list and switches the tip text. The generate button
        // still receives the full, unfiltered list.
        if (!checkTimeData.isEmpty()) {
            mHealthDataCheckAdapter = new HealthDataCheckAdapter();
            mHealthDataCheckAdapter.setNewData(checkTimeData);
            mBinding.mRecyclerView.setVisibility(View.VISIBLE);
            mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mBinding.mRecyclerView.setAdapter(mHealthDataCheckAdapter);
            mBinding.tvTips2.setText(R.string.health_report_tip_01);
        } else {
            mBinding.mRecyclerView.setVisibility(View.GONE);
            mBinding.tvTips2.setText(R.string.health_report_tip_02);
        }
        mBinding.btGoCheckData.setOnClickListener(v -> goCheckData());
        // The lambda captures the unfiltered data, so the report URL can include types the dialog
        // never listed.
        mBinding.btGoGenerateReport.setOnClickListener(v -> goGenerateReport(healthReportData,source));
        // Tapping the title dismisses through the static helper, which also clears mDialog.
        mBinding.tvTitle.setOnClickListener(v -> dismissDialog());
        LogUtils.i(TAG,"new finished");
    }

    // keeps heart rate, blood pressure, blood oxygen and sleep entries that are not marked as 24h data
    private List<BasicRequest.HealthCheckTime> getCheckTimeData(List<BasicRequest.HealthCheckTime> healthReportData) {
        List<BasicRequest.HealthCheckTime> checkTimes = new ArrayList<>();
        for (BasicRequest.HealthCheckTime healthCheckTime : healthReportData) {
            // Types 10001, 10002, 10003 and 10005 are kept only when is24() is false, and every
            // other type is dropped. For example, input [10001 not 24, 10004, 10003 with is24
            // true] yields [10001].
            switch (healthCheckTime.getHealthType()) {
                case 10001:
                case 10002:
                case 10003:
                    if (!healthCheckTime.is24()) {
                        checkTimes.add(healthCheckTime);
                    }
                    break;
                case 10005:
                    if (!healthCheckTime.is24()) {
                        checkTimes.add(healthCheckTime);
                    }
                    break;
            }

        }
        return checkTimes;
    }

    /**
     * The previous tracked dialog is closed before the query starts, so a repeated request
     * replaces the old dialog rather than stacking on it.
     */
    public static void showHealthReportDialog(Context context,int source) {
        LogUtils.i(TAG, "showHealthReportDialog");
        dismissDialog();
        LoadingDialog.showLoading(context);
        HealthReportUtils.INSTANCE.queryData(new BaseCallback<ArrayList<BasicRequest.HealthCheckTime>>() {
            @Override
            public void callback(int errorCode, ArrayList<BasicRequest.HealthCheckTime> healthReportData) {
                // Loading is dismissed before the context check, so the spinner is removed even
                // when no dialog follows.
                LoadingDialog.dismissLoading();
                LogUtils.i(TAG, "healthReportData = " + healthReportData.toString());
                // A non-Activity context gets no dialog. A destroyed or finishing Activity also
                // gets none, because it cannot host a new window.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                    LogUtils.i(TAG, "start to new dialog");
                    // mDialog is assigned before show() so that dismissDialog and onStop can find
                    // this instance.
                    mDialog = new HealthReportDialog(context, healthReportData,source);
                    mDialog.show();
                    //bury
                    String launchId = BuryPointManager.INSTANCE.getLaunchId();
                    String sessionId = BuryPointManager.INSTANCE.getSessionId();
                    // The exposure event uses the same HealthReportExtendInfo fields as the
                    // generate click, serialized with the shared Gson instance.
                    HealthReportExtendInfo info = new HealthReportExtendInfo(source, launchId, sessionId);
                    BuryPointManager.INSTANCE.postEvent("exposure", "healthReport_pop_exposure", "healthReport",
                            BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(info));
                }
            }
        });
    }

    /**
     * When nothing is showing, this only logs. An exception from dismiss is caught and logged, and
     * the finally block clears mDialog in every case, so the next show starts from a clean
     * reference.
     */
    public static void dismissDialog() {
        try {
            if (mDialog == null) {
                LogUtils.e(TAG, "health dialog is null");
            } else {
                LogUtils.i(TAG, "dismissDialog showing = " + mDialog.isShowing());
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            } else {
                LogUtils.i(TAG, "no dialog to dismiss");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "failed to dismiss dialog");
        } finally {
            mDialog = null;
        }
    }

    /**
     * On each start, after super.onStart, the window is placed at the bottom with no animation. It
     * spans the default display's full pixel width, keeps its own height and gets a transparent
     * background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(0);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = window.getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(dm);
            window.setLayout(dm.widthPixels, window.getAttributes().height);
            window.setBackgroundDrawable(new ColorDrawable(0));
        } else {
            Log.e(TAG, "window is null");
        }
    }

    /**
     * The static reference is cleared only if it still points to this dialog, so stopping an older
     * dialog never drops a newer one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mDialog == this) {
            mDialog = null;
        }
    }

    /**
     * The dialog closes first. When the device is disconnected, a toast is shown and the method
     * returns.
     */
    private void goCheckData() {
        dismissDialog();
        if (!ServiceManager.getDeviceService().isConnected()) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip_22_0110_01));
            return;
        }
    }

    private void goGenerateReport(List<BasicRequest.HealthCheckTime> healthReportData, int source) {
        //bury
        HealthReportExtendInfo info = new HealthReportExtendInfo(source, BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
        BuryPointManager.INSTANCE.postEvent("click", "healthReport_generate_click", "healthReport",
                BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(info));
        // The daily task is marked complete on every generate click, before the URL is built.
        ServiceManager.getApService().completeTask(ApTaskIdsKt.AP_TASK_DIALY_LOOK_REPORT);
        Uri.Builder builder = new Uri.Builder();
        // The test environment adds the health and report path segments. Both environments end
        // with the encoded '#/' segment, and the query parameters follow it.
        if (EvnMgr.isTest()) {
            builder.scheme("https").appendEncodedPath("/").appendPath("test.healthreport.example").appendPath("health").appendPath("report").appendEncodedPath("#/");
        } else {
            builder.scheme("https").appendEncodedPath("/").appendPath("healthreport.example");
            builder.appendEncodedPath("#/");
        }
        AESUtils aesUtils = new AESUtils();
        // The token is AES-encrypted, then Base64-encoded with the standard alphabet.
        // appendQueryParameter then percent-encodes characters such as '+', '/' and '='.
        byte[] byteToken = aesUtils.encrypt(UserDao.getToken());
        String token = Base64.getEncoder().encodeToString(byteToken);
        builder.appendQueryParameter("token", token);
        builder.appendQueryParameter("weight", String.valueOf(UserDao.getWeight()));
        // Each entry adds a value parameter and a time parameter named by its type. Unknown types
        // are skipped, and a type that appears twice adds its parameters twice.
        for (BasicRequest.HealthCheckTime healthReportDatum : healthReportData) {
            switch (healthReportDatum.getHealthType()) {
                case 10001:
                    builder.appendQueryParameter("HR", healthReportDatum.getData());
                    // Most types divide the time by 1000, so 1650000000123 becomes 1650000000.
                    // Types 10005, 10004 and 10010 send the time unchanged.
                    builder.appendQueryParameter("HRTime", String.valueOf(healthReportDatum.getTime() / 1000));
                    break;
                case 10002:
                    // The data must contain a comma. For example, "120,80" gives SBP=120 and
                    // DBP=80, while a value with no comma makes bp[1] throw
                    // ArrayIndexOutOfBoundsException.
                    String[] bp = healthReportDatum.getData().split(",");
                    builder.appendQueryParameter("SBP", bp[0]);
                    builder.appendQueryParameter("DBP", bp[1]);
                    builder.appendQueryParameter("BPTime", String.valueOf(healthReportDatum.getTime() / 1000));
                    break;
                case 10003:
                    builder.appendQueryParameter("SaO2", healthReportDatum.getData());
                    builder.appendQueryParameter("SaO2Time", String.valueOf(healthReportDatum.getTime() / 1000));
                    break;
                case 10005:
                    builder.appendQueryParameter("sleep", healthReportDatum.getData());
                    builder.appendQueryParameter("sleepTime", String.valueOf(healthReportDatum.getTime()));
                    break;
                case 10004:
                    builder.appendQueryParameter("Glu", healthReportDatum.getData());
                    builder.appendQueryParameter("GluTime", String.valueOf(healthReportDatum.getTime()));
                    break;
                case 10010:
                    builder.appendQueryParameter("MET", healthReportDatum.getData());
                    builder.appendQueryParameter("METTime", String.valueOf(healthReportDatum.getTime()));
                    break;
                case 10007:
                    builder.appendQueryParameter("BT", healthReportDatum.getData());
                    builder.appendQueryParameter("BTTime", String.valueOf(healthReportDatum.getTime() / 1000));
                    break;
                case 10008:
                    builder.appendQueryParameter("RR", healthReportDatum.getData());
                    builder.appendQueryParameter("RRTime", String.valueOf(healthReportDatum.getTime() / 1000));
                    break;
                case 10009:
                    builder.appendQueryParameter("immunit", healthReportDatum.getData());
                    builder.appendQueryParameter("immunitTime", String.valueOf(healthReportDatum.getTime() / 1000));
                    break;
                case 10006:
                    builder.appendQueryParameter("P", healthReportDatum.getData());
                    builder.appendQueryParameter("PTime", String.valueOf(healthReportDatum.getTime() / 1000));
                    break;
                default:
                    break;
            }
        }
        // The locale is fixed, not taken from the device settings.
        builder.appendQueryParameter("locale", "en-us");
        // The full URL, token included, goes to the H5 service with its title hidden and a
        // HealthReportJsApi registered on the config.
        ServiceManager.getH5Service().open(mContext, new H5Config.Builder()
                .setShowTitle(false)
                .addApi(new HealthReportJsApi())
                .setUrl(builder.build().toString())
                .build());
        // the query holds the encrypted user token, so only the base URL is logged
        LogUtils.i(TAG, "拼接的URl -- " + builder.build().buildUpon().clearQuery());
        // The dialog closes only after the page has been opened, and dismissDialog also clears
        // mDialog.
        dismissDialog();
    }
}
