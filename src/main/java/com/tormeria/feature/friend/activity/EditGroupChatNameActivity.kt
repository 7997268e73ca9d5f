/*
 * Lets the user rename a group chat and hands the new name back to the caller without saving it
 * here. On start it limits what the name field accepts, then loads the group's current name and
 * avatar through JMessageClient, using the id from the launching intent. The confirm button and
 * clear icon track whether the field is empty. Confirming finishes with RESULT_OK and the entered
 * text under "result", so the caller must apply the rename itself.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.view.View
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.callback.GetGroupInfoCallback
import cn.jpush.im.android.api.model.GroupInfo
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.utils.InputFilterUtils
import com.tormeria.feature.friend.databinding.ActivityEdGroupNameBinding

/**
 * 编辑群名称
 */
class EditGroupChatNameActivity : BaseActivity<NoViewModel, ActivityEdGroupNameBinding>() {
    /**
     * Read once on first use; a missing "groupId" extra yields 0, which is still passed to
     * getGroupInfo.
     */
    private val mGroupId: Long by lazy {
        intent.getLongExtra("groupId", 0L)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.edGroupName.addTextChangedListener(object : TextWatcherAdapter() {
            // Fires for typing and for setText alike, so the name filled in from group info also
            // enables confirm and shows the clear icon.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    mBinding.btnSure.isEnabled = false
                    mBinding.ivDelGroupName.visibility = View.GONE
                } else {
                    mBinding.btnSure.isEnabled = true
                    mBinding.ivDelGroupName.visibility = View.VISIBLE
                }
            }
        })
        mBinding.ivDelGroupName.setOnClickListener {
            // Emptying the field goes through the watcher above, which disables confirm and hides
            // this icon.
            mBinding.edGroupName.setText("")
        }

        mBinding.btnSure.setOnClickListener {
            // The text is returned exactly as entered, with no trimming or change check against
            // the current name.
            val result = mBinding.edGroupName.text.toString()
            setResult(RESULT_OK, Intent().putExtra("result", result))
            finish()
        }
        mBinding.titleBar.setCallBack { finish() }
    }

    override fun initData() {
        mBinding.run {
            edGroupName.apply {
                // Set before group info is requested, so the loaded name passes through these same
                // filters, since TextView applies its filters to setText too.
                filters = arrayOf(
                    InputFilterUtils.getInputFilterWithSpace(),
                    InputFilterUtils.getInputFilterWithSpecial(),
                    InputFilterUtils.getInputFilterWithEmoji(),
                    InputFilterUtils.getInputFilterWithMaxLength(10)
                )
            }
        }

        JMessageClient.getGroupInfo(mGroupId, object : GetGroupInfoCallback() {
            override fun gotResult(p0: Int, p1: String?, groupInfo: GroupInfo?) {
                // A non-zero status or null info leaves the field and avatar as they were.
                if (p0 == 0 && groupInfo != null) {
                    mBinding.edGroupName.setText(groupInfo.groupName)
                    groupInfo.getAvatarBitmap(object : GetAvatarBitmapCallback() {
                        override fun gotResult(i: Int, s: String?, bitmap: Bitmap?) {
                            // The avatar is fetched only after group info succeeds; a failed fetch
                            // keeps the existing image.
                            if (i == 0 && bitmap != null) mBinding.ivHead.setImageBitmap(bitmap)
                        }
                    })
                }
            }
        })
    }
}
