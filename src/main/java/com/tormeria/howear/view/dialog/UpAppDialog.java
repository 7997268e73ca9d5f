/*
 * App-update dialog that shows the installed and offered versions, downloads the new APK through
 * the system DownloadManager and then starts installing it. A three-value status field drives the
 * main button: it starts a download when ready, is ignored while downloading, and installs once
 * the download is over. Construction registers a download-complete receiver, picks a timestamped
 * target file and starts a 500 ms timer whose task posts progress to a handler that fills the
 * progress bar. dismiss unregisters the receiver and cancels the timer. When the model's forced
 * flag is nonzero, neither back nor the cancel button closes the dialog.
 */
package com.tormeria.howear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.BasicResponse.UpAppModel;
import com.tormeria.howear.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.support.common.Get;
import leo.work.support.support.common.Has;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;

public class UpAppDialog extends Dialog {

    @BindView(R.id.tv_Detail) TextView tv_Detail;
    @BindView(R.id.mProgressbar) ProgressBar mProgressbar;
    @BindView(R.id.tv_Cancel) TextView tv_Cancel;
    @BindView(R.id.tv_Success) TextView tv_Success;
    private Activity activity;

    private Handler handler;
    private Timer timer;

    private static UpAppDialog instance = null;

    /**
     * Any previously shown instance is dismissed before a new one replaces it in the static field.
     * Because the method is synchronized on the class, concurrent callers run it one at a time.
     */
    public synchronized static void showUpAppDialog(Context context, Activity activity, UpAppModel upAppModel) {
        if (UpAppDialog.instance != null) {
            instance.dismiss();
        }
        instance = new UpAppDialog(context, activity, upAppModel);
        instance.show();
    }

    private UpAppModel upAppModel;

    public UpAppDialog(Context context, Activity activity, UpAppModel upAppModel) {
        super(context);
        this.upAppModel = upAppModel;
        this.activity = activity;
        // A forced value of 0 means the update is optional; any other value turns off back-button
        // cancel.
        this.setCancelable(upAppModel.getForced() == 0);
        setContentView(R.layout.dialog_upapp);
        ButterKnife.bind(this);
        initData();
        initViews();
        initListener();
    }

    private DownloadManager mDownloadManager;
    private long downloadId;

    //创建下载任务
    public void downLoad_APK() {
        mDownloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(upAppModel.getDownloadUrl()));
        //自定义存放路径
        request.setDestinationUri(Uri.fromFile(file));
        // The returned id is matched against EXTRA_DOWNLOAD_ID in broadcastReceiver and used by
        // the timer task to query progress.
        downloadId = mDownloadManager.enqueue(request);
    }

    private final int STATUS_READY = 0;
    private final int STATUS_DOWNLOAD_ING = 1;
    private final int STATUS_DOWNLOAD_OVER = 2;
    /**
     * Starts at STATUS_READY; initViews can move it straight to STATUS_DOWNLOAD_OVER if the target
     * file already exists.
     */
    private int status = STATUS_READY;

    private File file;

    private String apkPath = "";

    /**
     * Set in initData and cleared in dismiss.
     */
    private boolean receiverRegistered;

    private void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getContext().registerReceiver(broadcastReceiver, filter);
        receiverRegistered = true;
        // The path joins the app's external downloads directory, a fixed text and the current time
        // in milliseconds. For example, a time of 1000 gives a name ending in "Howear1000.apk", so
        // each dialog gets its own path.
        String fileDir = String.format("%sHowear%s.apk", getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                new Date().getTime());
        file = new File(fileDir);
        apkPath = file.getAbsolutePath();
        timer = new Timer();
        // The task starts at once and repeats every 500 ms on the timer thread for the dialog's
        // life, but it only sends a message while status is STATUS_DOWNLOAD_ING.
        timer.schedule(task, 0, 500);
        // The timer task touches handler only after a click sets STATUS_DOWNLOAD_ING, so handler
        // is assigned by then. new Handler() attaches to the constructing thread's Looper, so
        // progress updates run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mProgressbar.setVisibility(View.VISIBLE);
                mProgressbar.setProgress(msg.arg1);
            }
        };
    }

    private void initViews() {
        String tip_1 = StringDao.getString("tip53");
        String tip_2 = Get.getAppVersionName();
        String tip_3 = StringDao.getString("tip54");
        String tip_4 = upAppModel.getVersionName();
        String tip_5 = StringDao.getString("tip55");
        String tip_6 = upAppModel.getDate();
        // Builds three lines: the installed version name, the offered version name and the model's
        // date, each after its label text.
        String format = tip_1 +
                tip_2 + "\n" +
                tip_3 +
                tip_4 + "\n" +
                tip_5 +
                tip_6;
        tv_Detail.setText(format);
        //有文件了
        if (Has.hasFile(apkPath)) {
            status = STATUS_DOWNLOAD_OVER;
            //开始立即安装
            tv_Success.setText(StringDao.getString("tip56"));
            mProgressbar.setVisibility(View.VISIBLE);
            mProgressbar.setProgress(100);
        } else {
            //没有文件
            //开始下载按钮
            status = STATUS_READY;
            tv_Success.setText(StringDao.getString("tip52"));
            mProgressbar.setVisibility(View.INVISIBLE);
            mProgressbar.setProgress(0);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default of -1 covers a missing extra. The receiver hears every completed
            // download, so the id check keeps other downloads from triggering an install.
            long extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (extraDownloadId == downloadId) {
                mProgressbar.setProgress(100);
                status = STATUS_DOWNLOAD_OVER;
                tv_Success.setText(StringDao.getString("tip56"));
                installAPK();
            }
        }
    };

    private void initListener() {
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only an optional update; for a forced one the tap is ignored.
                if (upAppModel.getForced() == 0) {
                    UpAppDialog.this.dismiss();
                }
            }
        });
        tv_Success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断权限
                List<String> permissions = new ArrayList<>();
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                // Write access is requested only below Android 10 (Q).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                // Missing permissions are requested with code 10100, and the tap returns without
                // acting, so the user must tap again to proceed.
                if (!PermissionsSupport.hasPermissions(getContext(), CommonUtil.list2Strings(permissions))) {
                    PermissionsSupport.getPermissions(activity, 10100, CommonUtil.list2Strings(permissions));
                    return;
                }
                switch (status) {
                    case STATUS_READY:
                        downLoad_APK();
                        tv_Success.setText(StringDao.getString("tip57"));
                        status = STATUS_DOWNLOAD_ING;
                        break;
                    // Taps during a download are ignored.
                    case STATUS_DOWNLOAD_ING:
                        break;
                    case STATUS_DOWNLOAD_OVER:
                        installAPK();
                        break;
                }
            }
        });
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (status == STATUS_DOWNLOAD_ING) {
                Message message = Message.obtain();
                // Progress is read on the timer thread and passed through arg1 to the handler,
                // because views may only be changed on their own thread.
                message.arg1 = Get.getProgress(mDownloadManager, downloadId);
                handler.sendMessage(message);
            }
        }
    };

    private void installAPK() {
        // If setting the file permission or starting the install throws, the download URL is
        // opened instead so the user can still get the APK.
        try {
            LeoSupport.setPermission(apkPath);
            LeoSupport.installNormal(getContext(), Get.getPackageName(), apkPath);
        } catch (Exception e) {
            LeoSupport.openURL(activity, upAppModel.getDownloadUrl());
        }
    }

    @Override
    public void dismiss() {
        // the receiver may only be unregistered once, dismiss can be called again later
        if (receiverRegistered) {
            getContext().unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }
        // Cancelling stops progress polling for good, because a cancelled Timer cannot be
        // scheduled again.
        timer.cancel();
        super.dismiss();
    }
}
