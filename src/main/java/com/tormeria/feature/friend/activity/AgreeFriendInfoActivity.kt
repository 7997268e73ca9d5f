/*
 * Shows an incoming friend request passed in as the "bean" Audit extra and lets the user accept it
 * with a remark name and four option switches. The remark starts as the requester's nickname and
 * can be replaced through InputMemberRemarkActivity, which returns "result". agree sends an
 * AuditStatusReq with status 1. Once auditStatusData fires, the code makes sure a JMessage single
 * conversation exists, sends a fixed greeting, and updates cached data. After one second it
 * broadcasts a friend refresh and opens the chat.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.options.MessageSendingOptions
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.friend.JChatManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityAgreeFriendInfoBinding
import com.tormeria.feature.friend.viewmodel.AgreeFriendInfoViewModel
import jiguang.chat.entity.Event
import jiguang.chat.entity.EventType
import org.greenrobot.eventbus.EventBus

class AgreeFriendInfoActivity : BaseActivity<AgreeFriendInfoViewModel, ActivityAgreeFriendInfoBinding>() {
    /**
     * This is read lazily on first use in initViews, when the launching intent is available.
     */
    private val bean: BasicResponse.Audit by lazy {
        intent.getSerializableExtra("bean") as BasicResponse.Audit
    }
    private val remarkActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (RESULT_OK == it.resultCode) {
            val intent = it.data
            val result = intent?.getStringExtra("result")
            mBinding.tvRemark.text = result
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImageUtil.loadHead(mBinding.ivHead, bean.avatar)
        mBinding.tvUserName.text = bean.nickname
        mBinding.tvUserId.text = getString(R.string.j_friend_tip_19, bean.userId.toString())
        mBinding.tvRemark.text = bean.nickname
        mBinding.titleBar.setCallBack { finish() }
        mBinding.clRemark.setOnClickListener {
            // The current remark is passed under "text", so the editor opens with it.
            remarkActivityLauncher.launch(
                Intent(this, InputMemberRemarkActivity::class.java)
                    .putExtra("text",mBinding.tvRemark.text.toString())
            )
        }
        mBinding.btnFinish.setOnClickListener {
            agree()
        }
    }

    private fun agree() {
        val userId = bean.userId
        val remarkName = mBinding.tvRemark.text.toString()
        // Each switch becomes a 1/0 flag.
        val concern: Int = if (mBinding.switch01.isChecked) 1 else 0
        val spouse: Int = if (mBinding.switch02.isChecked) 1 else 0
        val shareBirthday: Int = if (mBinding.switch03.isChecked) 1 else 0
        val pushBirthday: Int = if (mBinding.switch04.isChecked) 1 else 0
        // The constructor arguments run userId, accept status 1, concern, spouse, pushBirthday,
        // shareBirthday, then remark. pushBirthday comes before shareBirthday here, in the
        // opposite order from how they are read above.
        val req = BasicRequest.AuditStatusReq(
            userId,
            1,
            concern,
            spouse,
            pushBirthday,
            shareBirthday,
            remarkName
        )
        mViewModel.auditStatus(req)
    }

    override fun addObserve() {
        // This runs only after the server accepts the request, so the chat setup below follows a
        // successful audit.
        mViewModel.auditStatusData.observe(this) {

            // 进行跳转
            var conversation = JMessageClient.getSingleConversation(bean.imUserName)
            // When no local conversation exists, one is created and a createConversation event is
            // posted on EventBus so subscribers can add it to their lists.
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(bean.imUserName)
                EventBus.getDefault()
                    .post(
                        Event.Builder()
                            .setType(EventType.createConversation)
                            .setConversation(conversation)
                            .build()
                    )
            }
            val message =
                conversation.createSendMessage(TextContent(context.getString(R.string.j_friend_tip_91)))


            val messageSendingOptions = MessageSendingOptions()
            // The greeting asks the receiver's client for a read receipt.
            messageSendingOptions.isNeedReadReceipt = true

            JMessageClient.sendMessage(message, messageSendingOptions)
            mViewModel.updateCacheData(bean)
            // The refresh broadcast and the chat screen wait 1000 ms on the UI thread after
            // sending and updating the cache.
            ThreadUtils.runOnUiThreadDelayed({
                GlobalLiveDataManager.getInstance().friendLiveData.postValue(1)
                JChatManager.goToChat(this, bean.imUserName, true)
            }, 1000)

        }
    }

    /**
     * Loading feedback uses the shared LoadingDialog tied to this activity. dismissLoading closes
     * it without needing the activity.
     */
    override fun showLoading() {
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        LoadingDialog.dismissLoading()
    }
}
