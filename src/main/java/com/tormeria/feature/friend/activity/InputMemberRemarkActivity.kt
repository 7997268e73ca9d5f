/*
 * Edits a short remark string, prefilled from the text extra, and hands it back to the caller as
 * the result extra with RESULT_OK. The title comes from the title extra, falling back to a string
 * resource when that is null or empty.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.utils.InputFilterUtils
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityInputMemberRemarkBinding

class InputMemberRemarkActivity : BaseActivity<NoViewModel, ActivityInputMemberRemarkBinding>() {
    private val text by lazy { intent.getStringExtra("text") }
    private val titleExtra by lazy { intent.getStringExtra("title") }
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setTitleText(if (TextUtils.isEmpty(titleExtra)) getString(R.string.j_friend_tip_49) else titleExtra)
        mBinding.titleBar.setCallBack {
            finish()
        }
        mBinding.editText.setText(text)
        // Input passes through both InputFilterUtils filters and is capped at 20 characters.
        mBinding.editText.filters =
            arrayOf(InputFilterUtils.getInputFilterWithSpace(),
                InputFilterUtils.getInputFilterWithEmoji(),
                InputFilter.LengthFilter( 20))

        mBinding.btnOK.setOnClickListener {
            val string = mBinding.editText.text.toString()
            // Whitespace-only text is not blocked here, but after any edit the watcher below keeps
            // the button disabled for it; the returned string is untrimmed.
            if (TextUtils.isEmpty(string)) return@setOnClickListener

            setResult(RESULT_OK,Intent().putExtra("result",string))
            finish()
        }

        mBinding.editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                mBinding.btnOK.isEnabled = !TextUtils.isEmpty(mBinding.editText.text.trim().toString())
                // Unlike the button check, this one does not trim, so text of only spaces shows
                // the delete icon while OK stays disabled.
                mBinding.ivDel.visibility = if (TextUtils.isEmpty(mBinding.editText.text.toString())) View.INVISIBLE else View.VISIBLE
            }
        })

        mBinding.ivDel.setOnClickListener { mBinding.editText.setText("") }

    }
}
