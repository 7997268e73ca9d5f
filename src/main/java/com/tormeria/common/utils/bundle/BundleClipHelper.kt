/*
 * Tracks the saved-state Bundles that fragments and activities write, and on request shrinks one
 * activity's Bundles when their combined serialized size reaches a configured threshold. Fragment
 * Bundles arrive through the FragmentLifecycleCallbacks that register attaches to an activity.
 * Activity Bundles arrive through addActivityBundle. Both are stored in pendingClearBundleMap as
 * weak references, keyed by the activity's class name. clipBundle later takes that activity's
 * entry out of the map, measures each Bundle by writing it to a Parcel, and first strips two state
 * keys; if clear-all is enabled and the remainder is still at or over the threshold, it empties
 * every Bundle.
 */
package com.tormeria.common.utils.bundle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.domain.AndroidBundleMonitor
import com.tormeria.common.storage.DomainDao
import java.lang.ref.WeakReference

object BundleClipHelper {
    private const val TAG = "BundleClipHelper"

    //自定义key用于测试
    private const val TEST = "img_bytes"
    private const val SAVED_COMPONENTS_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    /**
     * Keys that clipBundle removes from every tracked Bundle before it considers emptying them
     * entirely.
     */
    private const val BUNDLE_KEY_FRAGMENTS = "android:support:fragments"
    private const val BUNDLE_KEY_VIEW_STATE = "android:view_state"
    private const val BUNDLE_KEY_CHILD_FRAGMENT_MANAGER = "android:support:fragments"
    private const val BUNDLE_KEY_FRAGMENT_PREFIX = "fragment_"
    //Bundle大小阈值,超过后裁剪 400KB
    private const val MAX_TOTAL_SIZE = 1024 * 400//400KB

    /**
     * Cached config; once set it is never reloaded, so values stored later in DomainDao are not
     * picked up by this object.
     */
    private var bundleConfig: AndroidBundleMonitor? = null

    /**
     * Returns the config stored in DomainDao on first use, otherwise a default built from
     * MAX_TOTAL_SIZE (409,600 bytes) and two true flags, so callers always get a non-null value.
     */
    private fun getBundleConfig(): AndroidBundleMonitor {
        if (bundleConfig == null) {
            bundleConfig = DomainDao.getBundleConfig()
        }
        if (bundleConfig == null) {
            bundleConfig =
                AndroidBundleMonitor(
                    true,
                    MAX_TOTAL_SIZE,
                    true
                )
        }

        return bundleConfig!!
    }

    // 存储待清理Bundle信息的数据结构
    private data class FragmentBundleInfo(
        val fragmentName: String,
        val bundleRef: WeakReference<Bundle>
    )

    //activityName to FragmentBundleInfo
    private val pendingClearBundleMap = LinkedHashMap<String, MutableSet<FragmentBundleInfo>>()

    /**
     * Only logs the activity class name when an activity saves state; the other callbacks have
     * empty bodies.
     */
    private val activityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
                LogUtils.i(
                    TAG,
                    "Application.ActivityLifecycleCallbacks: ${activity::class.java.name}",
                )
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        }

    private fun addBundle(
        activityName: String,
        fragmentName: String,
        bundle: Bundle
    ) {
        // Creates the per-activity set on first use; the key is the class name, so two instances
        // of the same activity share one set.
        val bundleInfoList = pendingClearBundleMap.getOrPut(activityName) { mutableSetOf() }
        var isContain = false
        // WeakReference does not override equals, so the set alone would not reject the same
        // Bundle added twice; this scan compares the referents instead. Entries whose Bundle has
        // been collected return null and never match.
        for (bundleInfo in bundleInfoList) {
            if (bundleInfo.bundleRef.get() == bundle) {
                isContain = true
            }
        }
        if (!isContain) {
            bundleInfoList.add(FragmentBundleInfo(fragmentName, WeakReference(bundle)))
        }
    }

    /**
     * Registers the logging activity callbacks above with the application.
     */
    @JvmStatic
    private fun startBundleMonitor(application: Application) {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    // 使用 FragmentLifecycleCallbacks 拦截 Fragment 的 Bundle
    private val fragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            // Called as each fragment saves state; records its outState under the owning
            // activity's class name.
            override fun onFragmentSaveInstanceState(
                fm: FragmentManager,
                f: Fragment,
                outState: Bundle
            ) {
                super.onFragmentSaveInstanceState(fm, f, outState)
                //获取 Activity 类名
                val activityName = f.activity?.javaClass?.name
                //获取 Fragment 类名
                val fragmentName = f.javaClass?.name
                // A fragment with no activity yields a null name, which TextUtils.isEmpty treats
                // as empty, so its Bundle is not tracked.
                if (TextUtils.isEmpty(activityName)) {
                    return
                }
                if (f is SupportRequestManagerFragment) {
                    //忽略 Glide 的 SupportRequestManagerFragment
                    LogUtils.i(TAG, "ignore: SupportRequestManagerFragment")
                    return
                }

                addBundle(activityName!!, fragmentName!!, outState)
            }
        }

    fun register(activity: FragmentActivity?) {
        // When the config is disabled this returns before registering; because the config is
        // cached, unRegister sees the same flag and also does nothing.
        if (!getBundleConfig()!!.enable) {
            LogUtils.i(TAG, "BundleClipHelper.register return: ${getBundleConfig()!!}")
            return
        }
        if (activity != null) {
            // The true flag also delivers callbacks for fragments in child fragment managers, so
            // nested fragments' Bundles are tracked too.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                fragmentLifecycleCallbacks,
                true,
            )
        }
    }

    fun unRegister(activity: FragmentActivity?) {
        if (!getBundleConfig()!!.enable) {
            LogUtils.i(TAG, "BundleClipHelper.unRegister return: ${getBundleConfig()!!}")
            return
        }
        if (activity != null) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        }
    }

    // 保存 Activity 的Bundle
    fun addActivityBundle(
        activity: Activity,
        activityBundle: Bundle
    ) {
        // The activity's own Bundle uses its class name as both names, so log lines show the
        // activity name in the fragment slot.
        val activityName = activity.javaClass.name
        val fragmentName = activity.javaClass.name
        addBundle(activityName, fragmentName, activityBundle)
    }

    @JvmStatic
    fun clipBundle(activity: Activity) {
        if (!getBundleConfig()!!.enable) {
            LogUtils.i(TAG, "BundleClipHelper.clipBundle return: ${getBundleConfig()!!}")
            return
        }
        val activityName = activity.javaClass.name
        LogUtils.i(TAG, "clipBundle: $activityName ${getBundleConfig()!!}")
        if (!pendingClearBundleMap.containsKey(activityName)) {
            LogUtils.w(TAG, "$activityName not found in pendingClearBundleMap")
            return
        }

        // The entry is removed before measuring, so each recorded Bundle is checked by at most one
        // clipBundle call; a second call without new saves hits the warning above.
        val bundleInfoSet = pendingClearBundleMap.remove(activityName)
        if (bundleInfoSet == null || bundleInfoSet.isEmpty()) {
            LogUtils.w(TAG, "$activityName has no bundles to clear")
            return
        }
        // Bundles that have been garbage collected count as 0 bytes.
        var totalSize = 0
        for (bundleInfo in bundleInfoSet) {
            val bundle = bundleInfo.bundleRef.get()
            totalSize += getBundleSize(bundle)
        }
        // Sizes are in bytes; the KB figures in logs use integer division, so 1,500 bytes shows as
        // 1KB.
        LogUtils.i(TAG, "$activityName need clear bundles: ${bundleInfoSet.size}, totalSize: ${totalSize / 1024}KB")
        // 如果总大小未超过阈值，跳过清理
        if (totalSize < getBundleConfig()!!.totalSize) {
            LogUtils.i(
                TAG,
                "$activityName totalSize ${totalSize / 1024}KB < threshold ${getBundleConfig()!!.totalSize / 1024}KB, skip clipping",
            )
            return
        }

        // Clipping runs when the total equals or exceeds the threshold: with the default 409,600
        // bytes, Bundles totaling 500KB reach this point, while 399KB returned above.
        var totalReduce = 0

        for (bundleInfo in bundleInfoSet) {
            val bundle = bundleInfo.bundleRef.get()
            val beforeSize = getBundleSize(bundle)

            // Only these two keys are removed and other entries stay; size is measured before and
            // after each Bundle to sum the bytes saved.
            bundle?.remove(BUNDLE_KEY_FRAGMENTS)
            bundle?.remove(BUNDLE_KEY_VIEW_STATE)

            val afterSize = getBundleSize(bundle)
            totalReduce += (beforeSize - afterSize)
            LogUtils.i(
                TAG,
                "$activityName ${bundleInfo.fragmentName}, before: ${beforeSize / 1024}KB," +
                    " after: ${afterSize / 1024}KB, saved: ${(beforeSize - afterSize) / 1024}KB",
            )
        }
        LogUtils.i(
            TAG,
            "$activityName: totalSize: ${totalSize / 1024}KB, total saved: ${totalReduce / 1024}KB, leftSize: ${(totalSize - totalReduce) / 1024}KB",
        )
        //开启清除所有策略
        if (getBundleConfig()!!.isClearAll &&
            totalSize - totalReduce >= getBundleConfig()!!.totalSize
        ) {
            // Example: 600KB total with 150KB removed leaves 450KB, still at or over a 400KB
            // threshold, so every Bundle is emptied when isClearAll is set.
            clearAllData(activityName, bundleInfoSet)
        }
    }

    private fun clearAllData(
        activityName: String,
        bundleInfoList: MutableSet<FragmentBundleInfo>,
    ) {
        LogUtils.i(TAG, "clear all")
        var totalLeftSize = 0
        for (bundleInfo in bundleInfoList) {
            val bundle = bundleInfo.bundleRef.get()
            val beforeSize = getBundleSize(bundle)

            // clear removes every key, including the ones the partial clip kept.
            bundle?.clear()
            LogUtils.i(
                TAG,
                "clear: $activityName ${bundleInfo.fragmentName} saved: ${beforeSize / 1024}KB",
            )
            // Measured after clearing, so this sums what is left in the emptied Bundles.
            totalLeftSize += getBundleSize(bundle)
        }
        LogUtils.i(TAG, "clear all: $activityName totalLeftSize: ${totalLeftSize / 1024}KB")
    }

    @JvmStatic
    fun getBundleSize(bundle: Bundle?): Int {
        if (bundle == null) {
            return 0
        }
        try {
            // 获取Parcel大小
            val parcel = Parcel.obtain()
            // Serializes the whole Bundle, so dataSize reports the bytes written for every value
            // it holds.
            bundle.writeToParcel(parcel, 0)
            val size = parcel.dataSize()
            parcel.recycle()
            return size
        } catch (e: Exception) {
            // A Bundle that fails to serialize counts as 0 bytes, which can keep a total below the
            // threshold.
            LogUtils.e(TAG, "Failed to get bundle size: ${e.message}")
        }
        return 0
    }

    @JvmStatic
    fun testLargeData(bundle: Bundle) {
    }
}
