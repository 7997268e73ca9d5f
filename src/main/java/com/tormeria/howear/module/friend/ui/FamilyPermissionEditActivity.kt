/*
 * Lets the user choose which of nine data functions a family member may use, and hands the edited
 * model back to the caller. The model arrives as an intent extra. Its comma-separated
 * dataFunctionIds are split into supportList, and each switch is set from that list. Each switch
 * change then adds or removes its id. The list is joined back into the model and returned: on the
 * menu tap for type 233 or 234, and on back for type 235.
 */
package com.tormeria.howear.module.friend.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.howear.remote.KtBaseActivity
import com.tormeria.howear.util.ImageUtil
import com.tormeria.howear.util.MyTopBar
import leo.work.support.widget.CircleImageView
import leo.work.support.widget.TopBar

class FamilyPermissionEditActivity : KtBaseActivity() {
    private val mFamilyMemberModel by lazy {
        // If the extra is missing or has another type, the cast throws on first access.
        intent.getSerializableExtra("familyMemberModel") as FamilyMemberModel
    }
    private val type by lazy {
        // The default 0 matches none of 233, 234 or 235, so the menu stays hidden and no result is
        // ever set.
        intent.getIntExtra("type", 0)
    }

    /**
     * The order must match checkBoxTag, because the loop in initViews pairs the two lists by
     * index; the master switch mSwitch1 is deliberately left out.
     */
    private val checkBoxList by lazy {
        arrayListOf<Switch>(
            findViewById(R.id.mSwitch2), findViewById(R.id.mSwitch3), findViewById(R.id.mSwitch4),
            findViewById(R.id.mSwitch5), findViewById(R.id.mSwitch6),
            findViewById(R.id.mSwitch7), findViewById(R.id.mSwitch8),
            findViewById(R.id.mSwitch9), findViewById(R.id.mSwitch10)
        )
    }

    // Function ids, one per switch in checkBoxList
    private val checkBoxTag by lazy {
        // The entry at position i becomes the tag of checkBoxList[i], so a new switch needs an id
        // at the same position.
        arrayListOf(
            27.toString(),
            5.toString(),
            4.toString(),
            3.toString(),
            7.toString(),
            64.toString(),
            48.toString(),
            66.toString(),
            67.toString()
        )
    }

    /**
     * Holds the currently enabled ids; initSupportList replaces the whole list rather than merging
     * into it.
     */
    var supportList = ArrayList<String>()
    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv2).text= StringDao.getString("tip_21_0427_02")
        findViewById<TextView>(R.id.tv6).text= StringDao.getString("blood_oxygen")
        findViewById<TextView>(R.id.tv7).text= StringDao.getString("blood_pressure")
        findViewById<TextView>(R.id.tv8).text= StringDao.getString("sleep")
        findViewById<TextView>(R.id.tv9).text= StringDao.getString("tip_21_0819_02")
        findViewById<TextView>(R.id.tv10).text= StringDao.getString("home_pilaodu")
        findViewById<TextView>(R.id.tv11).text= StringDao.getString("tip_21_0628_liu_1")
        findViewById<TextView>(R.id.tv12).text= StringDao.getString("tip_21_0823_01")
        findViewById<TextView>(R.id.tv13).text= StringDao.getString("tip_21_0823_02")
        findViewById<TextView>(R.id.tv14).text= StringDao.getString("tip_21_0823_03")
        ImageUtil.load(this,mFamilyMemberModel.avatar,findViewById<CircleImageView>(R.id.ivAvatar))
        findViewById<TextView>(R.id.tvName).text = mFamilyMemberModel.nickname
        // Only a real tap spreads to the nine switches. When code sets mSwitch1, the switch is not
        // pressed, so the children are not overwritten. Each child set here fires its own
        // listener, which updates supportList.
        findViewById<Switch>(R.id.mSwitch1).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // 用户有操作行为
                for (s in checkBoxList) {
                    s.isChecked = isChecked
                }
            }
        }
        if (type == 233||type == 234) {
            // For these types every one of the nine ids is enabled up front, so all switches start
            // on whatever the model held.
            mFamilyMemberModel.dataFunctionIds = getArrayString(checkBoxTag)
        }
        if(type == 233||type == 234){
            findViewById<MyTopBar>(R.id.mTopBar).tvMenu.visibility = View.VISIBLE
            findViewById<MyTopBar>(R.id.mTopBar).setMenuText(StringDao.getString("device_wancheng"))
        }else{
            findViewById<MyTopBar>(R.id.mTopBar).tvMenu.visibility = View.GONE
        }
        // An empty string splits to one empty entry, which matches no tag, so every switch starts
        // off.
        initSupportList(mFamilyMemberModel.dataFunctionIds)

        var allSwitch = true
        checkBoxList.withIndex().forEach { (index, s) ->
            s.tag = checkBoxTag[index]
            s.isChecked = isSupport(checkBoxTag[index])
            allSwitch = allSwitch && s.isChecked
            // The listener is attached after isChecked is set, so the initial state does not add
            // or remove ids.
            s.setOnCheckedChangeListener { buttonView, isChecked ->
                val functionId = buttonView.tag as String
                if (isChecked) {
                    addFunctionId(functionId)
                } else {
                    deleteFunctionId(functionId)
                }
                // Keeps the master switch in step with the children; this programmatic set is
                // ignored by the master's pressed check.
                findViewById<Switch>(R.id.mSwitch1).isChecked = isAllCheck()
            }
        }
        // The master switch starts on only if all nine switches were on.
        findViewById<Switch>(R.id.mSwitch1).isChecked = allSwitch
        findViewById<MyTopBar>(R.id.mTopBar).setTitle(StringDao.getString("tip_21_0823_04"))

    }

    override fun initListener() {
        super.initListener()
        findViewById<MyTopBar>(R.id.mTopBar).setCallBack(object : TopBar.OnTopBarCallBack {
            override fun onClickBack() {
                // Type 235 reports its result on back; this covers the top-bar arrow, and
                // onBackPressed covers the system back.
                if (type == 235){
                    setResultData()
                }
                finish()
            }

            override fun onClickMenu() {
                // For other types the menu is hidden, so a tap here does nothing.
                if (type == 233||type == 234){
                    setResultData()
                    finish()
                }
            }

        })
    }

    override fun onBackPressed() {
        if (type == 235){
            setResultData()
        }
        super.onBackPressed()
    }

    fun setResultData (){
        val intent = Intent()
        // Ids are joined in list order, so ["5","3"] gives "5,3". Ids that match none of the nine
        // tags are kept.
        mFamilyMemberModel.dataFunctionIds = getArrayString(supportList)
        intent.putExtra("familyMemberModel",mFamilyMemberModel)
        setResult(RESULT_OK,intent)
    }

    private fun isAllCheck(): Boolean {
        return checkBoxList.all { it.isChecked }
    }

    fun initSupportList(data: String) {
        supportList = ArrayList(data.split(","))
    }

    fun isSupport(functionId: String): Boolean {
        return supportList.contains(functionId)
    }

    fun addFunctionId(functionId: String) {
        // The check keeps the same id from being stored twice when a switch is set on repeatedly.
        if (!supportList.contains(functionId)) {
            supportList.add(functionId)
        }
    }

    fun deleteFunctionId(functionId: String) {
        // Removes only the first match and does nothing if the id is absent.
        supportList.remove(functionId)
    }



    /**
     * For example, ["27","5"] gives "27,5", and an empty list gives an empty string.
     */
    fun getArrayString(idArray: ArrayList<String>): String {
        val builder = StringBuilder()
        for (i in idArray.indices) {
            builder.append(idArray[i])
            if (i < idArray.size - 1) {
                builder.append(",")
            }
        }
        return builder.toString()
    }

    override fun setLayout(): Int {
        return R.layout.activity_edit_permission
    }
}
