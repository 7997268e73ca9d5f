/*
 * Edits which function ids a family member shares, with one switch per id and a master switch that
 * sets them all. The member model arrives in the intent, and its comma-separated dataFunctionIds
 * is split into supportList. Switch changes then add ids to supportList or remove them. The chosen
 * ids are joined back into the model and returned as the activity result: through the Done menu
 * when type is 233 or 234, or on back when type is 235. Other types return nothing.
 */
package com.tormeria.feature.friend.ta.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Switch
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityEditPermissionBinding

class FamilyPermissionEditActivity :
    BaseActivity<BaseViewModel, ActivityEditPermissionBinding>() {
    private val mFamilyMemberModel: FamilyMemberModel by lazy {
        // Must be present in the launching intent; a missing extra makes this cast throw on first
        // use.
        intent.getSerializableExtra("familyMemberModel") as FamilyMemberModel
    }
    private val type: Int by lazy { intent.getIntExtra("type", 0) }

    /**
     * Nine switches, paired by index with checkBoxTag; both lists must stay the same length, or
     * the lookup in initViews throws.
     */
    private val checkBoxList: ArrayList<Switch> by lazy {
        arrayListOf(
            mBinding.mSwitch2, mBinding.mSwitch3, mBinding.mSwitch4, mBinding.mSwitch5,
            mBinding.mSwitch6, mBinding.mSwitch7, mBinding.mSwitch8, mBinding.mSwitch9,mBinding.mSwitch10
        )
    }

    // Function ids, in the same order as checkBoxList
    private val checkBoxTag: ArrayList<String> by lazy {
        arrayListOf(
            "27", "5",
            "4", "3",
            "7", "64",
            "48", "66",
            "67"
        )
    }
    var supportList: ArrayList<String> = arrayListOf()

    override fun initViews() {
        mBinding.tv2.setText(StringUtils.getString(R.string.tip_21_0427_02))
        mBinding.tv6.setText(StringUtils.getString(R.string.blood_oxygen))
        mBinding.tv7.setText(StringUtils.getString(R.string.blood_pressure))
        mBinding.tv8.setText(StringUtils.getString(R.string.sleep))
        mBinding.tv9.setText(StringUtils.getString(R.string.tip_21_0819_02))
        mBinding.tv10.setText(StringUtils.getString(R.string.home_pilaodu))
        mBinding.tv11.setText(StringUtils.getString(R.string.tip_21_0628_liu_1))
        mBinding.tv12.setText(StringUtils.getString(R.string.tip_21_0823_01))
        mBinding.tv13.setText(StringUtils.getString(R.string.tip_21_0823_02))
        mBinding.tv14.setText(StringUtils.getString(R.string.tip_21_0823_03))
        ImageUtil.load(this, mFamilyMemberModel.avatar, mBinding.ivAvatar)
        mBinding.tvName.text = mFamilyMemberModel.nickname
        mBinding.mSwitch1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                for (s in checkBoxList) {
                    s.isChecked = isChecked
                }
            }
        }
        if (type == 233 || type == 234) {
            // These types start with every switch on, because the ids are replaced with all tags:
            // "27,5,4,3,7,64,48,66,67".
            mFamilyMemberModel.dataFunctionIds = getArrayString(checkBoxTag)
        }
        if (type == 233 || type == 234) {
            mBinding.mTopBar.tvMenu.visibility = View.VISIBLE
            mBinding.mTopBar.setMenuText(StringUtils.getString(R.string.device_wancheng))
        } else {
            mBinding.mTopBar.tvMenu.visibility = View.GONE
        }
        initSupportList(mFamilyMemberModel.dataFunctionIds)
        // Stays true only if every switch starts checked, so the master switch matches the loaded
        // state.
        var z = true
        checkBoxList.forEachIndexed { index, it ->
            it.tag = checkBoxTag[index]
            it.isChecked = isSupport(checkBoxTag[index])
            z = z && it.isChecked
            // Attached after the initial isChecked above, so loading the state does not edit
            // supportList.
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                val tag = buttonView.tag as String
                if (isChecked) {
                    addFunctionId(tag)
                } else {
                    deleteFunctionId(tag)
                }
               mBinding.mSwitch1.isChecked=isAllCheck()
            }
        }
        mBinding.mSwitch1.isChecked = z
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.tip_21_0823_04))
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                if (type == 235) {
                    setResultData()
                }
                finish()
            }

            override fun onClickMenu() {
                if (type == 233 || type == 234) {
                    setResultData()
                    finish()
                }
            }
        })

    }

    override fun onBackPressed() {
        // System back returns the result only for type 235, matching onClickBack.
        if (type == 235) {
            setResultData()
        }
        super.onBackPressed()
    }

    fun setResultData() {
        val intent = Intent()
        // Ids keep their insertion order, so ids switched on later are appended at the end.
        mFamilyMemberModel.dataFunctionIds = getArrayString(supportList)
        intent.putExtra("familyMemberModel", mFamilyMemberModel);
        setResult(Activity.RESULT_OK, intent);
    }

    private fun isAllCheck():Boolean{
        checkBoxList.forEach {
            if (!it.isChecked){
                return false
            }
        }
        return true
    }

    fun initSupportList(data: String) {
        // An empty string gives a single empty entry, which matches no tag; ids without a switch
        // are kept and returned in the result.
        supportList = arrayListOf(*data.split(",").toTypedArray())
    }

    fun isSupport(functionId: String): Boolean {
        return supportList.contains(functionId)
    }

    fun addFunctionId(functionId: String) {
        // Guards against duplicates, since deleteFunctionId removes only the first match.
        if (!supportList.contains(functionId)) {
            supportList.add(functionId)
        }
    }

    fun deleteFunctionId(functionId: String) {
        supportList.remove(functionId)
    }

    fun getArrayString(idArray: ArrayList<String>): String {
        var result: String = ""
        idArray.forEach {
            result += "${it},"
        }
        if (result.isNotEmpty()) {
            // Drops the trailing comma: ["27", "5"] builds "27,5," and returns "27,5"; an empty
            // list returns an empty string.
            result = result.substring(0, result.length - 1)
        }
        return result
    }

}
