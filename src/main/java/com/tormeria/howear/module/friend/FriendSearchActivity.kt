/*
 * Search screen with a back button and a search field. Tapping search reads the field and, unless
 * it is empty, hides the soft keyboard; it does nothing else.
 */
package com.tormeria.howear.module.friend

import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.howear.databinding.ActivityFriendSearchBinding

class FriendSearchActivity : BaseActivity<NoViewModel, ActivityFriendSearchBinding>() {

    override fun initViews() {
        mBinding.btnBack.setOnClickListener {
            finish()
        }
        mBinding.tvSearch.setOnClickListener {
            onSearch()
        }
    }

    private fun onSearch() {
        val searchContent = mBinding.etSearch.text.toString()
        // Empty text returns early, so the keyboard stays open.
        if (TextUtils.isEmpty(searchContent)) {
            return
        }
        KeyboardUtils.hideSoftInput(this@FriendSearchActivity)
    }
}
