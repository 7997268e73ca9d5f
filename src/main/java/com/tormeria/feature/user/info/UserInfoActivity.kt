/*
 * Shows and edits the signed-in user's profile and daily activity targets, and sends accepted
 * changes to the connected device. initViews loads the user from UserDao, draws it with
 * uploadView, and wires each row either to a sub-screen launched for a result or to an
 * ActivityGoalDialog picker. Sub-screen results go through updateByUserInfo, which writes one
 * field into the shared userModel and asks the view model to save it. The userAllInfoUpdateResult
 * observer then sends either the activity count or the whole profile to the device, or reloads the
 * stored user on failure, and redraws. Target picks go through separate view model calls and only
 * redraw the target rows.
 */
package com.tormeria.feature.user.info

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.snackbar.Snackbar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.temp.event.RefreshUserInfoEvent
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.ActivityGoalDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz
import com.tormeria.feature.user.databinding.ActivityUserinfoBinding
import com.tormeria.feature.user.viewmodel.UserInfoViewModel
import org.greenrobot.eventbus.EventBus

class UserInfoActivity : BaseActivity<UserInfoViewModel, ActivityUserinfoBinding>() {

    /**
     * Set at the start of initViews before anything reads it. It is the working copy that edits
     * are written into, and it is replaced by a fresh read from UserDao when a save fails.
     */
    private lateinit var userModel: UserModel

    /**
     * Read from the launching intent on first access only. It chooses which page-event name
     * onResume and onPause report.
     */
    private val isFromEar by lazy {
        intent.getBooleanExtra("isFromEar", false)
    }

    /**
     * The launchers are created as fields because registerForActivityResult has to be called
     * before the activity is started. Each one passes the returned extra to updateByUserInfo with
     * a type code, and a result that is not OK leaves the user unchanged.
     */
    private val nickNameActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                // The result intent is assumed to be present whenever the result is OK. Type 2 is
                // the nickname.
                updateByUserInfo(2, data!!.getStringExtra("result"))
            }
        }

    private val sexActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                // Gender comes back as an int, with 0 when the extra is absent. It is turned into
                // a string because updateByUserInfo takes strings and parses them back.
                updateByUserInfo(4, data!!.getIntExtra("gender", 0).toString())
            }
        }

    private val birthdayActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                // The birthday arrives as a yyyy-MM-dd string and becomes epoch seconds in
                // updateByUserInfo.
                updateByUserInfo(5, data!!.getStringExtra("result"))
            }
        }

    private val motionActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                // The step goal is saved under type 8.
                updateByUserInfo(8, data!!.getStringExtra("result"))
            }
        }

    private val heightActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                // One screen returns both height and weight, so two saves run in order, type 6 and
                // then type 7. Each one triggers its own view model update and its own observer
                // pass.
                updateByUserInfo(6, data!!.getStringExtra("height"))
                updateByUserInfo(7, data.getStringExtra("weight"))
            }
        }

    /**
     * Option lists for the four target pickers, filled at the end of initViews. Each matching
     * position field is the index the dialog opens on.
     */
    private val kcalData: MutableList<Int> = mutableListOf()
    private val strengthData: MutableList<Int> = mutableListOf()
    private val activeData: MutableList<Int> = mutableListOf()
    private val activityNumData: MutableList<Int> = mutableListOf()


    /**
     * A position stays 0, the first option, when the stored target is not one of the generated
     * values. For example, a kcal target of 55 matches no step of 10 counted from 50.
     */
    private var kcalPosition: Int = 0
    private var strengthPosition: Int = 0
    private var activePosition: Int = 0
    private var activityNumPosition: Int = 0
    override fun initViews(savedInstanceState: Bundle?) {
        // Must be loaded before uploadView and before any listener reads it.
        userModel = UserDao.getUser()
        uploadView()
        // Back on the top bar posts the user-info event before finishing, the same as
        // onBackPressed.
        mBinding.mTopBar.setCallBack {
            EventMgr.getUserInfoEvent().post(true)
            finish()
        }
        mBinding.llAvatar.setOnClickListener { view: View? ->
            PictureSelectorUtil.selectAvatar(this@UserInfoActivity, true, object :
                OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first selected item is used. When the picker cropped the image, the
                    // cropped path is preferred over the real path.
                    val item = result[0]
                    val path: String = if (item.isCut) {
                        item.cutPath
                    } else {
                        item.realPath
                    }
                    val fileName = FileUtils.getFileName(path)
                    // The outcome of the upload arrives on uploadAvatarResult in addObserve.
                    mViewModel.uploadAvatar(fileName, path)
                }

                override fun onCancel() {}
            }, object : OnPermissionsInterceptListener {
                override fun requestPermission(
                    fragment: Fragment?, permissionArray: Array<String>, call: OnRequestPermissionListener?
                ) {
                    // The picker's permission hook is routed through PermissionsManager with the
                    // camera permission group rather than the array it was given. The picker is
                    // told to continue only when permission is granted.
                    PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                        override fun onGranted() {
                            call?.onCall(permissionArray, true)
                        }

                        override fun onDenied() {

                        }

                        override fun onShowDesc(): Snackbar? {

                            // The rationale snackbar attaches to the top activity's decor view.
                            // With no activity on top, no snackbar is shown.
                            val activity = ActivityUtils.getTopActivity() ?: return null
                            val decor = activity.window.decorView
                            return PermissionsTipHelper.showDesc(decor,
                                "FILE", "CAMERA")
                        }

                    }, *PermissionGroup.CAMERA_PERMISSIONS)
                }

                // Checks the same camera group that requestPermission asks for, so both answers
                // agree.
                override fun hasPermissions(fragment: Fragment?, permissionArray: Array<String>): Boolean {
                    return PermissionsManager.checkPermission(*PermissionGroup.CAMERA_PERMISSIONS)
                }

            })
        }

        // Each row passes its current value so the sub-screen opens on it.
        mBinding.llNickName.setOnClickListener {
            nickNameActivityResultLauncher.launch(
                Intent(
                    this@UserInfoActivity, SetNickNameActivity::class.java
                ).putExtra("nickName", userModel.nickname)
            )
        }
        mBinding.llSex.setOnClickListener {
            sexActivityResultLauncher.launch(
                Intent(
                    this@UserInfoActivity, SetSexActivity::class.java
                ).putExtra("gender", userModel.gender)
            )
        }

        mBinding.llBirthday.setOnClickListener {
            birthdayActivityResultLauncher.launch(
                Intent(
                    this@UserInfoActivity, SetBirthdayActivity::class.java
                ).putExtra("birthday", userModel.birthday)
            )
        }

        mBinding.llHeight.setOnClickListener {
            heightActivityResultLauncher.launch(
                Intent(
                    this@UserInfoActivity, SetHeightActivity::class.java
                ).putExtra("height", userModel.height)
                    .putExtra("weight", userModel.weight)
            )
        }

        // The weight row reuses the height row's click because a single screen edits both values.
        mBinding.llWeight.setOnClickListener {
            mBinding.llHeight.callOnClick()
        }

        mBinding.llAims.setOnClickListener {
            motionActivityResultLauncher.launch(
                Intent(
                    this@UserInfoActivity, SetMotionActivity::class.java
                ).putExtra("goalNum", userModel.goalNum)
            )
        }

        mBinding.llExerciseDuration.setOnClickListener {
            // isValid returns false for repeat taps on the same view within a short window, so a
            // burst of taps opens only one dialog.
            if (!DebouncingUtils.isValid(mBinding.llExerciseDuration)) {
                return@setOnClickListener
            }
            // Options are shown as a value plus unit strings. The callback stores the chosen
            // index, so the next open starts there, and saves the value at that index through the
            // view model. The result is handled by the modifyResult observer.
            ActivityGoalDialog(
                this@UserInfoActivity,
                getString(R.string.set_exersice_duration),
                strengthData.map { "$it${getString(R.string.min)}/${getString(R.string.tip_21_0519_05)}"},
                strengthPosition
            ) { index: Int ->
                strengthPosition = index
                mViewModel.modifyExerciseDuration(strengthData[strengthPosition])
            }.show()
        }

        mBinding.llActivityHour.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.llActivityHour)) {
                return@setOnClickListener
            }
            ActivityGoalDialog(
                this@UserInfoActivity,
                getString(R.string.set_active_time),
                activeData.map { "$it${getString(R.string.hour)}/${getString(R.string.tip_21_0519_05)}" },
                activePosition
            ) { index: Int ->
                activePosition = index
                mViewModel.modifyActive(activeData[activePosition])
            }.show()
        }

        mBinding.llActivityHeat.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.llActivityHeat)) {
                return@setOnClickListener
            }
            ActivityGoalDialog(
                this@UserInfoActivity,
                getString(R.string.set_active_heat),
                kcalData.map { "$it${getString(R.string.home_qianka)}/${getString(R.string.tip_21_0519_05)}" },
                kcalPosition
            ) { index: Int ->
                kcalPosition = index
                // Same pattern as the other pickers: the index is remembered and the kcal value at
                // that index is saved.
                mViewModel.modifyKcal(kcalData[kcalPosition])
            }.show()
        }

        mBinding.llNumActivities.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.llNumActivities)) {
                return@setOnClickListener
            }
            ActivityGoalDialog(
                this@UserInfoActivity,
                getString(R.string.user_number_of_activities),
                activityNumData.map { "$it${getString(R.string.youxiaohuodong_ci)}/${getString(R.string.tip_21_0519_05)}" },
                activityNumPosition
            ) { index: Int ->
                activityNumPosition = index
                // Unlike the other three targets, the activity count is a user-model field. It
                // takes the updateByUserInfo path as type 14 and reaches the device through
                // numberOfActivities in the observer.
                updateByUserInfo(14, activityNumData[activityNumPosition].toString())
            }.show()
        }

        // Builds each picker list and finds the index of the stored value. kcal runs in steps of
        // 10 from 50 to 5000, giving 496 options, so a target of 300 lands on index (300-50)/10 =
        // 25.
        val target = RainbowTargetManager.getTarget()
        (50..5000 step 10).forEachIndexed { index, i ->
            kcalData.add(i)
            if (i == target.kcal) {
                kcalPosition = index
            }
        }
        (15..250 step 15).forEachIndexed { index, i ->
            strengthData.add(i)
            // Steps of 15 stop at 240 because the next step, 255, would pass 250, giving 16
            // options. A stored value of 60 lands on index 3.
            if (i == target.strength) {
                strengthPosition = index
            }
        }
        (1..24).forEachIndexed { index, i ->
            activeData.add(i)
            if (i == target.active) {
                activePosition = index
            }
        }
        (1..24).forEachIndexed { index, i ->
            activityNumData.add(i)
            // The range 1..24 gives index = value - 1. The current count comes from the user
            // model, not from RainbowTargetManager.
            if (i == userModel.goalExerciseCount) {
                activityNumPosition = index
            }
        }
    }

    /**
     * Redraws every profile row from userModel, then the target rows. It runs at start and after
     * every save result, whether the save succeeded or failed.
     */
    private fun uploadView() {
        mBinding.llAims.visibility = View.VISIBLE
        ImageUtil.loadHead(mBinding.ivAvatar, userModel.avatar)
        mBinding.tvNickName.text = userModel.nickname
        // A gender of 1 shows R.string.nan, and any other value shows R.string.nv.
        mBinding.tvSex.text = getString(if (userModel.gender == 1) R.string.nan else R.string.nv)
        // The birthday is stored in epoch seconds, so it is multiplied by 1000 to get the
        // milliseconds the formatter expects.
        mBinding.tvBirthdayStr.text = TimeUtils.millis2String(userModel.birthday.toLong() * 1000, "yyyy-MM-dd")
        mBinding.tvHeight.text = String.format("%scm", userModel.height)
        mBinding.tvWeight.text = getWeightStr(userModel)
        mBinding.tvGoalNum.text = String.format("%s%s", userModel.goalNum, getString(R.string.set_bu))
        mBinding.tvNumActivities.text = "${userModel.goalExerciseCount} ${getString(R.string.youxiaohuodong_ci)}/${getString(R.string.tip_21_0519_05)}"
        refreshRainbowData()
    }

    /**
     * Reads the target from RainbowTargetManager on every call, so the rows show the manager's
     * values at that moment.
     */
    private fun refreshRainbowData() {
        val target = RainbowTargetManager.getTarget()
        mBinding.tvActivityHeat.text =
            "${target.kcal} ${getString(R.string.home_qianka)}/${getString(R.string.tip_21_0519_05)}"
        mBinding.tvExerciseDuration.text =
            "${target.strength} ${getString(R.string.min)}/${getString(R.string.tip_21_0519_05)}"
        mBinding.tvActivityHour.text =
            "${target.active} ${getString(R.string.hour)}/${getString(R.string.tip_21_0519_05)}"
    }

    /**
     * Unit 1 shows the stored weight as kilograms. Any other unit converts it with kgToLb and
     * appends the lb string.
     */
    private fun getWeightStr(userInfoVo: UserModel): String {
        val weight = userInfoVo.weight
        val weightStr: String
        if (userInfoVo.unit == 1) {
            weightStr = String.format("%skg", weight)
        } else {
            weightStr =
                UnitConvertUtils.kgToLb(weight).toString() + getString(R.string.lb)
        }
        return weightStr
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name.
        PageEventManager.get().onPageStart(if (isFromEar) PageEventConstants.PAGE_EAR_MINE_INFO else PageEventConstants.PAGE_MINE_INFO)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(if (isFromEar) PageEventConstants.PAGE_EAR_MINE_INFO else PageEventConstants.PAGE_MINE_INFO)
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Empty or null values return early, before any parsing, so the !! calls below never see null.
     * Each listed code writes one field, and an unlisted code changes nothing but still triggers a
     * save. A non-numeric string for a numeric code throws NumberFormatException. The whole model
     * goes to the view model along with the code, so the observer knows which field changed.
     */
    private fun updateByUserInfo(type: Int, value: String?) {
        if (TextUtils.isEmpty(value)) {
            return
        }

        when (type) {
            2 -> {
                userModel.nickname = value
                val userModel = UserModel()
                userModel.nickname = value
            }
            3 -> {
                userModel.avatar = value
                val userModel = UserModel()
                userModel.avatar = value
            }
            4 -> userModel.gender = value!!.toInt()
            // Parsed as yyyy-MM-dd and stored as epoch seconds, the reverse of the conversion in
            // uploadView.
            5 -> userModel.birthday = DateUtil.String2Data(value, "yyyy-MM-dd").time / 1000
            6 -> userModel.height = value!!.toInt()
            7 -> userModel.weight = value!!.toFloat()
            8 -> userModel.goalNum = value!!.toInt()
            13 -> userModel.goalExerciseTime = value!!.toInt()
            14 -> userModel.goalExerciseCount = value!!.toInt()
        }
        // The type code travels with the save and comes back as the second element of
        // userAllInfoUpdateResult.
        mViewModel.userAllInfoUpdate(userModel, type)
    }

    override fun addObserve() {
        // Each emission is a pair: a success flag and the type code that was saved.
        mViewModel.userAllInfoUpdateResult.observe(this) {
            if (it.first) {
                val bleService = ServiceManager.getDeviceService()
                // Only an activity-count change sends the numberOfActivities command. Every other
                // successful save resends the whole profile and the temperature unit, then posts
                // RefreshUserInfoEvent.
                if (it.second == 14) {
                    bleService.sendData(BleOrderManager.getWatchService()
                        .numberOfActivities(userModel.goalExerciseCount))
                } else {
                    val watchService = BleOrderManager.getWatchService()
                    // The profile command takes the birthday in milliseconds. The energy unit
                    // comes from the select_energy_unit preference, with 0 as the default.
                    bleService.sendData(watchService.sendUserInfo(
                        userModel.unit,
                        userModel.temperatureUnit,
                        userModel.birthday.toLong() * 1000,
                        userModel.height,
                        userModel.weight,
                        userModel.goalNum,
                        userModel.gender,
                        SPUtils.getInstance().getInt("select_energy_unit", 0)))
                    GetDeviceDataBiz.sendTemperatureUnit()
                    EventBus.getDefault().post(RefreshUserInfoEvent(1))
                }
            } else {
                // On failure, a toast is shown and the in-memory edits are dropped by reloading
                // the stored user, so the redraw below shows the stored values.
                ToastUtils.showToast(getString(R.string.ke_21_8_25_10))
                userModel = UserDao.getUser()
            }
            // Runs after both branches, so the screen always matches userModel once a result
            // arrives.
            uploadView()
        }
        mViewModel.modifyResult.observe(this) {
            // Only the target rows depend on this result, so the profile rows are not redrawn.
            refreshRainbowData()
        }
        mViewModel.uploadAvatarResult.observe(this) {
            if (it.first) {
                // Switches to the UI thread before touching userModel. The third element is kept
                // as the local avatar file, and the second element is appended to a fixed URL
                // prefix to form the avatar value saved as type 3.
                runOnUiThread {
                    userModel.avatarLocalFile = it.third
                    updateByUserInfo(3, "https://files.example/" + it.second)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posts the same user-info event as the top bar's back action.
        EventMgr.getUserInfoEvent().post(true)
    }

    override fun onDestroy() {
        // Hands userModel to the video service before teardown. By then it holds the last applied
        // edits, or the reloaded user if the last save failed.
        ServiceManager.getWkVideoService().commitUser(userModel)
        super.onDestroy()
    }

}
