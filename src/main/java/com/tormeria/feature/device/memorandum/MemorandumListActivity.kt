/*
 * Shows the memoranda stored by MemorandumMgr in a list, opens the details screen when a row is
 * tapped, and offers share, rename and delete through a popup when a row's child view is clicked.
 * currentSelect records which row opened the popup, and the popup actions read it. The rename and
 * delete dialogs record the row's path when they open, then find the row again by that path when
 * the user confirms. The list is reloaded on each onStart and whenever the common event bus
 * delivers value 2.
 */
package com.tormeria.feature.device.memorandum

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.memorandum.MemorandumMgr
import com.tormeria.common.storage.memorandum.MemorandumModel
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.ItemPopupTextBinding
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.view.CommonPopupView
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.databinding.ActivityMemorandumListBinding

/**
 * 备忘录列表界面
 */
class MemorandumListActivity : BaseActivity<BaseViewModel, ActivityMemorandumListBinding>() {
    
    /**
     * Its data holds MemorandumModel entries, which are cast at each use.
     */
    private val mAdapter = MemorandumAdapter()
    /**
     * Built on the first showPopup call and reused for every later row. It is dismissed in
     * onDestroy.
     */
    private var popupView: CommonPopupView? = null
    /**
     * Holds whichever rename or delete dialog is current. Opening either one first dismisses the
     * previous dialog.
     */
    private var mReNameDialog: BaseCommonDialog? = null

    /**
     * Index of the row whose child view was clicked last. It stays -1 until the first click, and
     * every popup action returns early while it is -1.
     */
    private var currentSelect = -1
    /**
     * Rename text. It starts as the row's current name, is replaced on each edit callback, and is
     * written to the model only on confirm.
     */
    private var mDialogUpdateName = ""

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack({ finish() })

        mBinding.rvMemorandum.layoutManager = LinearLayoutManager(context)
        mBinding.rvMemorandum.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val model = mAdapter.data[position] as MemorandumModel
            // 跳转到备忘录详情页面
            val bundle = Bundle()
            // The details screen receives the whole model as a Serializable under the key "model".
            bundle.putSerializable("model", model)
            Navigator.start(context, MemorandumDesActivity::class.java, bundle)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            currentSelect = position
            // The row is recorded before the popup opens so that the chosen action applies to it.
            showPopup(view)
        }
    }

    override fun addObserve() {
        super.addObserve()
        // The subscription is tied to this activity and removed in onDestroy. Other event values
        // are ignored.
        EventMgr.getCommonEvent().subscribe(this) {
            if (it == 2) {
                refreshData()
            }
        }
    }

    /**
     * 显示条目的更多操作 popup
     */
    private fun showPopup(view: View) {
        if (popupView == null) {
            // The order of this list sets the positions that mPopItemClick handles: 0 shares, 1
            // renames, 2 deletes.
            val list = listOf<String>(
                getString(R.string.fenxiang),
                getString(R.string.memorandum_rename),
                getString(R.string.clock_shanchu)
            )

            popupView =
                CommonPopupView.Builder(context).addContentViewRoot(R.layout.layout_popup_text)
                    .addRecyclerview(R.id.rv_pop, PopupTextAdapter(), list, mPopItemClick)
                    .builder()
        }
        // The -300 x offset moves the popup to the left of the anchor view.
        popupView?.showAsDropDown(view, -300, 0, Gravity.START)
    }

    class PopupTextAdapter : BaseAdapter<String, ItemPopupTextBinding>(ItemPopupTextBinding::inflate) {
        override fun convert(holder: BaseViewHolder<ItemPopupTextBinding>, item: String) {
            val index = getItemPosition(item)
            holder.binding.tvText.text = item
            // Hides the divider under the last entry. With three entries, index 2 equals itemCount
            // - 1, so "delete" has no line below it.
            if (index == itemCount - 1) {
                holder.binding.line.visibility = View.GONE
            } else {
                holder.binding.line.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Lazy, so it already exists when the popup is first built and passed to addRecyclerview.
     */
    private val mPopItemClick by lazy {
        OnItemClickListener { adapter, view, position ->
            LogUtils.i(TAG, ">>>${adapter.data[position]}")
            // The popup closes before any action runs, and also when the position matches no
            // action.
            popupView?.dismiss()
            when (position) {
                0 -> {
                    if (currentSelect == -1) return@OnItemClickListener
                    share()

                }
                1 -> {
                    if (currentSelect == -1) return@OnItemClickListener
                    reNameDialog()
                }
                2 -> {
                    if (currentSelect == -1) return@OnItemClickListener
                    delDialog()
                }
            }
        }
    }

    private fun reNameDialog(){
        // A null generateName opens the editor with empty text.
        mDialogUpdateName = (mAdapter.data[currentSelect] as MemorandumModel).generateName ?: ""
        // The path identifies the row on confirm, because the index may change if the list
        // reloads.
        val selectedPath = (mAdapter.data[currentSelect] as MemorandumModel).path
        mReNameDialog?.dismiss()
        mReNameDialog = null
        mReNameDialog = BaseCommonDialog.Builder(context)
            .addContentViewRoot(com.tormeria.feature.device.R.layout.dialog_re_name).setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setTitle(getString(R.string.memorandum_rename2), getColor(R.color.black))
            .setTitleGravity(Gravity.CENTER)
            .setEditContent(com.tormeria.feature.device.R.id.dialog_et_name,mDialogUpdateName,object : BaseCallback<String>() {
                override fun callback(code: Int, t: String) {
                    LogUtils.i(TAG,"reNameDialog $t")
                    mDialogUpdateName = t
                }
            })
            .setLeftBtnListener {
                mReNameDialog?.dismiss()
            }.setRightBtnListener {
                mReNameDialog?.dismiss()
                // The list may have been reloaded while the dialog was open (onStart or common
                // event 2), so the row is found again by its path and ignored if it is gone.
                currentSelect = mAdapter.data.indexOfFirst { (it as MemorandumModel).path == selectedPath }
                if (currentSelect == -1) return@setRightBtnListener
                (mAdapter.data[currentSelect] as MemorandumModel).generateName = mDialogUpdateName
                // Only the changed row is rebound. The new name is then persisted through
                // MemorandumMgr.save.
                mAdapter.notifyItemChanged(currentSelect)
                MemorandumMgr.save(mAdapter.data[currentSelect] as MemorandumModel)
            }.builder()
        mReNameDialog?.show()
    }

    private fun delDialog(){
        // Captured for the same reason as in reNameDialog: the row is found again on confirm.
        val selectedPath = (mAdapter.data[currentSelect] as MemorandumModel).path
        mReNameDialog?.dismiss()
        mReNameDialog = null
        mReNameDialog = BaseCommonDialog.Builder(context)
            .addContentViewRoot(com.tormeria.feature.device.R.layout.dialog_del).setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setTitle(getString(R.string.tip89), getColor(R.color.black))
            .setTextContentTitle(com.tormeria.feature.device.R.id.dialog_del_des,getString(R.string.memorandum_delete_tip))
            .setLeftBtnListener {
                mReNameDialog?.dismiss()
            }.setRightBtnListener {
                mReNameDialog?.dismiss()
                currentSelect = mAdapter.data.indexOfFirst { (it as MemorandumModel).path == selectedPath }
                if (currentSelect == -1) return@setRightBtnListener
                val model = (mAdapter.data[currentSelect] as MemorandumModel)
                // The model is removed from storage first, then from the adapter, and the whole
                // list is rebound.
                MemorandumMgr.delete(model)
                mAdapter.data.removeAt(currentSelect)
                mAdapter.notifyDataSetChanged()
                // When the last row is removed, refreshData gets an empty list and switches to the
                // empty layout.
                if (mAdapter.data.isEmpty()) refreshData()
            }.builder()
        mReNameDialog?.show()
    }

    private fun share(){
        ShareUtils.shareFile(context,(mAdapter.data[currentSelect] as MemorandumModel).path)
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible, for example after returning from the details
        // screen.
        refreshData()
    }

    private fun refreshData() {
        var list = MemorandumMgr.getList()
        // A non-empty result replaces the adapter data. An empty result only swaps visibility and
        // leaves the adapter data untouched.
        if (list.isNotEmpty()) {
            mBinding.llEmpty.visibility = View.GONE
            mBinding.rvMemorandum.visibility = View.VISIBLE
            mAdapter.setList(list)
        } else {
            mBinding.llEmpty.visibility = View.VISIBLE
            mBinding.rvMemorandum.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        popupView?.dismiss()
        EventMgr.getCommonEvent().unsubscribe(this)
    }
}
