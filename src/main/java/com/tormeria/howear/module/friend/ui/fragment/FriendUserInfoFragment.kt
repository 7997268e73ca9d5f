/*
 * Fills a profile-and-health card for the current user or for a friend, from a serialized
 * FriendUserAllDataBean. initViews sets the fixed labels and builds the clickable offline hint.
 * initData reads the bean and the "isMe" flag from the arguments and passes them to refreshView,
 * which callers may also invoke again later with fresh data. refreshView turns the raw readings
 * into text through HealthUserCalculateDataStringBean, marks abnormal values with setAbnormalText,
 * and hides rows whose function id is missing from dataFunctionIds. setFragmentState must be
 * called before refreshView for the standalone-activity layout to take effect.
 */
package com.tormeria.howear.module.friend.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tormeria.howear.R
import com.tormeria.howear.biz.healthdata.BloodGlucoseBiz
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean
import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean
import com.tormeria.howear.model.event.FriendHomeFragmentEvent
import com.tormeria.howear.module.friend.tool.BasicTool
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.howear.module.friend.tool.OtherTool
import com.tormeria.howear.util.ImageUtil
import com.tormeria.howear.view.user.FriendsHomeShareActivity

import kotlinx.android.synthetic.main.fragment_family_user_my.view.*

import leo.work.support.base.fragment.BaseFragment

import org.greenrobot.eventbus.EventBus

open class FriendUserInfoFragment : BaseFragment() {

    /**
     * Shared helper for the friend-only parts of refreshView: the reminder tip, the time the
     * friend was added, the nickname edit dialog, the location-permission display and the online
     * check.
     */
    val basicTool = BasicTool()

    /**
     * Holds the bean most recently given to initData or refreshView. The rlEditFriend click reads
     * userId from it with !!, so that userId must be non-null by the time the row is tapped.
     */
    var userDataBean: FriendUserAllDataBean? = null

    /**
     * Read only at the end of refreshView. When true, rlEditFriend is hidden even for a friend,
     * overriding the VISIBLE set earlier in that call.
     */
    open var isSingleActivity = false

    // Root view of the fragment layout, used to reach the layout's child views
    private val ui: View
        get() = view!!

    /**
     * The synthetic ids reached through ui (tv2, rlHeart and so on) come from this layout, so
     * renaming a view in the XML breaks those references.
     */
    override fun setLayout(): Int {
        return R.layout.fragment_family_user_my
    }

    /**
     * ui unwraps view with !!, so this must run only while the fragment's view exists. Every label
     * here is static text; all data-dependent text is set in refreshView.
     */
    override fun initViews(savedInstanceState: Bundle?) {

        ui.tv2.text = StringDao.getString("ke_21_8_18_10")
        ui.tv3.text = StringDao.getString("home_qianka")
        ui.tv4.text = StringDao.getString("unit_gongli")

        ui.tvHeart1.text = StringDao.getString("home_xinlv")
        ui.tvHeart2.text = StringDao.getString("qinyou_cifenzhong")

        // The percent sign and the mmol/L unit are fixed literals, not looked up through
        // StringDao.
        ui.tvBloodOxygen2.text = "%"
        ui.tvBloodOxygen1.text = StringDao.getString("home_xueyang")

        ui.tvBloodPressure1.text = StringDao.getString("blood_pressure")
        ui.tvBloodPressure2.text = StringDao.getString("xueya_haomigongzhu")

        ui.tvSleep1.text = StringDao.getString("home_shuimian")

        ui.tvBloodGlucose1.text = StringDao.getString("tip_21_0427_06")
        ui.tvBloodGlucose2.text = "mmol/L"

        ui.tvFatigue1.text = StringDao.getString("home_pilaodu")
        ui.tvBreathe1.text = StringDao.getString("tip_21_0628_liu_1")

        ui.hintHeart.text = StringDao.getString("ke_21_8_18_3")
        ui.hintBloodOxygen.text = StringDao.getString("ke_21_8_18_4")
        ui.hintBloodPressure.text = StringDao.getString("ke_21_8_18_5")
        ui.hintSleep.text = StringDao.getString("ke_21_8_18_6")
        ui.hintBloodGlucose.text = StringDao.getString("ke_21_8_18_7")
        ui.hintFatigue.text = StringDao.getString("ke_21_8_18_8")
        ui.hintBreathe.text = StringDao.getString("ke_21_8_18_9")

        // The same key ke_21_8_18_2 is also the abnormal-value suffix in setAbnormalText.
        ui.tvBreathe2.text = StringDao.getString("ke_21_8_18_2")


        ui.tvRemind.text = StringDao.getString("ke_21_8_24_1")

        // Only the last four characters of the localized text become the link, so the string needs
        // at least four characters. For example, with 20 characters the spans cover indexes 16 to
        // 20.
        val spanString = SpannableStringBuilder()
        spanString.append(StringDao.getString("ke_21_0907_2"))
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Event code 12312 carries no payload; the receiving subscriber decides what it
                // does.
                EventBus.getDefault().post(FriendHomeFragmentEvent(12312, null))
            }

            override fun updateDrawState(ds: TextPaint) {
                // Because super is not called, ClickableSpan's default link colour and underline
                // are both skipped. The text keeps the TextView colour, and the underline comes
                // only from the UnderlineSpan added below.
                ds.isUnderlineText = false
            }
        }, spanString.length - 4, spanString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spanString.setSpan(UnderlineSpan(), spanString.length - 4, spanString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ui.tvOnlineHint.text = spanString
        // Without LinkMovementMethod, the TextView would not deliver touches to the ClickableSpan.
        ui.tvOnlineHint.movementMethod = LinkMovementMethod.getInstance()

        ui.ll_main.alpha = 0.95f
        ui.rlTop.alpha = 0.95f
        ui.rlEditFriend.alpha = 0.95f

        // tvRemind is set to GONE for the user's own card in refreshView, so normally only a
        // friend's card can open this screen.
        ui.tvRemind.setOnClickListener {
            startActivity(Intent(activity, FriendsHomeShareActivity::class.java))
        }
    }

    /**
     * Runs only when arguments were set. The "userData" entry must be present, because casting a
     * missing (null) value to the non-null bean type throws. When "isMe" is missing, it defaults
     * to true and the card is treated as the user's own.
     */
    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            val userData = bundle.getSerializable("userData") as FriendUserAllDataBean
            userDataBean = userData
            refreshView(userData, bundle.getBoolean("isMe", true))
        }
    }

    /**
     * Can be called repeatedly. Each call resets the visibility of the friend-only controls and
     * the health rows, except in the branches noted below that leave earlier state unchanged.
     */
    open fun refreshView(friendUserAllDataBean: FriendUserAllDataBean?, isMe: Boolean) {
        userDataBean = friendUserAllDataBean

        // Converted once up front, so every field below is a display string, with "--" standing
        // for missing or negative values.
        val healthData = HealthUserCalculateDataStringBean(friendUserAllDataBean?.userRecentlyInfoVo)
        ui.tvAddress.text = OtherTool.getAddressString(isMe, friendUserAllDataBean?.locationVo)

        if (!isMe) {
            ui.tvFriendTime.visibility = View.VISIBLE
            ui.rlEditFriend.visibility = View.VISIBLE

            ui.ivEditNicName.visibility = View.VISIBLE

            // The tip and the edit handler read the bean's top-level dataFunctionIds, while the
            // location-permission check below reads friendUserBasicData.dataFunctionIds instead.
            basicTool.showTipFriend(ui.tvRemind, friendUserAllDataBean?.dataFunctionIds)
            basicTool.showAddTime(ui.tvFriendTime, userDataBean?.friendUserBasicData?.addTimestamp)

            ui.ivEditNicName.setOnClickListener {
                basicTool.showEditDialog(activity, userDataBean?.friendUserBasicData) {
                }
            }

            val type = friendUserAllDataBean?.friendUserBasicData?.dataFunctionIds
            basicTool.isHaveLocationPermission(type, ui.tvAddress, ui.tvAgo, ui.tvRemind)


            ui.rlEditFriend.setOnClickListener {
                // Posts event 41231 with the dataFunctionIds that FriendTypeCastTool finds for
                // this userId; a null userId throws at the !!.
                EventBus.getDefault().post(FriendHomeFragmentEvent(41231, FriendTypeCastTool.idFindHomeBeanBasicInfo(userDataBean?.userId!!)?.dataFunctionIds))
            }

        } else {
            ui.tvFriendTime.visibility = View.GONE
            ui.rlEditFriend.visibility = View.GONE

            ui.ivEditNicName.visibility = View.GONE

            ui.tvRemind.visibility = View.GONE
        }

        val locationTimestamp = friendUserAllDataBean?.friendUserBasicData?.locationTimestamp
        // When the location timestamp is null, tvOnlineHint keeps whatever visibility it already
        // had. For a friend, the hint is shown only when isFriendOnline reports offline.
        if(locationTimestamp!=null){
            val timestamp = locationTimestamp.toLong()
            if (!isMe) {
                ui.tvOnlineHint.visibility = if (basicTool.isFriendOnline(timestamp)) View.GONE else View.VISIBLE
            } else {
                ui.tvOnlineHint.visibility = View.GONE
            }
        }
        //头像名称
        friendUserAllDataBean?.friendUserBasicData?.apply {
            // Avatar and name are left unchanged when friendUserBasicData is null.
            ImageUtil.load(activity, userAvatar, ui.ivAvatar)
            ui.tvName.text = userName
        }
        //定位时间
        ui.tvAgo.text = OtherTool.getAgoString(isMe, friendUserAllDataBean?.locationVo)
        //数据
        ui.tvStep.text = healthData.step
        ui.tvKcal.text = healthData.kcal
        ui.tvDistance.text = healthData.distance

        // Each range joins min and max with a dash even when one side is missing. For example, min
        // 60 with no max shows "60---".
        ui.tvHeart.text = healthData.heartbeatMin + "-" + healthData.heartbeatMax
        ui.tvBloodOxygen.text = healthData.oxygenMin + "-" + healthData.oxygenMax
        // Shown as systolic over diastolic, e.g. "120/80".
        ui.tvBloodPressure.text = healthData.blutdruckSystolic + "/" + healthData.blutdruckDiastolic

        val sleepTime = healthData.sleepTime
        ui.tvSleep.text = OtherTool.getSleepStringBuilder(activity, sleepTime)

        // For the user's own card with no server glucose maximum, the range is computed from
        // today's locally stored glucose readings via BloodGlucoseBiz. A friend's card always uses
        // the server values.
        if (healthData.glucoseMax == "--" && isMe) {
            val list = BloodGlucoseBiz.loadCurrentDayData("day", System.currentTimeMillis())
            val (unit, high, maxValue, minValue) = BloodGlucoseBiz.glucoseBeanToShowModel("day", list)
            ui.tvBloodGlucose.text = "${minValue}-${maxValue}"
        } else {
            ui.tvBloodGlucose.text = healthData.glucoseMin + "-" + healthData.glucoseMax
        }


        ui.tvFatigue.text = healthData.stressMin + "-" + healthData.stressMax
        ui.tvBreathe.text = healthData.breatheMin + "-" + healthData.breatheMax

        // A "--" value shows the normal label; any other value is rendered as an abnormal count.
        setAbnormalText(ui.tvAbnormalHeat, healthData.heartbeatUnusually)
        setAbnormalText(ui.tvAbnormalBloodOxygen, healthData.oxygenUnusually)
        setAbnormalText(ui.tvAbnormalBloodPressure, healthData.blutdruckUnusually)
        setAbnormalText(ui.tvAbnormalBloodGlucose, healthData.glucoseUnusually)
        setAbnormalText(ui.tvAbnormalFatigue, healthData.stressUnusually)
        setAbnormalText(ui.tvAbnormalBreathe, healthData.breatheUnusually)


        // Rows are shown or hidden only when the top-level dataFunctionIds is non-null; otherwise
        // they keep their previous visibility.
        userDataBean?.dataFunctionIds?.let {
            setViewVisibility(it)
        }

        if (isSingleActivity) {
            ui.rlEditFriend.visibility = View.GONE
        }
    }

    /**
     * Changes only the displayed name; userDataBean is left as it was.
     */
    open fun refreshNickName(name: String) {
        ui.tvName.text = name
    }

    /**
     * The value is inserted between the prefix and the suffix, and only its characters are
     * coloured. For example, with a 3-character prefix and content "2", "2" goes in at index 3 and
     * the colour spans 3 to 4.
     */
    private fun setAbnormalText(tv: TextView, content: String) {
        if (content == "--") {
            val spanString = StringDao.getString("home_zhengchang")
            tv.text = spanString
        } else {
            val abnormalPrefix = StringDao.getString("ke_21_8_18_1")
            val abnormalSuffix = StringDao.getString("ke_21_8_18_2")

            val spanString = SpannableStringBuilder(abnormalPrefix + abnormalSuffix)
            val index = abnormalPrefix.length
            spanString.insert(index, content)
            spanString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_de0a0a)),
                    index,
                    index + content.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.text = spanString
        }
    }


    /**
     * 数据界面 是单独activity还是fragment页面子view
     * true是activity
     */
    fun setFragmentState(mIsSingleActivity: Boolean) {
        // Has no effect on a view that is already drawn until refreshView runs again.
        isSingleActivity = mIsSingleActivity
    }

    /**
     * 通过id 设置各项数据 显示隐藏
     */
    private fun setViewVisibility(functionIds: String) {
        // Matching is exact on comma-split tokens. "5,64" shows the heart and glucose rows and
        // hides the other five, while "5, 64" would not match 64 because of the leading space.
        val functionIdArray = functionIds.split(",")
        isNullVisibility(functionIdArray, 5.toString(), ui.rlHeart, ui.lineHeart)
        isNullVisibility(functionIdArray, 4.toString(), ui.rlBloodOxygen, ui.lineBloodOxygen)
        isNullVisibility(functionIdArray, 3.toString(), ui.rlBloodPressure, ui.lineBloodPressure)
        isNullVisibility(functionIdArray, 7.toString(), ui.rlSleep, ui.lineSleep)
        isNullVisibility(functionIdArray, 64.toString(), ui.rlBloodGlucose, ui.lineBloodGlucose)
        isNullVisibility(functionIdArray, 48.toString(), ui.rlFatigue, ui.lineFatigue)
        isNullVisibility(functionIdArray, 66.toString(), ui.rlBreathe, ui.lineBreathe)
    }

    /**
     * 判断数据是否  显示或隐藏View
     */
    private fun isNullVisibility(data: List<String>, permission: String, view: RelativeLayout, lineView: View) {
        // The row and its divider line always share the same visibility.
        val visible = if (data.contains(permission)) View.VISIBLE else View.GONE
        view.visibility = visible
        lineView.visibility = visible
    }

    /**
     * Turns a nullable HealthUserCalculateDataBean into non-null display strings. Any null bean,
     * null field or negative number becomes "--", which refreshView and setAbnormalText treat as
     * no data.
     */
    class HealthUserCalculateDataStringBean(healthData: HealthUserCalculateDataBean?) {
        //心率
        var heartbeatMax: String
        var heartbeatMin: String
        /**
         * 睡眠
         */
        var sleepTime: String
        /**
         * 血糖
         */
        var glucoseMax: String
        var glucoseMin: String
        /**
         * 步数
         */
        var step: String
        /**
         * 卡路里
         */
        var kcal: String
        /**
         * 距离公里
         */
        var distance: String
        /**
         * 血氧
         */
        var oxygenMax: String

        var oxygenMin: String
        var blutdruckDiastolic: String
        var blutdruckSystolic: String
        /**
         * 呼吸率
         */
        var breatheMax: String
        var breatheMin: String
        /**
         * 心理压力
         */
        var stressMax: String
        var stressMin: String
        var blutdruckUnusually: String
        var breatheUnusually: String
        var stressUnusually: String
        var glucoseUnusually: String
        var heartbeatUnusually: String
        var oxygenUnusually: String


        init {
            // Each field uses whichever textToDefaultString overload matches its type, after the
            // null check; a null healthData sets every field to "--".
            blutdruckDiastolic = if (healthData?.blutdruckDiastolic == null) "--" else textToDefaultString(healthData.blutdruckDiastolic)
            blutdruckSystolic = if (healthData?.blutdruckSystolic == null) "--" else textToDefaultString(healthData.blutdruckSystolic)

            blutdruckUnusually = if (healthData?.blutdruckUnusually == null) "--" else textToDefaultString(healthData.blutdruckUnusually)
            breatheMax = if (healthData?.breatheMax == null) "--" else textToDefaultString(healthData.breatheMax)
            breatheMin = if (healthData?.breatheMin == null) "--" else textToDefaultString(healthData.breatheMin)

            breatheUnusually = if (healthData?.breatheUnusually == null) "--" else textToDefaultString(healthData.breatheUnusually)
            distance = if (healthData?.distance == null) "--" else textToDefaultString(healthData.distance)
            glucoseMax = if (healthData?.glucoseMax == null) "--" else textToDefaultString(healthData.glucoseMax)
            glucoseMin = if (healthData?.glucoseMin == null) "--" else textToDefaultString(healthData.glucoseMin)
            glucoseUnusually = if (healthData?.glucoseUnusually == null) "--" else textToDefaultString(healthData.glucoseUnusually)
            heartbeatMax = if (healthData?.heartbeatMax == null) "--" else textToDefaultString(healthData.heartbeatMax)
            heartbeatMin = if (healthData?.heartbeatMin == null) "--" else textToDefaultString(healthData.heartbeatMin)
            heartbeatUnusually = if (healthData?.heartbeatUnusually == null) "--" else textToDefaultString(healthData.heartbeatUnusually)
            kcal = if (healthData?.kcal == null) "--" else textToDefaultString(healthData.kcal)

            oxygenMax = if (healthData?.oxygenMax == null) "--" else textToDefaultString(healthData.oxygenMax)
            oxygenMin = if (healthData?.oxygenMin == null) "--" else textToDefaultString(healthData.oxygenMin)
            oxygenUnusually = if (healthData?.oxygenUnusually == null) "--" else textToDefaultString(healthData.oxygenUnusually)
            sleepTime = if (healthData?.sleepTime == null) "--" else textToDefaultString(healthData.sleepTime)
            step = if (healthData?.step == null) "--" else textToDefaultString(healthData.step)
            stressMax = if (healthData?.stressMax == null) "--" else textToDefaultString(healthData.stressMax)
            stressMin = if (healthData?.stressMin == null) "--" else textToDefaultString(healthData.stressMin)
            stressUnusually = if (healthData?.stressUnusually == null) "--" else textToDefaultString(healthData.stressUnusually)
        }

        /**
         * Integers print as-is; zero is kept, and any negative becomes "--".
         */
        private fun textToDefaultString(value: Int?): String {
            return if (value == null || value < 0) "--" else value.toString()
        }

        private fun textToDefaultString(value: Float?): String {
            // Floats are formatted to two decimals in the default locale, e.g. 3.456 gives "3.46",
            // and some locales use a comma as the decimal separator. Negative values give "--".
            return if (value == null || value < 0) "--" else String.format("%.2f", value)
        }
    }

}

private fun <E> List<E>.add(e: E) {}
