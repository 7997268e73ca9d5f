/*
 * Shows one user's profile header and daily health summary, for either the signed-in user or a
 * friend. initViews sets the fixed labels and the clickable offline hint once, and each
 * refreshView call then fills the header and metric rows from a FriendHomeBean.FriendUserInfo. The
 * raw health values are first turned into display strings by HealthUserCalculateDataStringBean,
 * where "--" marks a missing or negative value. setAbnormalText and the glucose branch test for
 * that marker. The user's dataFunctionIds decide which metric rows stay visible, and
 * isSingleActivity is applied last so it overrides the friend-only edit row.
 */
package com.tormeria.feature.friend.ta.fragment

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.friends.OtherTool
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.FragmentFamilyUserMyBinding
import com.tormeria.feature.friend.ta.activity.FriendsHomeShareActivity
import com.tormeria.feature.friend.ta.event.FriendHomeFragmentEvent
import com.tormeria.feature.friend.ta.util.BasicTool

import org.greenrobot.eventbus.EventBus

open class FriendUserInfoFragment : BaseFragment<BaseViewModel, FragmentFamilyUserMyBinding>() {

    /**
     * Holds the bean from the latest refreshView call. The click listeners set there read it when
     * tapped, not when they were attached.
     */
    var userDataBean: FriendHomeBean.FriendUserInfo? = null
    /**
     * Generation counter for the async glucose query. refreshView bumps it on every call, and a
     * callback only writes its result if the value it captured still matches.
     */
    private var glucoseQueryToken = 0

    /**
     * Read only at the end of refreshView, where it hides rlEditFriend. It is set through
     * setFragmentState or by overriding.
     */
    open var isSingleActivity = false

    /**
     * Shared helper that this fragment gives views and ids to for the friend tip, the add time,
     * the edit dialog, the online check and the location check.
     */
    val basicTool = BasicTool()

    override fun initViews() {
        // Fixed labels and units are set once here. refreshView later writes only the value views
        // beside them.
        mBinding.tv2.text = StringUtils.getString(R.string.ke_21_8_18_10)
        mBinding.tv3.text = UnitConvertUtils.getEnergyUnit()
        mBinding.tv4.text = StringUtils.getString(R.string.unit_gongli)
        mBinding.tvHeart1.text = StringUtils.getString(R.string.home_xinlv)
        mBinding.tvHeart2.text = StringUtils.getString(R.string.qinyou_cifenzhong)//次/分钟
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
        // Starts hidden; for a friend, refreshView hands it to basicTool.showTipFriend, and for
        // the user's own profile it is hidden again.
        mBinding.topLayout.tvRemind.visibility = View.GONE

        val builder = SpannableStringBuilder()
        val message: String = StringUtils.getString(R.string.ke_21_0907_2)
        builder.append(message)
        // Tapping posts FriendHomeFragmentEvent 12312 with a null payload. The fragment doesn't
        // react itself; whatever subscribes to that event on the EventBus does.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                EventBus.getDefault().post(FriendHomeFragmentEvent(12312, null))
            }

            // Leaves out super, so this span doesn't apply the default link colour or underline.
            // The UnderlineSpan added below supplies the underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去掉下划线属性

            }
        }
        // The clickable and underline spans both cover only the last four characters of the
        // message, so only that tail of the hint responds to taps.
        builder.setSpan(clickableSpan, builder.length - 4, builder.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(
            UnderlineSpan(),
            builder.length - 4,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        mBinding.topLayout.tvOnlineHint.setText(builder)
        //加了这一个，点击事件才会生效
        mBinding.topLayout.tvOnlineHint.setMovementMethod(LinkMovementMethod.getInstance())


        //透明度0.95
        mBinding.llMain.alpha = 0.95f
        mBinding.topLayout.rlTop.alpha = 0.95f
        mBinding.rlEditFriend.alpha = 0.95f


        // Tapping the remind text opens FriendsHomeShareActivity from the host activity.
        mBinding.topLayout.tvRemind.setOnClickListener {
            val intent = Intent(activity, FriendsHomeShareActivity::class.java)
            startActivity(intent)
        }
    }

    override fun initData() {
        arguments
    }

    /**
     * Repopulates every part of the card from one bean, so it may be called again whenever newer
     * data arrives. Views that a branch doesn't touch keep whatever an earlier call set.
     */
    open fun refreshView(friendUserAllDataBean: FriendHomeBean.FriendUserInfo) {
        userDataBean = friendUserAllDataBean

        // Compares the stored uid with the bean's userId as strings; this flag picks between the
        // friend and own-profile branches below.
        val isMine = UserDao.getUid() == friendUserAllDataBean.userId.toString()
        val healthStringBean = HealthUserCalculateDataStringBean(friendUserAllDataBean.userHealthData?.userRecentlyInfoVo)

        // 设置地址
        mBinding.topLayout.tvAddress.text =
                friendUserAllDataBean.userHealthData?.locationVo?.let { OtherTool.getAddressString(isMine, it) }
        // Friend profile: show the add time, the edit row and the nickname edit icon, and attach
        // their handlers.
        if (!isMine) {
            mBinding.topLayout.tvFriendTime.visibility = View.VISIBLE
            mBinding.rlEditFriend.visibility = View.VISIBLE
            mBinding.topLayout.ivEditNicName.visibility = View.VISIBLE
            //刷新提示
            basicTool.showTipFriend(mBinding.topLayout.tvRemind, friendUserAllDataBean.dataFunctionIds)
            basicTool.showAddTime(mBinding.topLayout.tvFriendTime, userDataBean?.addTimestamp)
            mBinding.topLayout.ivEditNicName.setOnClickListener {
                // Passes an empty completion lambda, so nothing in this fragment is refreshed
                // after the dialog. refreshNickName is a separate entry point for that.
                basicTool.showEditDialog(activity, userDataBean) {
                }
            }
            mBinding.rlEditFriend.setOnClickListener {
                // Posts event 41231 with dataFunctionIds looked up again through
                // FriendTypeCastTool by userId, not taken from the current bean.
                EventBus.getDefault().post(
                    FriendHomeFragmentEvent(
                        41231,
                        FriendTypeCastTool.idFindHomeBeanBasicInfo(userDataBean?.userId!!)?.dataFunctionIds
                    )
                )
            }
            // Gives BasicTool the friend's function ids along with the address, ago and remind
            // views.
            basicTool.isHaveLocationPermission(
                friendUserAllDataBean.dataFunctionIds,
                mBinding.topLayout.tvAddress,
                mBinding.topLayout.tvAgo,
                mBinding.topLayout.tvRemind
            )
        } else {
            // Own profile: every friend-only control, the remind text included, is hidden.
            mBinding.topLayout.tvFriendTime.visibility = View.GONE
            mBinding.rlEditFriend.visibility = View.GONE
            mBinding.topLayout.ivEditNicName.visibility = View.GONE
            mBinding.topLayout.tvRemind.visibility = View.GONE
        }
        //好友在线时隐藏离线提示
        friendUserAllDataBean.locationTimestamp?.let {
            // Runs only when locationTimestamp is present. With no timestamp, the hint keeps the
            // visibility left by initViews or an earlier refresh.
            if (!isMine)
                mBinding.topLayout.tvOnlineHint.visibility = if (basicTool.isFriendOnline(it)) View.GONE else View.VISIBLE
            else
                mBinding.topLayout.tvOnlineHint.visibility = View.GONE
        }
        ImageUtil.load(activity, friendUserAllDataBean.userAvatar, mBinding.topLayout.ivAvatar)
        mBinding.topLayout.tvName.text = friendUserAllDataBean.userName
        // tvAgo is written here after the isHaveLocationPermission call above, so this text
        // replaces any text set there.
        mBinding.topLayout.tvAgo.text = OtherTool.getAgoString(
            isMine,
            friendUserAllDataBean.userHealthData?.locationVo
        )
        // 设置步数卡路里路程
        healthStringBean.run {
            // These are the bean's formatted strings: "--" when missing, otherwise an integer or
            // two-decimal text.
            mBinding.tvStep.text = step
            mBinding.tvKcal.text = kcal
            mBinding.tvDistance.text = distance
        }
        // 设置心率
        mBinding.tvHeart.text = "${healthStringBean.heartbeatMin}-${healthStringBean.heartbeatMax}"
        // 设置血氧
        mBinding.tvBloodOxygen.text = "${healthStringBean.oxygenMin}-${healthStringBean.oxygenMax}"
        // 设置血压
        mBinding.tvBloodPressure.text = "${healthStringBean.blutdruckSystolic}/${healthStringBean.blutdruckDiastolic}"
        // 设置睡眠
        val sleepTime = healthStringBean.sleepTime
        // The raw sleepTime string, possibly "--", goes to OtherTool to build the displayed text.
        mBinding.tvSleep.text = OtherTool.getSleepStringBuilder(mContext, sleepTime)
        // 设置血糖
        val glucoseToken = ++glucoseQueryToken
        // A live query runs only for the user's own profile when the server glucose maximum is
        // "--", which covers both null and negative values.
        if (healthStringBean.glucoseMax == "--" && isMine) {
            //当前没有 且是自己
            val build = HealthConfig.Builder(10004, DateUtil.getDayStartTime(), DateUtil.getDayEndTime()).build()
            // The callback runs later; a result that arrives after a newer refresh or after the
            // view is gone is dropped.
            HiDataManager.queryData(build, object : BaseCallback<List<HealthData>>() {
                override fun callback(code: Int, t: List<HealthData>) {
                    // Compares the token captured by this closure with the field. view is null
                    // once the fragment's view is destroyed, so mBinding is never touched after
                    // that.
                    if (glucoseToken != glucoseQueryToken || view == null) return
                    if (t.isEmpty()) {
                        mBinding.tvBloodGlucose.text = "-"
                    } else {
                        // Takes min and max over valueF; readings 5.1 and 6.3 give "5.1-6.3". This
                        // is plain Float text, not the two-decimal format the bean uses.
                        val min = t.minOf { healthData -> healthData.valueF }
                        val max = t.maxOf { healthData -> healthData.valueF }
                        mBinding.tvBloodGlucose.text = "${min}-${max}"
                    }
                }
            })
        } else {
            // Friend, or own data already present: show the server range as given.
            mBinding.tvBloodGlucose.text = "${healthStringBean.glucoseMin}-${healthStringBean.glucoseMax}"
        }
        // 设置疲劳值
        mBinding.tvFatigue.text = "${healthStringBean.stressMin}-${healthStringBean.stressMax}"
        // 设置呼吸率
        mBinding.tvBreathe.text = "${healthStringBean.breatheMin}-${healthStringBean.breatheMax}"
        // 处理异常情况
        setAbnormalText(mBinding.tvAbnormalHeat, healthStringBean.heartbeatUnusually)
        // Each metric's "unusual" string goes through the same check: "--" shows the normal label,
        // and anything else is embedded in red.
        setAbnormalText(mBinding.tvAbnormalBloodOxygen, healthStringBean.oxygenUnusually)
        setAbnormalText(mBinding.tvAbnormalBloodPressure, healthStringBean.blutdruckUnusually)
        setAbnormalText(mBinding.tvAbnormalBloodGlucose, healthStringBean.glucoseUnusually)
        setAbnormalText(mBinding.tvAbnormalFatigue, healthStringBean.stressUnusually)
        setAbnormalText(mBinding.tvAbnormalBreathe, healthStringBean.breatheUnusually)
        // Only runs when dataFunctionIds is present. Otherwise the metric rows keep their current
        // visibility.
        userDataBean?.dataFunctionIds?.let { setViewVisibility(it)}
        // Must stay after the !isMine branch, which makes rlEditFriend visible for friends; this
        // check overrides it.
        if (isSingleActivity) {
            mBinding.rlEditFriend.visibility = View.GONE
        }
    }

    /**
     * Changes only the shown label; userDataBean.userName keeps its old value until the next
     * refreshView.
     */
    open fun refreshNickName(name: String) {
        mBinding.topLayout.tvName.text = name
    }

    /**
     * Builds prefix + data + suffix from two string resources and colours only the inserted data.
     * With prefix "A", data "3" and suffix "B", the text is "A3B" and the red span covers index 1
     * up to 2.
     */
    private fun setAbnormalText(view: TextView, data: String) {
        if (data == "--") {
            view.text = StringUtils.getString(R.string.home_zhengchang)
        } else {
            val textStr = StringUtils.getString(R.string.ke_21_8_18_1) + StringUtils.getString(R.string.ke_21_8_18_2)
            val builder = SpannableStringBuilder(textStr)
            builder.insert(StringUtils.getString(R.string.ke_21_8_18_1).length, data)
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_de0a0a
                    )
                ), StringUtils.getString(R.string.ke_21_8_18_1).length, StringUtils.getString(R.string.ke_21_8_18_1).length + data.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = builder
        }
    }

    /**
     * Stores the flag only; it takes effect on the next refreshView call.
     */
    fun setFragmentState(isSingleActivity: Boolean) {
        this.isSingleActivity = isSingleActivity
    }

    /**
     * Splits the comma-separated ids and shows each metric row and its divider only if its id is
     * listed. For example, "5,64" keeps the heart and glucose rows and hides the other five.
     */
    private fun setViewVisibility(functionIds: String) {
        val list = functionIds.split(",")

        isNullVisibility(list, "5", mBinding.rlHeart, mBinding.lineHeart)
        isNullVisibility(list, "4", mBinding.rlBloodOxygen, mBinding.lineBloodOxygen)
        isNullVisibility(list, "3", mBinding.rlBloodPressure, mBinding.lineBloodPressure)
        isNullVisibility(list, "7", mBinding.rlSleep, mBinding.lineSleep)
        isNullVisibility(list, "64", mBinding.rlBloodGlucose, mBinding.lineBloodGlucose)
        isNullVisibility(list, "48", mBinding.rlFatigue, mBinding.lineFatigue)
        isNullVisibility(list, "66", mBinding.rlBreathe, mBinding.lineBreathe)
    }

    // 没有该项权限时隐藏对应视图
    private fun isNullVisibility(data: List<String>, permission: String, vararg views: View) {
        // contains matches whole list entries, so "15" doesn't enable "5", and an entry with
        // surrounding spaces such as " 64" matches nothing.
        val isVisible = if (data.contains(permission)) View.VISIBLE else View.GONE
        views.forEach {
            it.visibility = isVisible
        }
    }

    /**
     * Builds every field once from the nullable bean: a null bean or null field gives "--", and
     * any other value goes through textToDefaultString. The fields are vars, but refreshView only
     * reads them.
     */
    class HealthUserCalculateDataStringBean(healthData: HealthUserCalculateDataBean?) {
        var blutdruckDiastolic: String = if (healthData?.blutdruckDiastolic == null) "--" else textToDefaultString(healthData.blutdruckDiastolic)
        var blutdruckSystolic: String = if (healthData?.blutdruckSystolic == null) "--" else textToDefaultString(healthData.blutdruckSystolic)
        var blutdruckUnusually: String = if (healthData?.blutdruckUnusually == null) "--" else textToDefaultString(healthData.blutdruckUnusually)
        var breatheMax: String = if (healthData?.breatheMax == null) "--" else textToDefaultString(healthData.breatheMax)
        var breatheMin: String = if (healthData?.breatheMin == null) "--" else textToDefaultString(healthData.breatheMin)
        var breatheUnusually: String = if (healthData?.breatheUnusually == null) "--" else textToDefaultString(healthData.breatheUnusually)
        var distance: String = if (healthData?.distance == null) "--" else textToDefaultString(healthData.distance)
        var glucoseMax: String = if (healthData?.glucoseMax == null) "--" else textToDefaultString(healthData.glucoseMax)
        var glucoseMin: String = if (healthData?.glucoseMin == null) "--" else textToDefaultString(healthData.glucoseMin)
        var glucoseUnusually: String = if (healthData?.glucoseUnusually == null) "--" else textToDefaultString(healthData.glucoseUnusually)
        var heartbeatMax: String = if (healthData?.heartbeatMax == null) "--" else textToDefaultString(healthData.heartbeatMax)
        var heartbeatMin: String = if (healthData?.heartbeatMin == null) "--" else textToDefaultString(healthData.heartbeatMin)
        var heartbeatUnusually: String = if (healthData?.heartbeatUnusually == null) "--" else textToDefaultString(healthData.heartbeatUnusually)
        var kcal: String = if (healthData?.kcal == null) "--" else textToDefaultString(healthData.kcal)
        var oxygenMax: String = if (healthData?.oxygenMax == null) "--" else textToDefaultString(healthData.oxygenMax)
        var oxygenMin: String = if (healthData?.oxygenMin == null) "--" else textToDefaultString(healthData.oxygenMin)
        var oxygenUnusually: String = if (healthData?.oxygenUnusually == null) "--" else textToDefaultString(healthData.oxygenUnusually)
        var sleepTime: String = if (healthData?.sleepTime == null) "--" else textToDefaultString(healthData.sleepTime)
        var step: String = if (healthData?.step == null) "--" else textToDefaultString(healthData.step)
        var stressMax: String = if (healthData?.stressMax == null) "--" else textToDefaultString(healthData.stressMax)
        var stressMin: String = if (healthData?.stressMin == null) "--" else textToDefaultString(healthData.stressMin)
        var stressUnusually: String = if (healthData?.stressUnusually == null) "--" else textToDefaultString(healthData.stressUnusually)

        /**
         * Negative integers are treated as missing: -1 gives "--", and 72 gives "72".
         */
        private fun textToDefaultString(value: Int?): String {
            if (value == null || value < 0) return "--"
            return value.toString()
        }

        /**
         * Negative floats give "--", and others get two decimals through String.format with the
         * default locale, so 5.5f gives "5.50".
         */
        private fun textToDefaultString(value: Float?): String {
            if (value == null || value < 0) return "--"
            return String.format("%.2f", value)
        }
    }

}
