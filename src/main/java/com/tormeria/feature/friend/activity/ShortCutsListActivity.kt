/*
 * Shows the user's list of phrases, lets them edit one in a separate input screen, and writes the
 * new text back to the list item, the view model and this activity's result. initData asks the
 * view model for the list, and addObserve pushes each emitted list into the adapter. Tapping an
 * edit button stores the tapped bean in clickBean before launching the editor, so the result
 * callback knows which item to change. On destroy, the adapter's current data goes to
 * ShortcutsManager and the friend service is asked to send the count.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.ShortcutsManager
import com.tormeria.feature.friend.adapter.ShortCutsAdapter
import com.tormeria.feature.friend.databinding.ActivityShortCutsListBinding
import com.tormeria.feature.friend.viewmodel.ShortCutsListViewModel

/**
 *  @Description 常用语列表
 */
class ShortCutsListActivity : BaseActivity<ShortCutsListViewModel, ActivityShortCutsListBinding>() {
    /**
     * Bean of the row whose child view was tapped last. It is written before the editor opens and
     * read when the editor's result comes back.
     */
    private var clickBean: BasicResponse.ShortcutsBean? = null
    private val mAdapter = ShortCutsAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack {
            finish()
        }
        // Every child click updates clickBean, but only btnEdit opens the editor.
        mBinding.recyclerView.adapter = mAdapter.apply {
            setOnItemChildClickListener { _, view, position ->
                clickBean = mAdapter.getItem(position)
                when (view.id) {
                    R.id.btnEdit -> {
                        // The current phrase goes out as "text" and the edited text comes back
                        // under "result" in activityLauncher.
                        activityLauncher.launch(
                            Intent(context, InputMemberRemarkActivity::class.java).putExtra(
                                "text",
                                clickBean!!.phrase
                            ).putExtra("title", getString(R.string.j_friend_tip_48))
                        )
                    }
                }

            }
        }
    }


    /**
     * Starts the load; the list arrives later through phraseListData.
     */
    override fun initData() {
        mViewModel.phraseList()

    }

    override fun addObserve() {
        // Each emission replaces the adapter's whole list.
        mViewModel.phraseListData.observe(this) {
            mAdapter.setList(it)
        }

    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity is started. Any result other than RESULT_OK leaves the item untouched.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
            if (it.resultCode == RESULT_OK) {
                val phrase = it.data!!.getStringExtra("result")
                // Changes the bean in place and redraws the list. It then sends the id and new
                // text to the view model, and marks this screen's own result as OK so the caller
                // can tell a phrase changed.
                clickBean!!.phrase = phrase
                mAdapter.notifyDataSetChanged()
                mViewModel.updatePhrase(clickBean!!.id, phrase!!)
                setResult(RESULT_OK)
            }
        }

    override fun onDestroy() {
        // Hands over the adapter's list, which includes any edits made on this screen, before the
        // activity is torn down.
        ShortcutsManager.instance.updateData(mAdapter.data)
        ServiceManager.getFriendService().sendQuickRepliesNumber()
        super.onDestroy()

    }

}
