/*
 * Shows a friend's or the user's own health summary: avatar, name, location, online state, and
 * rows for steps, heart rate, blood oxygen, pressure, sleep, glucose, fatigue and breathing.
 * initViews fills fixed labels and the clickable online hint, then initData reads the "userData"
 * bean and "isMe" flag from the arguments and hands them to refreshView. refreshView turns the
 * server numbers into display strings through the nested HealthUserCalculateDataStringBean, where
 * "--" marks a missing value, and then fills each row. For the user's own profile with no server
 * glucose maximum, it queries today's glucose from the local data manager instead. Rows are then
 * shown or hidden by the comma-separated function ids on the bean.
 */
package com.tormeria.feature.friend.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean
import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.friends.OtherTool
import com.tormeria.feature.friend.activity.FriendsHomeShareActivity
import com.tormeria.feature.friend.databinding.FragmentFamilyUserMyBinding
import com.tormeria.feature.friend.model.FriendHomeFragmentEvent
import com.tormeria.feature.friend.temp.BasicTool

import org.greenrobot.eventbus.EventBus

/**
 * 功能:好友信息模块
 */
class FriendUserInfoFragment : BaseFragment<BaseViewModel, FragmentFamilyUserMyBinding>() {

    /**
     * Read only at the end of refreshView, so setFragmentState must run before refreshView for the
     * edit row to be hidden.
     */
    var isSingleActivity = false
    /**
     * Replaced on every refreshView; the click listeners set there read this field when clicked,
     * not the bean that was passed at the time they were attached.
     */
    var userDataBean: FriendUserAllDataBean? = null
    /**
     * Incremented once per refreshView and captured by the glucose query callback, so only the
     * newest query may write the glucose text.
     */
    private var glucoseQueryToken = 0
    val basicTool = BasicTool()
    override fun initViews() {

        // Labels are fixed here; only the value texts change in refreshView.
        mBinding.tv2.text = StringUtils.getString(R.string.ke_21_8_18_10)
        mBinding.tv3.text = UnitConvertUtils.getEnergyUnit()
        mBinding.tv4.text = StringUtils.getString(R.string.unit_gongli)
        mBinding.tvHeart1.text = StringUtils.getString(R.string.home_xinlv)
        mBinding.tvHeart2.text = StringUtils.getString(R.string.qinyou_cifenzhong)
        mBinding.tvBloodOxygen2.text = "%"
        mBinding.tvBloodOxygen1.text = StringUtils.getString(R.string.home_xueyang)
        mBinding.tvBloodPressure1.text = StringUtils.getString(R.string.blood_pressure)
        mBinding.tvBloodPressure2.text = StringUtils.getString(R.string.xueya_haomigongzhu)
        mBinding.tvSleep1.text = StringUtils.getString(R.string.home_shuimian)
        mBinding.tvBloodGlucose1.text = StringUtils.getString(R.string.tip_21_0427_06)
        mBinding.tvBloodGlucose2.text = "mmol/L"
        mBinding.tvFatigue1.text = StringUtils.getString(R.string.home_pilaodu)
        mBinding.tvBreathe1.text = StringUtils.getString(R.string.tip_21_0628_liu_1)

        mBinding.hintHeart.text = StringUtils.getString(R.string.ke_21_8_18_3)
        mBinding.hintBloodOxygen.text = StringUtils.getString(R.string.ke_21_8_18_4)
        mBinding.hintBloodPressure.text = StringUtils.getString(R.string.ke_21_8_18_5)
        mBinding.hintSleep.text = StringUtils.getString(R.string.ke_21_8_18_6)
        mBinding.hintBloodGlucose.text = StringUtils.getString(R.string.ke_21_8_18_7)
        mBinding.hintFatigue.text = StringUtils.getString(R.string.ke_21_8_18_8)
        mBinding.hintBreathe.text = StringUtils.getString(R.string.ke_21_8_18_9)
        mBinding.tvBreathe2.text = StringUtils.getString(R.string.ke_21_8_18_2)

        mBinding.topLayout.tvRemind.text = StringUtils.getString(R.string.ke_21_8_24_1)
        mBinding.topLayout.tvRemind.visibility = View.GONE

        // The last four characters of the hint string become a link, so the string must be at
        // least four characters long, or setSpan gets a negative start and throws.
        val builder = SpannableStringBuilder()
        builder.append(StringUtils.getString(R.string.ke_21_0907_2))
        builder.setSpan(object : ClickableSpan() {
            // This override skips super, so the span applies neither the link color nor an
            // underline; the UnderlineSpan added below supplies the underline alone.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

            override fun onClick(v: View) {
                // Posts the event with code 12312 and no payload; what handles it is decided by
                // the EventBus subscriber, not here.
                EventBus.getDefault().post(FriendHomeFragmentEvent(12312, null))
            }
        }, builder.length - 4, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(UnderlineSpan(), builder.length - 4, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        mBinding.topLayout.tvOnlineHint.text = builder
        // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpan
        // and the link does nothing.
        mBinding.topLayout.tvOnlineHint.movementMethod = LinkMovementMethod.getInstance()
        // The main list, top bar and edit row are drawn at 95% opacity.
        mBinding.llMain.alpha = 0.95f
        mBinding.topLayout.rlTop.alpha = 0.95f
        mBinding.rlEditFriend.alpha = 0.95f
        mBinding.topLayout.tvRemind.setOnClickListener {
            startActivity(Intent(activity, FriendsHomeShareActivity::class.java))
        }
    }

    override fun initData() {
        // With no arguments nothing is rendered; "isMe" defaults to true when the bundle lacks it.
        val bundle = arguments
        if (bundle != null) {
            val userData = bundle.getSerializable("userData") as FriendUserAllDataBean
            this.userDataBean = userData
            refreshView(userData, bundle.getBoolean("isMe", true))
        }
    }

    /**
     * Converts the server health record into display strings so the views never handle nulls. A
     * null record, or a null field, becomes "--". A non-null field goes through the
     * textToDefaultString overload that matches its type.
     */
    class HealthUserCalculateDataStringBean(healthData: HealthUserCalculateDataBean?) {
        var blutdruckDiastolic: String
        var blutdruckSystolic: String
        var blutdruckUnusually: String
        var breatheMax: String
        var breatheMin: String
        var breatheUnusually: String
        var distance: String
        var glucoseMax: String
        var glucoseMin: String
        var glucoseUnusually: String
        var heartbeatMax: String
        var heartbeatMin: String
        var heartbeatUnusually: String
        var kcal: String
        var oxygenMax: String
        var oxygenMin: String
        var oxygenUnusually: String
        var sleepTime: String
        var step: String
        var stressMax: String
        var stressMin: String
        var stressUnusually: String

        /**
         * Zero counts as present: 0 becomes "0", while -1 becomes "--". This matters for the
         * abnormal counts, where "0" still shows the highlighted sentence.
         */
        private fun textToDefaultString(value: Int?): String {
            return if (value != null && value >= 0) {
                value.toString()
            } else {
                "--"
            }
        }

        /**
         * Formats with two decimals in the default locale, e.g. 5.6f gives "5.60", or "5,60" under
         * a comma-decimal locale; negative values give "--".
         */
        private fun textToDefaultString(value: Float?): String {
            return if (value != null && !(value < 0f)) {
                String.format("%.2f", value)
            } else {
                "--"
            }
        }

        init {
            this.blutdruckDiastolic = if (healthData?.blutdruckDiastolic == null) "--" else textToDefaultString(healthData.blutdruckDiastolic)
            this.blutdruckSystolic = if (healthData?.blutdruckSystolic == null) "--" else textToDefaultString(healthData.blutdruckSystolic)
            this.blutdruckUnusually = if (healthData?.blutdruckUnusually == null) "--" else textToDefaultString(healthData.blutdruckUnusually)
            this.breatheMax = if (healthData?.breatheMax == null) "--" else textToDefaultString(healthData.breatheMax)
            this.breatheMin = if (healthData?.breatheMin == null) "--" else textToDefaultString(healthData.breatheMin)
            this.breatheUnusually = if (healthData?.breatheUnusually == null) "--" else textToDefaultString(healthData.breatheUnusually)
            this.distance = if (healthData?.distance == null) "--" else textToDefaultString(healthData.distance)
            this.glucoseMax = if (healthData?.glucoseMax == null) "--" else textToDefaultString(healthData.glucoseMax)
            this.glucoseMin = if (healthData?.glucoseMin == null) "--" else textToDefaultString(healthData.glucoseMin)
            this.glucoseUnusually = if (healthData?.glucoseUnusually == null) "--" else textToDefaultString(healthData.glucoseUnusually)
            this.heartbeatMax = if (healthData?.heartbeatMax == null) "--" else textToDefaultString(healthData.heartbeatMax)
            this.heartbeatMin = if (healthData?.heartbeatMin == null) "--" else textToDefaultString(healthData.heartbeatMin)
            this.heartbeatUnusually = if (healthData?.heartbeatUnusually == null) "--" else textToDefaultString(healthData.heartbeatUnusually)
            this.kcal = if (healthData?.kcal == null) "--" else textToDefaultString(healthData.kcal)
            this.oxygenMax = if (healthData?.oxygenMax == null) "--" else textToDefaultString(healthData.oxygenMax)
            this.oxygenMin = if (healthData?.oxygenMin == null) "--" else textToDefaultString(healthData.oxygenMin)
            this.oxygenUnusually = if (healthData?.oxygenUnusually == null) "--" else textToDefaultString(healthData.oxygenUnusually)
            this.sleepTime = if (healthData?.sleepTime == null) "--" else textToDefaultString(healthData.sleepTime)
            this.step = if (healthData?.step == null) "--" else textToDefaultString(healthData.step)
            this.stressMax = if (healthData?.stressMax == null) "--" else textToDefaultString(healthData.stressMax)
            this.stressMin = if (healthData?.stressMin == null) "--" else textToDefaultString(healthData.stressMin)
            this.stressUnusually = if (healthData?.stressUnusually == null) "--" else textToDefaultString(healthData.stressUnusually)
        }

    }

    /**
     * Can be called again after creation to redraw with new data. isMe picks between the friend
     * layout (edit controls, add time, location checks) and the own-profile layout with those
     * controls hidden.
     */
    @SuppressLint("SetTextI18n")
    fun refreshView(friendUserAllDataBean: FriendUserAllDataBean?, isMe: Boolean) {
        this.userDataBean = friendUserAllDataBean
        val healthUserCalculateDataStringBean = HealthUserCalculateDataStringBean(friendUserAllDataBean?.userRecentlyInfoVo)
        // The address text is set here before the friend branch, so the location permission check
        // below acts on an already filled view.
        mBinding.topLayout.tvAddress.text = OtherTool.getAddressString(isMe, friendUserAllDataBean?.locationVo)
        if (!isMe) {
            mBinding.topLayout.tvFriendTime.visibility = View.VISIBLE
            mBinding.rlEditFriend.visibility = View.VISIBLE
            mBinding.topLayout.ivEditNicName.visibility = View.VISIBLE
            basicTool.showTipFriend(mBinding.topLayout.tvRemind, friendUserAllDataBean?.dataFunctionIds)
            basicTool.showAddTime(mBinding.topLayout.tvFriendTime, userDataBean?.friendUserBasicData?.addTimestamp)
            mBinding.topLayout.ivEditNicName.setOnClickListener {
                // The trailing lambda is empty, so this fragment takes no action when the dialog
                // returns; refreshNickName is the method that updates the shown name.
                basicTool.showEditDialog(activity, userDataBean?.friendUserBasicData) {
                }
            }
            mBinding.rlEditFriend.setOnClickListener {
                // Looks up the function ids by userId at click time and posts them with event code
                // 41231.
                EventBus.getDefault().post(FriendHomeFragmentEvent(41231, FriendTypeCastTool.idFindHomeBeanBasicInfo(userDataBean?.userId!!)?.dataFunctionIds))
            }
            basicTool.isHaveLocationPermission(
                    friendUserAllDataBean?.friendUserBasicData?.dataFunctionIds,
                    mBinding.topLayout.tvAddress,
                    mBinding.topLayout.tvAgo,
                    mBinding.topLayout.tvRemind
            )
        } else {
            // For the user's own profile, every friend-only control is hidden, including the
            // reminder that initViews already hid.
            mBinding.topLayout.tvFriendTime.visibility = View.GONE
            mBinding.rlEditFriend.visibility = View.GONE
            mBinding.topLayout.ivEditNicName.visibility = View.GONE
            mBinding.topLayout.tvRemind.visibility = View.GONE
        }

        /**
         * 设置在线和不在线
         */
        friendUserAllDataBean?.friendUserBasicData?.locationTimestamp?.toLong()?.let {
            if (!isMe) {
                mBinding.topLayout.tvOnlineHint.visibility = if (basicTool.isFriendOnline(it)) View.GONE else View.VISIBLE
            } else {
                mBinding.topLayout.tvOnlineHint.visibility = View.GONE
            }
        }
        friendUserAllDataBean?.friendUserBasicData?.apply {
            ImageUtil.load(activity, this.userAvatar, mBinding.topLayout.ivAvatar)
            mBinding.topLayout.tvName.text = this.userName
        }
        mBinding.topLayout.tvAgo.text = OtherTool.getAgoString(isMe, friendUserAllDataBean?.locationVo)
        mBinding.tvStep.text = healthUserCalculateDataStringBean.step
        mBinding.tvKcal.text = healthUserCalculateDataStringBean.kcal
        mBinding.tvDistance.text = healthUserCalculateDataStringBean.distance
        // Ranges are joined as "min-max", e.g. 60 and 110 give "60-110"; when both are missing the
        // text is "-----".
        mBinding.tvHeart.text = healthUserCalculateDataStringBean.heartbeatMin + "-" + healthUserCalculateDataStringBean.heartbeatMax
        mBinding.tvBloodOxygen.text = healthUserCalculateDataStringBean.oxygenMin + "-" + healthUserCalculateDataStringBean.oxygenMax
        // Blood pressure is shown as systolic/diastolic, e.g. "120/80".
        mBinding.tvBloodPressure.text = healthUserCalculateDataStringBean.blutdruckSystolic + "/" + healthUserCalculateDataStringBean.blutdruckDiastolic
        val sleepTime = healthUserCalculateDataStringBean.sleepTime
        mBinding.tvSleep.text = OtherTool.getSleepStringBuilder(mContext, sleepTime)
        // Taken before the branch, so a refresh that uses server glucose still makes any earlier
        // pending query stale. Refresh A takes 1, refresh B takes 2, and A's late result sees 1 !=
        // 2 and is dropped.
        val glucoseToken = ++glucoseQueryToken
        // A glucoseMax of "--" means the server value was null or negative; only then, and only
        // for the user's own profile, is local data used.
        if (healthUserCalculateDataStringBean.glucoseMax == "--" && isMe) {
            // 10004: blood glucose data type, queried for today
            val build = HealthConfig.Builder(10004, DateUtil.getDayStartTime(), DateUtil.getDayEndTime()).build()
            HiDataManager.queryData(build, object : BaseCallback<List<HealthData>>() {
                // The callback's code is ignored. A result that arrives after a later refresh or
                // after the view is gone is dropped.
                override fun callback(code: Int, t: List<HealthData>) {
                    if (glucoseToken != glucoseQueryToken || view == null) return
                    if (t.isEmpty()) {
                        // An empty local result shows a single "-", unlike the "--" used for
                        // missing server values.
                        mBinding.tvBloodGlucose.text = "-"
                    } else {
                        // The emptiness check above keeps minOf and maxOf from throwing. Readings
                        // 5.1, 6.3 and 4.8 show "4.8-6.3", printed with the value's own toString
                        // rather than the two-decimal server format.
                        val first = arrayListOf(*t.toTypedArray()).minOf { it.valueF }
                        val last = arrayListOf(*t.toTypedArray()).maxOf { it.valueF }
                        mBinding.tvBloodGlucose.text = "$first-$last"
                    }
                }
            })
        } else {
            mBinding.tvBloodGlucose.text = healthUserCalculateDataStringBean.glucoseMin + "-" + healthUserCalculateDataStringBean.glucoseMax
        }
        mBinding.tvFatigue.text = healthUserCalculateDataStringBean.stressMin + "-" + healthUserCalculateDataStringBean.stressMax
        mBinding.tvBreathe.text = healthUserCalculateDataStringBean.breatheMin + "-" + healthUserCalculateDataStringBean.breatheMax
        // Each abnormal count is either the normal text or a sentence with the count highlighted;
        // see setAbnormalText.
        setAbnormalText(mBinding.tvAbnormalHeat, healthUserCalculateDataStringBean.heartbeatUnusually)
        setAbnormalText(mBinding.tvAbnormalBloodOxygen, healthUserCalculateDataStringBean.oxygenUnusually)
        setAbnormalText(mBinding.tvAbnormalBloodPressure, healthUserCalculateDataStringBean.blutdruckUnusually)
        setAbnormalText(mBinding.tvAbnormalBloodGlucose, healthUserCalculateDataStringBean.glucoseUnusually)
        setAbnormalText(mBinding.tvAbnormalFatigue, healthUserCalculateDataStringBean.stressUnusually)
        setAbnormalText(mBinding.tvAbnormalBreathe, healthUserCalculateDataStringBean.breatheUnusually)

        // Uses the field just assigned from the argument. A null id list leaves every health row
        // with its previous visibility.
        userDataBean?.dataFunctionIds?.apply {
            setViewVisibility(this)
        }
        // Runs last so it overrides the VISIBLE that the friend branch set on the edit row.
        if (isSingleActivity) {
            mBinding.rlEditFriend.visibility = View.GONE
        }
    }

    /**
     * Changes only the shown name; userDataBean keeps the old name until the next refreshView.
     */
    fun refreshNickName(name: String) {
        mBinding.topLayout.tvName.text = name
    }

    /**
     * "--" shows the normal text. Otherwise data is inserted between the two resource strings and
     * only the inserted part is colored with color_de0a0a: with a 5-character prefix and data "3",
     * the span covers [5, 6).
     */
    private fun setAbnormalText(view: TextView, data: String) {
        if (data == "--") {
            view.setText(StringUtils.getString(R.string.home_zhengchang))
        } else {
            val allData = StringUtils.getString(R.string.ke_21_8_18_1)
            val mSpannableString = SpannableStringBuilder(allData + StringUtils.getString(R.string.ke_21_8_18_2))
            mSpannableString.insert(allData.length, data)
            mSpannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_de0a0a)), allData.length, allData.length + data.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = mSpannableString
        }
    }

    /**
     * Stores the flag only; it takes effect at the next refreshView.
     */
    fun setFragmentState(mIsSingleActivity: Boolean) {
        this.isSingleActivity = mIsSingleActivity
    }

    private fun setViewVisibility(functionIds: String) {
        // Matching is per exact token, so "5,64" enables the rows for "5" and "64" but an id
        // written " 64" with a space does not match; an empty string yields one empty token and
        // hides every row.
        val functionList = functionIds.split(",")
        isNullVisibility(functionList, "5", mBinding.rlHeart, mBinding.lineHeart)
        isNullVisibility(functionList, "4", mBinding.rlBloodOxygen, mBinding.lineBloodOxygen)
        isNullVisibility(functionList, "3", mBinding.rlBloodPressure, mBinding.lineBloodPressure)
        isNullVisibility(functionList, "7", mBinding.rlSleep, mBinding.lineSleep)
        isNullVisibility(functionList, "64", mBinding.rlBloodGlucose, mBinding.lineBloodGlucose)
        isNullVisibility(functionList, "48", mBinding.rlFatigue, mBinding.lineFatigue)
        isNullVisibility(functionList, "66", mBinding.rlBreathe, mBinding.lineBreathe)
    }

    /**
     * Applies one visibility to the row and its divider together, so the two can never disagree:
     * GONE when the id is absent, otherwise VISIBLE.
     */
    private fun isNullVisibility(data: List<String>, permission: String, vararg views: View) {
        val visibility = if (!data.contains(permission)) View.GONE else View.VISIBLE
        for (view in views) {
            view.visibility = visibility
        }
    }
}
