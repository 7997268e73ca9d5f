/*
 * Edits which of nine data permissions a family member shares. The member model and a type code
 * come from the launching intent, and the member's comma-joined ids are split into supportList.
 * Each switch is checked from that list, and user toggles add or remove that switch's tag and then
 * resync the master switch mSwitch1. The result rejoins supportList into the model; it is sent on
 * the menu click for types 233 and 234, and on back for type 235.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.view.View
import android.widget.Switch
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.friend.databinding.ActivityEditPermissionBinding

class FamilyPermissionEditActivity : BaseActivity<BaseViewModel, ActivityEditPermissionBinding>() {
    private val mFamilyMemberModel: FamilyMemberModel by lazy {
        // The non-null cast makes the first access throw if the extra is missing or holds another
        // type.
        intent.getSerializableExtra("familyMemberModel") as FamilyMemberModel
    }
    private val type: Int by lazy {
        // Defaults to 0 when absent, which matches none of the 233/234/235 branches, so the menu
        // stays hidden and no result is set.
        intent.getIntExtra("type", 0)
    }

    private val checkBoxList: ArrayList<Switch> by lazy {
        // Parallel to checkBoxTag by index: switch i gets tag i, so both lists must keep the same
        // order and length (nine each).
        arrayListOf(
            mBinding.mSwitch2, mBinding.mSwitch3, mBinding.mSwitch4,
            mBinding.mSwitch5, mBinding.mSwitch6, mBinding.mSwitch7,
            mBinding.mSwitch8, mBinding.mSwitch9,mBinding.mSwitch10
        )
    }
    private val checkBoxTag: ArrayList<String> by lazy {
        arrayListOf(
            "27",
            "5",
            "4",
            "3",
            "7",
            "64",
            "48",
            "66",
            "67"
        )
    }

    override fun initViews() {
        mBinding.tv2.text=StringUtils.getString(R.string.tip_21_0427_02)
        mBinding.tv6.text=StringUtils.getString(R.string.blood_oxygen)
        mBinding.tv7.text=StringUtils.getString(R.string.blood_pressure)
        mBinding.tv8.text=StringUtils.getString(R.string.sleep)
        mBinding.tv9.text=StringUtils.getString(R.string.tip_21_0819_02)
        mBinding.tv10.text=StringUtils.getString(R.string.home_pilaodu)
        mBinding.tv11.text=StringUtils.getString(R.string.tip_21_0628_liu_1)
        mBinding.tv12.text=StringUtils.getString(R.string.tip_21_0823_01)
        mBinding.tv13.text=StringUtils.getString(R.string.tip_21_0823_02)
        mBinding.tv14.text=StringUtils.getString(R.string.tip_21_0823_03)
        ImageUtil.load(this, mFamilyMemberModel.avatar, mBinding.ivAvatar)
        mBinding.tvName.text = mFamilyMemberModel.nickname
        mBinding.mSwitch1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {//只响应用户手动点击
                checkBoxList.forEach { it.isChecked = isChecked }
            }
        }

        if (type == 233 || type == 234) {
            // For these types the incoming ids are replaced by all nine tags, so every switch
            // starts on whatever the model held.
            mFamilyMemberModel.dataFunctionIds = getArrayString(checkBoxTag)
        }

        if (type == 233 || type == 234) {
            mBinding.mTopBar.tvMenu.visibility = View.VISIBLE
            mBinding.mTopBar.setMenuText(StringUtils.getString(R.string.device_wancheng))
        } else {
            mBinding.mTopBar.tvMenu.visibility = View.GONE
        }

        // Ids that match no tag stay in supportList and are carried back unchanged through
        // setResultData.
        initSupportList(mFamilyMemberModel.dataFunctionIds)
        var allChecked = true

        checkBoxList.forEachIndexed { index, switch ->
            switch.tag = checkBoxTag[index]
            // The check state is set before the listener is attached, so this initial pass does
            // not call addFunctionId or deleteFunctionId.
            switch.isChecked = isSupport(checkBoxTag[index])
            allChecked = allChecked && switch.isChecked
            switch.setOnCheckedChangeListener { buttonView, isChecked ->
                val tag = buttonView.tag as String
                if (isChecked) {
                    addFunctionId(tag)
                } else {
                    deleteFunctionId(tag)
                }
                // The master's listener ignores this call because it is not a press, so a single
                // child turning off unchecks only the master.
                mBinding.mSwitch1.isChecked = isAllCheck()
            }
        }
        mBinding.mSwitch1.isChecked = allChecked
        mBinding.mTopBar.setTitle( StringUtils.getString(R.string.tip_21_0823_04))
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                // For other types the title-bar back finishes without calling setResult, so the
                // caller gets no data.
                if (type == 235) {
                    setResultData()
                }
                finish()
            }

            override fun onClickMenu() {
                when (type) {
                    233, 234 -> {
                        setResultData()
                        finish()
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        // Mirrors the title-bar back so the system back also returns the edits for type 235.
        if (type == 235) {
            setResultData()
        }
        super.onBackPressed()
    }

    fun setResultData() {
        val intent = Intent()
        // The model itself is changed, not a copy. For example, supportList ["5","4"] becomes
        // "5,4".
        mFamilyMemberModel.dataFunctionIds = getArrayString(supportList)
        intent.putExtra("familyMemberModel", mFamilyMemberModel)
        setResult(RESULT_OK, intent)
    }

    private fun isAllCheck(): Boolean {
        return checkBoxList.all { it.isChecked }
    }

    /**
     * Current ids, replaced whole by initSupportList and edited in place by addFunctionId and
     * deleteFunctionId.
     */
    var supportList = ArrayList<String>()//数据权限列表

    /**
     * 更新功能权限数据
     */
    fun initSupportList(data: String) {
        supportList = data.split(",").toCollection(ArrayList())
    }

    /**
     * 该功能是否开启
     */
    fun isSupport(functionId: String): Boolean {
        return supportList.contains(functionId)
    }

    /**
     * 添加数据功能权限
     */
    fun addFunctionId(functionId: String) {
        supportList.forEach {
            // Returns early if the id is present, so this path never adds a duplicate.
            if (it == functionId) return
        }
        supportList.add(functionId)
    }

    /**
     * 删除数据功能权限
     */
    fun deleteFunctionId(functionId: String) {
        // ArrayList.remove drops only the first equal element.
        supportList.remove(functionId)
    }

    fun getArrayString(idArray: ArrayList<String>): String {
        return idArray.joinToString(",")
    }
}
