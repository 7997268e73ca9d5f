/*
 * Finds users and adds them to a follow list. A user id can come from three places: the
 * "userPhone" extra, the search box, or a scanned QR code. Each one goes to
 * getFamilyHealthUserInfo, which looks the user up and appends a new result to followListAdapter.
 * Tapping a row opens FamilyPermissionEditActivity for a result. When that returns OK,
 * FriendEditTool.addAttention runs, and on success the row is marked with status 0. The adapter's
 * dataList is the shared state and holds at most one entry per userId from these paths.
 */
package com.tormeria.howear.module.friend.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.howear.module.friend.tool.FriendEditTool
import com.tormeria.howear.net.UserNet
import com.tormeria.howear.remote.KtBaseActivity
import com.tormeria.howear.util.CommonUtil
import com.tormeria.howear.util.MyTopBar
import com.tormeria.howear.view.adapter.FriendByIdAdapter
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.howear.view.home.familyHealth.MyCaptureActivity
import com.tormeria.howear.view.user.user.QrActivity

import leo.work.support.base.util.JumpUtil
import leo.work.support.support.common.Is
import leo.work.support.support.common.Talk
import leo.work.support.support.permissions.PermissionsSupport
import leo.work.support.widget.TopBar

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class FriendAddByIdActivity : KtBaseActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_addfamilybyid
    }

    /**
     * 关注列表
     */
    val followListAdapter: FriendByIdAdapter by lazy {
        // Runs when a row is tapped and receives that row's FamilyMemberModel.
        FriendByIdAdapter(this@FriendAddByIdActivity) {
            // The literal 10005 equals REQUEST_ATTENTION_PASS, so this result is handled in that
            // branch of onActivityResult.
            startActivityForResult<FamilyPermissionEditActivity>(
                10005,
                "familyMemberModel" to it,
                "type" to 233
            )
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // When a non-empty value is passed in, it fills the search box and the lookup starts at
        // once, without a search action.
        var str = intent.getStringExtra("userPhone")
        if (!str.isNullOrEmpty()){
            findViewById<EditText>(R.id.etSearch).setText(str)
            getFamilyHealthUserInfo(str)
        }

        findViewById<MyTopBar>(R.id.mTopBar).setTitle(StringDao.getString("tip_21_0426_04"))
        // Shows the prefix text followed by the current user's uid; tapping the label opens
        // QrActivity.
        findViewById<TextView>(R.id.tvRvCode).setText(String.format("%s%s",StringDao.getString("tip_21_0712_1"),UserDao.getUid()))
        findViewById<RecyclerView>(R.id.rvFollowList).adapter = followListAdapter
        findViewById<TextView>(R.id.tvRvCode).setOnClickListener {
            startActivity<QrActivity>()
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<MyTopBar>(R.id.mTopBar).setCallBack(object : TopBar.OnTopBarCallBack {
            override fun onClickBack() { finish() }
            override fun onClickMenu() {
                val list = mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                // WRITE_EXTERNAL_STORAGE is requested only below Android 10 (Q); read storage and
                // camera are always requested.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                list.add(Manifest.permission.CAMERA)

                if (!PermissionsSupport.hasPermissions(this@FriendAddByIdActivity, *CommonUtil.list2Strings(list))) {
                    PermissionsSupport.getPermissions(
                        this@FriendAddByIdActivity,
                        10001,
                        *CommonUtil.list2Strings(list))
                    // After asking for permissions, the scanner does not open; it opens on a later
                    // menu tap, once every permission is held.
                    return
                }
                //点击扫描
                val bundle = Bundle()
                bundle.putString("title", StringDao.getString("tip_21_0426_06"))
                JumpUtil.go(this@FriendAddByIdActivity, MyCaptureActivity::class.java, bundle, SCAN_QR_CODE)
            }
        })
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val etSearch = findViewById<EditText>(R.id.etSearch)
                val trim = etSearch.text.toString()
                // If Is.isEmpty reports the box empty, no lookup is made, but the action is still
                // consumed.
                if (!Is.isEmpty(trim))
                    getFamilyHealthUserInfo(trim)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    fun onClick(view: View) {
        JumpUtil.go(this@FriendAddByIdActivity, QrActivity::class.java)
    }

    //扫描二维码
    private val SCAN_QR_CODE = 10002

    // 关注回调
    private val REQUEST_ATTENTION_PASS = 10005

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is ignored unless it is RESULT_OK and carries an intent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                SCAN_QR_CODE -> {
                    // If no uid can be taken from the scan text, a toast is shown and no lookup is
                    // made.
                    val userId = QrActivity.getUid(data.getStringExtra("SCAN_RESULT"))
                    if (Is.isEmpty(userId)) {
                        Talk.showToast(StringDao.getString("tip_21_0414_06"))
                        return
                    }
                    getFamilyHealthUserInfo(userId)
                }
                REQUEST_ATTENTION_PASS -> {
                    // The returned intent must carry a FamilyMemberModel under
                    // "familyMemberModel".
                    val familyMemberModel = data.getSerializableExtra("familyMemberModel") as FamilyMemberModel
                    FriendEditTool.addAttention(familyMemberModel, this) { status: Boolean, _: String ->
                        if (status) {
                            val item = followListAdapter.dataList.firstOrNull {
                                it.userId == familyMemberModel.userId
                            }
                            // An existing row with the same userId has its status set to 0;
                            // otherwise the returned model is appended with status 0, so no
                            // duplicate is added.
                            if (item != null) {
                                followListAdapter.dataList.firstOrNull {
                                    it.userId == familyMemberModel.userId
                                }?.status = 0
                            } else {
                                familyMemberModel.status = 0
                                followListAdapter.dataList.add(familyMemberModel)
                            }
                            followListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
    /**
     * Shows a loading dialog that both callbacks dismiss. On failure, the server message is shown
     * as a toast.
     */
    private fun getFamilyHealthUserInfo(uid:String) {
        LoadingDialog.showLoading(this@FriendAddByIdActivity)//查看用户信息
        UserNet().findUserInformation(uid,object : UserNet.OnFindUserInformationCallBack {
            override fun onFail(code: Int, msg: String) {
                LoadingDialog.dismissLoading() ; Talk.showToast(msg)
            }
            override fun onSuccess(userInfo: FamilyMemberModel) {
                LoadingDialog.dismissLoading()
                // A user already in the list, matched by userId, is not added again and the list
                // is not refreshed.
                if (followListAdapter.dataList.none { it.userId == userInfo.userId }) {
                    followListAdapter.dataList.add(userInfo) ;followListAdapter.notifyDataSetChanged()
                }
            }
        })
    }
}
