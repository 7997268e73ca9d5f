/*
 * Lets the user edit their nickname in a group chat and returns the new text to the caller. The
 * text goes back as the "result" extra with RESULT_OK, and nothing is sent to the server here.
 * initViews sets up the field, the clear icon and the confirm button, and initData prefills the
 * field with the "text" extra and loads the user's avatar asynchronously.
 */
package com.tormeria.feature.friend.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.view.View
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.utils.InputFilterUtils
import com.tormeria.feature.friend.databinding.ActivityEdGroupMyNicknameBinding

/**
 * description:修改我在群聊中的昵称
 */
class EditGroupChatMyNicknameActivity : BaseActivity<NoViewModel, ActivityEdGroupMyNicknameBinding>() {

    /**
     * Read lazily from the "text" extra, and the non-null cast throws if the caller left it out.
     */
    private val text by lazy { intent.getStringExtra("text") as String }
    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.edGroupName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                // Empty text disables confirm and hides the clear icon, so an empty nickname is
                // never returned.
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
            // Clearing fires the watcher above, which disables confirm.
            mBinding.edGroupName.setText("")
        }
        mBinding.btnSure.setOnClickListener {
            val result = mBinding.edGroupName.text.toString()
            // The caller reads the edited nickname from the "result" extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("result", result))
            finish()
        }
        mBinding.titleBar.setCallBack { finish() }
        mBinding.edGroupName.filters = arrayOf(InputFilterUtils.getInputFilterWithSpace(), InputFilterUtils.getInputFilterWithSpecial(), InputFilterUtils.getInputFilterWithEmoji())

    }

    override fun initData() {
        //1、显示头像 2.显示之前的昵称
        val myInfo = JMessageClient.getMyInfo()
        // Setting the prefill fires the watcher, so a non-empty old nickname starts with confirm
        // enabled and the clear icon shown.
        mBinding.edGroupName.setText(text)
        myInfo.getAvatarBitmap(object : GetAvatarBitmapCallback() {
            override fun gotResult(i: Int, s: String?, bitmap: Bitmap?) {
                // The avatar is replaced only on code 0 with a bitmap, and otherwise the layout's
                // image stays.
                if (i == 0 && bitmap != null) {
                    mBinding.ivHead.setImageBitmap(bitmap)
                }
            }
        })
    }
}
