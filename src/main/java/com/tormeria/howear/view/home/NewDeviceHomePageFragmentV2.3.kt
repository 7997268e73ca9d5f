package com.tormeria.howear.view.home

import android.view.View
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.ab.NorthStartConfigs
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.diet.BoardReq
import com.tormeria.howear.diet.BoardWrapper
import com.tormeria.howear.diet.DietApiResp
import com.tormeria.howear.diet.DietRetrofit
import com.tormeria.howear.diet.DietTokenProvider
import com.tormeria.howear.view.home.device.view.HomeV2BelowCardsView
import com.tormeria.howear.view.home.feedvideo.OnHomeFeedVideoDataListener
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import com.tormeria.module.ap.SignInMgr
import com.tormeria.module.ap.TaskMgr
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewDeviceHomePageFragmentV2 :
    BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageV2Binding>(),
    OnHomeFeedVideoDataListener {

    private var homeV2BelowCardsView: HomeV2BelowCardsView? = null

    /** AI 制乐 ABTest — true 显示首页入口卡片 + 跳转 /aimusic/home. */
    private fun initAiMusicEntry() {
        val on = NorthStarABManager.getABTestBooleanPerPlatform(
            NorthStartConfigs.aiMusicEntryKey(), false
        )
        // The flag defaults to false, so the card stays hidden unless the test turns it on. Each
        // run with the flag on posts a fresh exposure event.
        if (!on) {
            mBinding.aiMusicEntryCard.visibility = View.GONE
            return
        }
        mBinding.aiMusicEntryCard.visibility = View.VISIBLE
        BuryPointManager.postEvent(
            "exposure",
            "homePage_aiMusicEntry_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        mBinding.aiMusicEntryCard.setOnClickListener {
            BuryPointManager.postEvent(
                "click",
                "homePage_aiMusicEntry_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
            Navigator.start(mContext, "/aimusic/home")
        }
    }

    /** 拉 Diet board 给 V2 走势图底部饮食进度条 + 首页 entry 卡卡路里动态副文案. */
    private fun refreshDietEntry() {
        val token = DietTokenProvider.get()
        // Without a token no request is made and the diet views keep their defaults.
        if (token.isBlank()) return
        // Locale.US keeps the digits ASCII. The date comes from the device's local time zone.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        DietRetrofit.api.board(BoardReq(token, today, 0))
            .enqueue(object : Callback<DietApiResp<BoardWrapper>> {
                override fun onResponse(
                    call: Call<DietApiResp<BoardWrapper>>,
                    response: Response<DietApiResp<BoardWrapper>>,
                ) {
                    val body = response.body()
                    val board = body?.data?.board
                    // `&&` binds tighter than `||`, so this reads as (code is neither 0 nor 200)
                    // or board is null. Both 0 and 200 count as success. A null body makes both
                    // code checks true, so it is treated as a failure.
                    if (body?.code != 0 && body?.code != 200 || board == null) {
                        LogUtils.w(TAG, "[diet] board failed code=${body?.code} msg=${body?.message}")
                        return
                    }
                    val consumed = board.consumed_calories.toInt()
                    val target = board.target_calories.toInt()
                    // When the fragment is detached, `activity` is null and this update is dropped
                    // without a log.
                    activity?.runOnUiThread {
                        // Clamped so over-eating never shows a negative balance: target 1800 and
                        // consumed 2100 give left 0.
                        val left = (target - consumed).coerceAtLeast(0)
                        // Skipped while the below-cards view is still null.
                        homeV2BelowCardsView?.bindDiet(left, target.coerceAtLeast(0))
                        // With no positive target the subtitle keeps whatever text it already had.
                        if (target > 0) {
                            mBinding.dietEntrySubtitle.text =
                                if (consumed == 0) "目标 $target kcal · 拍照识别开始记录"
                                else "今日已摄入 $consumed / $target kcal"
                        }
                    }
                }

                override fun onFailure(call: Call<DietApiResp<BoardWrapper>>, t: Throwable) {
                    LogUtils.e(TAG, "[diet] board onFailure: ${t.message}")
                }
            })
    }

    // ==================== Return User Card (ABTest: superAppSocialPageConfig/enableReturnUserCard) ====================

    private fun initReturnUserCard() {
        // Any exception ends setup at the step it reached, leaving the card in whatever visibility
        // was already set.
        try {
            val enabled = NorthStarABManager.getABTestBoolean(
                "superAppSocialPageConfig/enableReturnUserCard", false
            )
            if (!enabled) {
                mBinding.returnUserCard.root.visibility = View.GONE
                return
            }

            // 每日关闭检查
            val today = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd")
            val closedDate = CacheManager.getString("return_card_closed_date", "")
            // The stored value uses the same yyyyMMdd form as `today`, so a close hides the card
            // only for that calendar day. It shows again once the date changes.
            if (closedDate == today) {
                mBinding.returnUserCard.root.visibility = View.GONE
                return
            }

            mBinding.returnUserCard.root.visibility = View.VISIBLE
            // 入口卡容器 CL 也单独设为 VISIBLE
            mBinding.returnUserCard.clReturnUser.visibility = View.VISIBLE

            BuryPointManager.postEvent(
                "exposure",
                "homePage_returnCard_exposure",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )

            // 关闭按钮
            mBinding.returnUserCard.ivClose.setOnClickListener {
                BuryPointManager.postEvent(
                    "click",
                    "homePage_returnCard_close_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                mBinding.returnUserCard.root.visibility = View.GONE
                // Saves the `today` captured when the card was set up, not the time of the click.
                CacheManager.saveString("return_card_closed_date", today)
            }

            // CTA按钮 → 跳转日记
            mBinding.returnUserCard.tvReturnCta.setOnClickListener {
                BuryPointManager.postEvent(
                    "click",
                    "homePage_returnCard_cta_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                NewFeatureEntrance.openHealthDiary(mContext)
            }

            // 观察ViewModel数据
            mViewModel.returnUserHealthData.observe(viewLifecycleOwner) { triple ->
                triple?.let {
                    // Each metric is written only when it is non-null; a null keeps the previous
                    // text.
                    val (steps, hrMax, sleepHours) = it
                    if (steps != null)
                        mBinding.returnUserCard.tvMetric1Value.text =
                            String.format("%,d", steps.toInt())
                    if (hrMax != null)
                        mBinding.returnUserCard.tvMetric2Value.text =
                            "${hrMax.toInt()}bpm"
                    if (sleepHours != null)
                        mBinding.returnUserCard.tvMetric3Value.text =
                            String.format("%.1fh", sleepHours.toDouble())
                }
            }

            // 观察健康数据变化，重新加载
            mViewModel.mHealthData.observe(viewLifecycleOwner) {
                // Every health-data change triggers a reload, which in turn refreshes the triple
                // observed above.
                mViewModel.loadReturnUserHealthData()
            }

            // 首次加载
            mViewModel.loadReturnUserHealthData()
        } catch (e: Exception) {
            LogUtils.e("DeviceHomePage", "initReturnUserCard error: ${e.message}")
        }
    }

    // ==================== Checkin Bar (ABTest: superAppSocialPageConfig/enableCheckinBar) ====================

    private fun initCheckinBar() {
        try {
            val enabled = NorthStarABManager.getABTestBoolean(
                "superAppSocialPageConfig/enableCheckinBar", false
            )
            // Both the inner bar and the include root are hidden so no empty space remains.
            if (!enabled) {
                mBinding.checkinBar.clCheckinBar.visibility = View.GONE
                mBinding.checkinBar.root.visibility = View.GONE
                return
            }

            mBinding.checkinBar.root.visibility = View.VISIBLE
            mBinding.checkinBar.clCheckinBar.visibility = View.VISIBLE
            // Texts are filled before the exposure event is posted.
            refreshCheckinBar()

            BuryPointManager.postEvent(
                "exposure",
                "homePage_checkinBar_exposure",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )

            // 签到按钮
            mBinding.checkinBar.tvCheckinBtn.setOnClickListener {
                BuryPointManager.postEvent(
                    "click",
                    "homePage_checkinBtn_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                try {
                    // The activity is looked up by name at run time. If the class is absent, the
                    // exception is caught below and only logged.
                    val clazz = Class.forName("com.tormeria.feature.weilife.MyIntegralActivity")
                    Navigator.start(mContext, clazz)
                } catch (e: Exception) {
                    LogUtils.e("DeviceHomePage", "跳转签到页失败: ${e.message}")
                }
            }

            // 整条栏也可点击
            mBinding.checkinBar.clCheckinBar.setOnClickListener {
                BuryPointManager.postEvent(
                    "click",
                    "homePage_checkinBar_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                // The bar posts its own click event and then fires the button, which posts a
                // second one. A single tap on the bar therefore records both events.
                mBinding.checkinBar.tvCheckinBtn.performClick()
            }
        } catch (e: Exception) {
            LogUtils.e("DeviceHomePage", "initCheckinBar error: ${e.message}")
        }
    }

    private fun refreshCheckinBar() {
        try {
            val today = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd")
            // An eight-digit yyyyMMdd value fits in an Int. A date string that is not numeric
            // falls back to 0.
            val todayInt = today.toIntOrNull() ?: 0
            val signedToday = SignInMgr.todaySignInState(todayInt)

            // 累计签到天数
            val signedCount = SignInMgr.getSignInData(todayInt).count { it.state }

            // 任务完成数
            val taskList = TaskMgr.getDailyTasks()
            val completedTasks = taskList.count { it.isComplete }
            val totalTasks = taskList.size

            mBinding.checkinBar.tvCheckinMain.text = getString(
                com.tormeria.commonui.R.string.checkin_streak_task, signedCount, completedTasks, totalTasks
            )

            if (signedToday) {
                mBinding.checkinBar.tvCheckinBtn.text = getString(com.tormeria.commonui.R.string.checkin_done)
                mBinding.checkinBar.tvCheckinBtn.setBackgroundResource(com.tormeria.commonui.R.drawable.bg_checkin_btn_disabled)
                mBinding.checkinBar.tvCheckinSub.text = getString(com.tormeria.commonui.R.string.checkin_done_tomorrow)
            } else {
                mBinding.checkinBar.tvCheckinBtn.text = getString(com.tormeria.commonui.R.string.checkin_action)
                mBinding.checkinBar.tvCheckinBtn.setBackgroundResource(com.tormeria.howear.R.drawable.bg_checkin_btn)
                mBinding.checkinBar.tvCheckinSub.text = getString(com.tormeria.commonui.R.string.checkin_earn_points)
            }
        } catch (_: Exception) {
        }
    }

}
