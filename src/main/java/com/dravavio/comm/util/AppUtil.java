/*
 * Static helpers around the package manager and the process list. They launch an app by package,
 * list installed app labels split by the FLAG_SYSTEM bit, and find a package by its exact label.
 * They also tell whether the current process is the application's main process. Process names come
 * from running-process info first, with /proc/<pid>/cmdline as the fallback.
 */
package com.dravavio.comm.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppUtil {
    private static final String TAG = "AppUtil";
    private AppUtil() {
        // Throws so that the class cannot be instantiated, even through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 启动应用程序
     */
    public static void startApp(Context context, String pkgName) {
        try {
            LogUtil.i(TAG, "startApp  " + pkgName);
            // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an activity. A
            // package with no launcher entry gives a null intent, and the NullPointerException
            // from setFlags is swallowed like any other failure, so nothing starts.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 获取应用中文名称列表
     */
    public static List<String> getAppNameList(Context context) {
        //获取所有应用包名
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        List<String> appNameList = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            // The flag is true when FLAG_SYSTEM is clear, so this list keeps labels of packages
            // not marked as system.
            boolean isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            // Every package is logged, whether or not its label is kept.
            String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            LogUtil.i(TAG,"appNameList  " + packageInfo.packageName + ":" + appName);
            if(isSystemApp){
                appNameList.add(appName);
            }
        }
        LogUtil.i(TAG,"getAppNameList" + Arrays.toString(appNameList.toArray()));
        return appNameList;
    }

    /**
     * 获取系统应用中文名称列表
     */
    public static List<String> getSystemAppNameList(Context context) {
        //获取所有应用包名
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        List<String> appNameList = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            // The flag is true for packages without FLAG_SYSTEM, so the negated test keeps only
            // packages that have FLAG_SYSTEM set.
            boolean isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            LogUtil.i(TAG,"appNameList  " + packageInfo.packageName + ":" + appName);
            if(!isSystemApp){
                appNameList.add(appName);
            }
        }
        LogUtil.i(TAG,"getAppNameList" + Arrays.toString(appNameList.toArray()));
        return appNameList;
    }

    /**
     * 根据应用的中文名称结合用户说的话得到报名
     */
    public static String getPackageNameByText(Context context, String text) {
        LogUtil.i(TAG, "getPackageNameByText text = " + text);
        List<PackageInfo> backList = new ArrayList<>();
        List<PackageInfo> packageInfos = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();

        packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            // The match is exact and case-sensitive on the whole label: text "Camera" matches a
            // label "Camera" but not "camera" or "Camera app". A null text throws here.
            if (text.equals(appName)) {
                backList.add(packageInfo);
            }
        }
        String packageName = null;
        // When several packages share the label, the first in the package manager's order wins;
        // the result is null when none match.
        if (backList.size() > 0) {
            packageName = backList.get(0).packageName;
            LogUtil.i(TAG, "getPackageNameByText packageName = " + packageName);
        }
        return packageName;
    }

    /**
     * 判断是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        // Compares the application's declared process name with the running name of this pid. A
        // secondary process named like "pkg:remote" does not equal "pkg", so it returns false.
        String processName = context.getApplicationInfo().processName;
        int pid = android.os.Process.myPid();
        String name = getProcessName(context, pid);
        return processName.equals(name);
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and the pid may be missing from the list; both
        // cases fall through to reading /proc.
        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        }
        return getProcessName(pid);
    }

    /**
     * Returns the name of the process with the given pid.
     *
     * @param pid the pid
     * @return the name of the process with the given pid
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments and no newline, so readLine returns the whole
            // content. trim removes the trailing NULs because they are below space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // An empty file makes readLine return null, and that null is returned. Any read
            // failure returns null after finally closes the reader.
            return processName;
        } catch (Exception throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}
