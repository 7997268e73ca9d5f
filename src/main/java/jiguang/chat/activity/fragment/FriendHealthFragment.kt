/*
 * Displays a friend's card with optional location and health sections, filled by refreshView
 * whenever new FriendHomeBean user info arrives. initViews only wires clicks: a clickable tail on
 * the online hint opens a tip dialog, the remind label starts FriendsRemindShareActivity, and the
 * avatar opens FriendJInfoActivity once a bean has been stored. refreshView picks the sections to
 * show from the health data's function ids. It formats values through setSpan, which styles value
 * and unit, and setAbnormalText, which highlights abnormal counts.
 */
package jiguang.chat.activity.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.location.LocationManager
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.module.friends.OtherTool
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.activity.FriendJInfoActivity
import com.tormeria.feature.friend.activity.FriendsRemindShareActivity
import com.tormeria.feature.friend.databinding.FragmentFriendHealthBinding
import com.tormeria.feature.friend.viewmodel.FriendHealthViewModel

class FriendHealthFragment : BaseFragment<FriendHealthViewModel, FragmentFriendHealthBinding>() {

    /**
     * Last bean passed to refreshView; while it is still null, avatar taps do nothing.
     */
    private var mBean: FriendHomeBean.FriendUserInfo? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // Appends two strings and puts a red, underlined click span on the second only; create()
        // applies the built text to the TextView.
        SpanUtils.with(mBinding.tvOnlineHint).apply {
            append(getString(R.string.j_friend_tip_108))
            append(getString(R.string.j_friend_tip_109))
            setClickSpan(resources.getColor(R.color.red), true) {
                // Uses the child fragment manager so the tip dialog belongs to this fragment.
                val dialog = FriendLocationTipDialog()
                dialog.show(childFragmentManager,"dialog_tip")
            }
            create()
        }

        mBinding.tvRemind.setOnClickListener {
            startActivity(Intent(activity, FriendsRemindShareActivity::class.java))
        }

        mBinding.ivAvatar.setOnClickListener {
            mBean?.let {
                startActivity(Intent(activity, FriendJInfoActivity::class.java).putExtra("userId",it.userId))
            }
        }
    }

    /**
     * Renders text01 as 15sp bold black and text02 as 12sp regular in color_FF666666 right after
     * it; an empty text02 leaves only the styled value.
     */
    private fun setSpan(textView: TextView, text01: String, text02: String) {
        SpanUtils.with(textView)
            .append(text01)
            .setForegroundColor(resources.getColor(R.color.black))
            .setFontSize(15, true)
            .setTypeface(Typeface.DEFAULT_BOLD)
            .append(text02)
            .setForegroundColor(resources.getColor(R.color.color_FF666666))
            .setFontSize(12, true)
            .setTypeface(Typeface.DEFAULT)
            .create()
    }


    /**
     * Stores the bean before the null check, so the avatar becomes clickable even when
     * userHealthData is null, though the method then returns without updating any view.
     */
    fun refreshView(bean: FriendHomeBean.FriendUserInfo) {
        mBean = bean
        val healthData = bean.userHealthData ?: return

        ImageUtil.loadHead(mBinding.ivAvatar, bean.userAvatar)
        mBinding.tvName.text = bean.displayName()
        // function id "67" marks shared location data
        if (!healthData.dataFunctionIds.contains("67")) {
            // Without id 67, the address shows a fixed string, the time line and online hint hide,
            // and the remind entry appears instead.
            mBinding.tvAddress.text = getString(R.string.ke_21_8_22_2)
            mBinding.tvTime.visibility = View.GONE
            mBinding.tvRemind.visibility = View.VISIBLE
            mBinding.tvOnlineHint.visibility = View.GONE
        } else {
            mBinding.tvTime.visibility = View.VISIBLE
            mBinding.tvRemind.visibility = View.GONE
            // The hint shows unless online is exactly 1, so null or other codes also show it.
            mBinding.tvOnlineHint.visibility = if (bean.online == 1) View.GONE else View.VISIBLE

            val sb = StringBuilder()
            // A null timestamp yields just "--"; the distance is appended only in the else branch.
            if (healthData.locationVo.locationTimestamp == null) {
                sb.append("--")
            } else {
                // The timestamp is treated as seconds and converted to milliseconds, e.g.
                // 1600000000 becomes 1600000000000.
                sb.append(
                    CommonUtil.getFriendlyTimeSpanByNow(
                        mContext,
                        healthData.locationVo.locationTimestamp!!.times(1000)
                    )
                )
                // The device's cached last location is used; if none is cached or the friend lacks
                // a coordinate, the distance part is omitted.
                val currentLocation = LocationManager.Builder().build().lastLocationByCache
                if (currentLocation != null && healthData.locationVo.getLat() != null && healthData.locationVo.getLon() != null) {
                    val distance = AMapUtils.calculateLineDistance(
                        LatLng(currentLocation.lat, currentLocation.lon), LatLng(healthData.locationVo.getLat()!!, healthData.locationVo.getLon()!!)
                    )
                    // The final text reads relative time, a comma, a label, then the metre
                    // distance formatted by the view model.
                    sb.append(",").append(getString(R.string.ke_21_8_20_2)).append(mViewModel.distanceKMFormat(distance))
                }
            }
            mBinding.tvTime.text = sb.toString()
            // A null or empty address falls back to "--".
            mBinding.tvAddress.text = if (TextUtils.isEmpty(healthData.locationVo.address)) "--" else healthData.locationVo.address
        }

        // 设置健康数据
        mBinding.llHealth.visibility = if (healthData.dataFunctionIds.contains("3")) View.VISIBLE else View.GONE
        // Without id 3 nothing below runs, so the health views keep the text from any earlier
        // refresh.
        if (!healthData.dataFunctionIds.contains("3")) return
        // A null recent-info object leaves the block visible with earlier or layout-default
        // values.
        if (healthData.userRecentlyInfoVo != null) {
            val recentlyVo = healthData.userRecentlyInfoVo!!
            // Each plain metric shows "--" when null.
            mBinding.tvStep.text = recentlyVo.step?.toString() ?: "--"
            mBinding.tvKcal.text = recentlyVo.kcal?.toString() ?: "--"
            mBinding.tvDistance.text = recentlyVo.distance?.toString() ?: "--"
            // Each range row depends on its min field alone: a null min gives "--" and hides the
            // row; otherwise the row shows "min-max" followed by the unit.
            setSpan(
                mBinding.tvHeart,
                if (recentlyVo.heartbeatMin == null) "--" else "${recentlyVo.heartbeatMin}-${recentlyVo.heartbeatMax}", getString(R.string.qinyou_cifenzhong)
            )
            // A null abnormal count becomes "--", which setAbnormalText shows as the normal-state
            // string.
            setAbnormalText(mBinding.tvAbnormalHeat, recentlyVo.heartbeatUnusually?.toString() ?: "--")
            mBinding.rlHeart.visibility = if (recentlyVo.heartbeatMin == null) View.GONE else View.VISIBLE

            setSpan(
                mBinding.tvBloodOxygen,
                if (recentlyVo.oxygenMin == null) "--" else "${recentlyVo.oxygenMin}-${recentlyVo.oxygenMax}", getString(R.string.percent_sign)
            )
            setAbnormalText(mBinding.tvAbnormalBloodOxygen, recentlyVo.oxygenUnusually?.toString() ?: "--")
            mBinding.rlBloodOxygen.visibility = if (recentlyVo.oxygenMin == null) View.GONE else View.VISIBLE

            // Blood pressure uses "systolic/diastolic", e.g. "120/80", and is keyed on the
            // systolic value.
            setSpan(
                mBinding.tvBloodPressure,
                if (recentlyVo.blutdruckSystolic == null) "--" else "${recentlyVo.blutdruckSystolic}/${recentlyVo.blutdruckDiastolic}",
                getString(R.string.qinyou_haomigongzhu)
            )
            setAbnormalText(mBinding.tvAbnormalBloodPressure, recentlyVo.blutdruckUnusually?.toString() ?: "--")
            mBinding.rlBloodPressure.visibility = if (recentlyVo.blutdruckSystolic == null) View.GONE else View.VISIBLE

            // The raw sleep value, or "--", is formatted by OtherTool; the row hides when
            // sleepTime is null.
            mBinding.tvSleep.text = OtherTool.getSleepStringBuilder(mContext, recentlyVo.sleepTime?.toString() ?: "--")
            mBinding.rlSleep.visibility = if (recentlyVo.sleepTime == null) View.GONE else View.VISIBLE


            setSpan(
                mBinding.tvBloodGlucose,
                if (recentlyVo.glucoseMin == null) "--" else "${recentlyVo.glucoseMin}-${recentlyVo.glucoseMax}",
                getString(R.string.friend_tip_19)
            )
            setAbnormalText(mBinding.tvAbnormalBloodGlucose, recentlyVo.glucoseUnusually?.toString() ?: "--")
            mBinding.rlBloodGlucose.visibility = if (recentlyVo.glucoseMin == null) View.GONE else View.VISIBLE

            // Stress and breathing pass an empty unit, so only the bold value shows.
            setSpan(mBinding.tvFatigue, if (recentlyVo.stressMin == null) "--" else "${recentlyVo.stressMin}-${recentlyVo.stressMax}", "")
            setAbnormalText(mBinding.tvAbnormalFatigue, recentlyVo.stressUnusually?.toString() ?: "--")
            mBinding.rlFatigue.visibility = if (recentlyVo.stressMin == null) View.GONE else View.VISIBLE

            setSpan(mBinding.tvBreathe, if (recentlyVo.breatheMin == null) "--" else "${recentlyVo.breatheMin}-${recentlyVo.breatheMax}", "")
            setAbnormalText(mBinding.tvAbnormalBreathe, recentlyVo.breatheUnusually?.toString() ?: "--")
            mBinding.rlBreathe.visibility = if (recentlyVo.breatheMin == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * "--" means no abnormal readings and shows a fixed string; otherwise data is placed between
     * two resource strings and only that number is coloured.
     */
    private fun setAbnormalText(view: TextView, data: String) {
        if (data == "--") {
            view.text = getString(R.string.home_zhengchang)
            return
        }
        val start = getString(R.string.ke_21_8_18_1)
        val spannable = SpannableStringBuilder(start + getString(R.string.ke_21_8_18_2))
        // For example, with a 4-character prefix and data "3", the number goes in at index 4 and
        // the span covers indexes 4 to 5.
        spannable.insert(start.length, data)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking the
        // colour.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_de0a0a)),
            start.length, start.length + data.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = spannable
    }
}
