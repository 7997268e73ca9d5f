/*
 * Lists the chat notes read from ChatGptCache and handles per-row delete, share and open-details
 * actions. mList is the list handed to the adapter, and every removal from it is followed by
 * notifyDataSetChanged. When a note is deleted here or in ChatNoteDetailsActivity, this activity
 * sets RESULT_OK so its own caller knows the notes changed. Opening a row records its index in
 * mIntoDetailsPosition, and the result launcher later uses that index to remove the row.
 */
package com.tormeria.module.gpt

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.base.BaseActivity
import com.tormeria.commponent.module.chatGpt.ChatGptCache
import com.tormeria.commponent.module.chatGpt.bean.ChatNotesBean
import com.tormeria.module.gpt.adapter.ChatNotesAdapter
import com.tormeria.module.gpt.databinding.ActivityChatNotesBinding

/**
 * Chat笔记记录
 */
class ChatNotesActivity : BaseActivity<ChatViewModel,ActivityChatNotesBinding>(){

    private var mAdapter : ChatNotesAdapter? = null
    private var mList :MutableList<ChatNotesBean> = ArrayList()

    private var mIntoDetailsPosition = -1
    /**
     * The launcher is registered as a property initializer, so registration happens during
     * construction, before the activity starts, as registerForActivityResult requires.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ it: ActivityResult ->
        if (it.resultCode == RESULT_OK && mIntoDetailsPosition != -1){
            mList.removeAt(mIntoDetailsPosition)
            setResult(Activity.RESULT_OK)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.chatNotesTitle.setCallBack {
            finish()
        }
    }

    override fun loadData() {
        super.loadData()
        val noteCache = ChatGptCache.getNotes()
        // A null cache or an empty cached list leaves mList empty, and the adapter is still
        // attached.
        if (noteCache != null && noteCache.list.isNotEmpty()){
            mList.addAll(noteCache.list)
        }
        mAdapter = ChatNotesAdapter(mList,object : ChatNotesAdapter.Callback{
            override fun clickDelete(position: Int, id: Int) {
                mViewModel.deleteNoteDialog(context){
                    // The note is removed from the cache by its id, and from the list by the
                    // position the adapter reported.
                    ChatGptCache.removeNotes(id)
                    setResult(Activity.RESULT_OK)
                    mList.removeAt(position)
                    mAdapter?.notifyDataSetChanged()
                }
            }

            override fun clickItem(position: Int) {
                // The index is kept because the launcher result carries no data, only a result
                // code.
                mIntoDetailsPosition = position
                val intent = Intent(context,ChatNoteDetailsActivity::class.java)
                intent.putExtra(ChatNoteDetailsActivity.INTENT_PARAMS,mList[position])
                launcher.launch(intent)
            }

            override fun clickShare(position: Int) {
                mViewModel.shareToThirdApp(mList[position].content,mList[position].title,context)
            }
        })
        mBinding.chatNotesRv.adapter = mAdapter
    }
}
