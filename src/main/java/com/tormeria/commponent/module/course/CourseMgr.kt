/*
 * Holds the current training-plan list in memory and notifies registered listeners whenever it is
 * set or cleared. goToPlan branches on whether a plan exists. If one does, the user must confirm
 * deleting it. On confirm, deletePlanDetail removes it on the server, wipes the cached plan keys
 * through clearCacheTrainPlanData, and then either opens a plan template or finishes the activity.
 * A separate plan advert is shown at most once per day and language, and CacheManager stores that
 * state. Being an object, all of this state is shared process-wide.
 */
package com.tormeria.commponent.module.course

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.network.HttpRetrofitClient
import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.SportPlanDeleteParam
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CourseMgr {

    /**
     * A null list and an empty list both mean no plan (see hasPlan).
     */
    private var planDetailList: List<PlanDetailBean>? = null
    const val CACHE_TRAIN_PLAN_KEY = "CACHE_TRAIN_PLAN_KEY"
    const val CACHE_TRAIN_PLAN_TIME_KEY = "CACHE_TRAIN_PLAN_TIME_KEY"
    const val CACHE_TRAIN_PLAN_LANGUAGE_KEY = "CACHE_TRAIN_PLAN_LANGUAGE_KEY"
    private const val PLAN_AD_TIME = "PLAN_AD_TIME"
    private const val PLAN_AD_LANGUAGE = "PLAN_AD_LANGUAGE"
    /**
     * Registration skips duplicates, and listeners are called in registration order.
     */
    private val mListenerList = mutableListOf<OnPlanChangeListener>()

    /**
     * Listeners are called synchronously on the caller's thread, after the new list is stored.
     */
    fun setPlanDetail(detailList: List<PlanDetailBean>) {
        planDetailList = detailList
        if (mListenerList.isNotEmpty()) {
            mListenerList.forEach { it.onPlanChange() }
        }
    }

    fun clearPlanDetail() {
        planDetailList = null
        if (mListenerList.isNotEmpty()) {
            mListenerList.forEach { it.onPlanChange() }
        }
    }

    fun registerPlanListener(listener: OnPlanChangeListener) {
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener)
        }
    }

    fun unregisterPlanListener(listener: OnPlanChangeListener) {
        if (mListenerList.contains(listener)) {
            mListenerList.remove(listener)
        }
    }

    /**
     * True only when no plan is loaded and the advert was last saved on another day or under
     * another language. Example: after savePlanAd today in "en", a later check the same day
     * returns false, but after switching to "zh" it returns true.
     */
    fun hasPlanAd(): Boolean {
        val planAdTime = CacheManager.getLong(PLAN_AD_TIME)
        val planAdLanguage = CacheManager.getString(PLAN_AD_LANGUAGE)
        val nowLanguage = LanguageUtils.getAppContextLanguage().toString()
        return !hasPlan() && (planAdTime != DateUtil.getDayStartTime() || planAdLanguage != nowLanguage)
    }

    /**
     * Stores today's day-start time and the current language, which suppresses the advert until
     * either one changes.
     */
    fun savePlanAd() {
        CacheManager.saveLong(PLAN_AD_TIME, DateUtil.getDayStartTime())
        CacheManager.saveString(PLAN_AD_LANGUAGE, LanguageUtils.getAppContextLanguage().toString())
    }

    private fun hasPlan(): Boolean {
        return !(planDetailList == null || planDetailList?.isEmpty() == true)
    }

    /**
     * With a plan already present, the user is asked first; otherwise navigation goes straight to
     * the template or status page.
     */
    fun goToPlan(mContext: Context, planId: Int? = null) {
        if (hasPlan()) {
            showPlanTipDialog(mContext, planId)
        } else {
            goToPlanTemplate(mContext, planId)
        }
    }

    /**
     * sourceType 1 opens the video page with only the id. Any other value opens the list page and
     * passes type as "param_3", which defaults to 1.
     */
    fun goToCourse(mContext: Context, item: CourseMainSection, type: Int = 1) {
        if (item.sourceType == 1) {
            val bundle = Bundle().apply { putInt("id", item.id) }
            Navigator.start(mContext, "/coursePage/trainVideo", bundle)
        } else {
            val bundle = Bundle().apply {
                putInt("id", item.id)
                putInt("param_3", type)
            }
            Navigator.start(mContext, "/coursePage/trainList", bundle)
        }
    }

    fun showPlanTipDialog(mContext: Context, modelId: Int? = null) {
        //添加计划的时候提示
        val dialog = CommonBottomTipDialog(
            mContext,
            mContext.getString(R.string.tip89),
            mContext.getString(R.string.course_desc_78),
            arrayOf(
                mContext.getString(R.string.dialog_quxiao),
                mContext.getString(R.string.dialog_queding)
            ),
        )
        // The dialog dismisses itself before reporting: the left (cancel) button reports onFail,
        // the right (confirm) one onSuccess.
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            // Only an Activity context is finished; with any other context, cancel does nothing.
            override fun onFail() {
                (mContext as? Activity)?.finish()
            }
            override fun onSuccess() {
                deletePlanDetail(mContext, modelId)
            }
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * With a modelId, this opens the template page with isEditPlan false. Without one, it opens
     * the physical-status page instead.
     */
    fun goToPlanTemplate(mContext: Context, modelId: Int? = null) {
        if (modelId != null) {
            Bundle().apply {
                putInt("param_1", modelId)
                putBoolean("isEditPlan", false)
                Navigator.start(mContext, "/coursePage/trainPlanTemplate", this)
            }
        } else {
            Navigator.start(mContext, "/coursePage/physicalStatus")
        }
    }

    /**
     * Network calls run on IO while the result handling and the dialogs run on Main. Any exception
     * is swallowed, so failures leave the plan and cache untouched.
     */
    @SuppressLint("CheckResult")
    private fun deletePlanDetail(mContext: Context, modelId: Int? = null) {
        LoadingDialog.showLoading(mContext)
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                try {
                    val httpResult = withContext(Dispatchers.IO) {
                        // Ids are read from planDetailList before it is cleared below; a null id
                        // is sent as 0, and a missing list sends an empty list.
                        HttpRetrofitClient.getCoursePlanApiService().deletePlanDetail(
                            SportPlanDeleteParam(idList = planDetailList?.map { it.id ?: 0 } ?: listOf())
                        )
                    }
                    // Cache clearing, the refetch and navigation happen only when the server
                    // reports success.
                    if (httpResult.isSuccess) {
                        // This also nulls planDetailList and notifies listeners.
                        clearCacheTrainPlanData()
                        withContext(Dispatchers.IO) {
                            HttpRetrofitClient.getCoursePlanApiService().getAllPlanDetailList()
                        }
                        if (modelId != null) {
                            goToPlanTemplate(mContext, modelId)
                        } else {
                            (mContext as? Activity)?.finish()
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    // Runs on success, failure and exception alike, so the loading dialog always
                    // closes.
                    LoadingDialog.dismissLoading()
                }
            }
        }
    }

    /**
     * Overwrites all three cached plan keys, then clears the in-memory list.
     */
    private fun clearCacheTrainPlanData() {
        //清空锻炼计划,把训练计划提醒也删除掉
        CacheManager.saveString(CACHE_TRAIN_PLAN_KEY, "")
        CacheManager.saveLong(CACHE_TRAIN_PLAN_TIME_KEY, 0)
        CacheManager.saveString(CACHE_TRAIN_PLAN_LANGUAGE_KEY, "")
        clearPlanDetail()
    }

    /**
     * Fired by setPlanDetail and clearPlanDetail.
     */
    interface OnPlanChangeListener {
        fun onPlanChange()
    }

}
