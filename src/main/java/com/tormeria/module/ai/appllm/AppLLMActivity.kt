/*
 * Shows the chat history of query and result entries for the device whose MAC DeviceDao last
 * stored. The history is loaded from AppLLMCache, then grown live through an OnAppLLMCallback that
 * is registered with AppLLM in initData and removed in onDestroy. Streamed text either rewrites
 * the last entry or appends a new one, and isStaleShorterPrefix drops text that is a shorter
 * prefix of what is already shown. A long press enters edit mode for sharing or deleting, with
 * isEditMode and selectShare driving the bar, the action button and the adapter through
 * refreshEditView.
 */
package com.tormeria.module.ai.appllm

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.module.ai.appllm.bean.AppLLMChatBean
import com.tormeria.module.ai.databinding.ActivityAppLlmBinding

class AppLLMActivity : BaseActivity<AppLLMViewModel, ActivityAppLlmBinding>() {

    private val adapter = AppLLMAdapter()
    /**
     * True while rows are selectable; the back button and long press both check it before doing
     * anything else.
     */
    private var isEditMode = false
    /**
     * Chooses what tvEdit does in edit mode: share the selection when true, delete it when false.
     */
    private var selectShare = false

    /**
     * Resolved on first use in initData and then reused as the AppLLMCache key for loading and
     * deleting entries.
     */
    private val mac : String by lazy { DeviceDao.getLastDeviceMac() }

    override fun initData() {
        super.initData()
        val list = AppLLMCache.getList(mac)
        adapter.setList(list)
        // Registered after the cached list is set, so live updates extend the stored history
        // instead of being replaced by it.
        AppLLM.addViewCallback(callback)
        updateEmptyViewVisibility()
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack{
            // In edit mode, back leaves edit mode and clears every selection instead of closing
            // the screen.
            if (isEditMode){
                isEditMode = false
                adapter.data.forEach { it.isSelect = false }
                refreshEditView()
            } else {
                finish()
            }
        }

        // The timbre menu, its click and the avatar request all depend on this single support
        // check for the current device.
        val isSupport = DeviceDao.isSupport(DeviceDao.getDevice(mac), 268)
        mBinding.viewBar.isShowMenuOrGone(isSupport)
        mBinding.viewBar.ivMenu.setOnClickListener {
            if (isSupport){
                // Request code 1000 is matched in onActivityResult, which reloads the avatar when
                // the picker returns OK.
                Navigator.start(this, "/glasses/aiTimbre", null, 1000)
            }
        }

        if (isSupport){
            mViewModel.getTimbreAvatar()
        }

        mBinding.rvChat.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(20f)))
        mBinding.rvChat.adapter = adapter

        adapter.setOnItemLongClickListener{adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (isEditMode) return@setOnItemLongClickListener false
            showSelectDialog(position)
            true
        }

        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (isEditMode) {
                val bean = adapter.data[position]
                // While sharing, items of type 1001 cannot be toggled, matching showSelectDialog,
                // which never preselects them.
                if (selectShare && bean.itemType == 1001) return@setOnItemClickListener
                bean.isSelect = !bean.isSelect
                adapter.notifyItemChanged(position)
            }
        }

        adapter.setOnItemChildClickListener{ _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == com.tormeria.module.ai.R.id.iv_chat_gpt_copy){
                ClipboardUtils.copyText(adapter.data[position].text)
                ToastUtils.showToast(getString(R.string.device_tip_2004))
            }
        }

        mBinding.tvEdit.setOnClickListener {
            // Repeated taps within the debounce interval are ignored, so one tap triggers one
            // share or delete.
            if (DebouncingUtils.isValid(mBinding.tvEdit)) {
                val selectList = adapter.data.filter { it.isSelect }
                // With nothing selected the tap does nothing and edit mode stays on.
                if (CollectionUtils.isEmpty(selectList)) {
                    return@setOnClickListener
                }

                if (selectShare){
                    share(selectList)
                } else {
                    delete(selectList)
                }
            }
        }

        mBinding.rvChat.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this a one-shot scroll to the newest entry
                // after the first layout.
                mBinding.rvChat.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val itemCount = adapter.itemCount
                mBinding.rvChat.scrollToPosition(itemCount - 1)
            }

        })
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.timbreAvatarLiveData.observe(this, Observer {
            ImageUtil.load(mBinding.viewBar.ivMenu,it,R.drawable.ic_timbre_avatar_def,R.drawable.ic_timbre_avatar_def)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK){
            mViewModel.getTimbreAvatar()
        }
    }

    private fun showSelectDialog(position : Int){
        val builder = BaseCommonDialog.Builder(context)
        builder.addContentViewRoot(R.layout.pop_select_option)
        builder.setGravity(Gravity.CENTER)
        builder.setBottomLayoutVisible(View.GONE)
        val dialog = builder.builder()
        // builder() may return null, so every view lookup and show() is null-checked.
        dialog?.findViewById<View>(R.id.dialog_common_space)?.visibility = View.GONE
        dialog?.findViewById<View>(R.id.llc_pop_share)?.setOnClickListener {
            isEditMode = true
            selectShare = true
            // The long-pressed row becomes the first selection, unless its type is 1001.
            val bean = adapter.data[position]
            if (bean.itemType != 1001){
                bean.isSelect = true
            }
            refreshEditView()
            dialog.dismiss()
        }
        dialog?.findViewById<View>(R.id.llc_pop_delete)?.setOnClickListener {
            isEditMode = true
            selectShare = false
            adapter.data[position].isSelect = true
            refreshEditView()
            dialog.dismiss()
        }
        dialog?.show()
    }

    private fun refreshEditView(){
        // The back text is empty outside edit mode and reads as cancel inside it.
        mBinding.viewBar.setbackText(if (isEditMode) getString(R.string.chat_cancel) else "")
        mBinding.tvEdit.visibility = if (isEditMode) View.VISIBLE else View.GONE
        mBinding.tvEdit.text = getString(if (selectShare) R.string.fenxiang else R.string.clock_shanchu)
        adapter.setShare(selectShare)
        adapter.setEdit(isEditMode)
        // A full rebind is needed because every row's edit or share appearance changes together.
        adapter.notifyDataSetChanged()
    }

    private fun delete(selectList: List<AppLLMChatBean>){
        // Keeps only the unselected rows; for example, 5 entries with 2 selected leave 3, and the
        // 2 ids are then removed from the cache for this MAC.
        val list = adapter.data.filter { !it.isSelect }
        adapter.setList(list)
        updateEmptyViewVisibility()
        val idList = selectList.map { it.id }
        AppLLMCache.delete(mac, idList)
        isEditMode = false
        refreshEditView()
    }

    private fun share(selectList: List<AppLLMChatBean>){
        // The selection is passed as JSON under this key, and edit mode stays on when the share
        // screen opens.
        val bundle = bundleOf("app_llm_share_List" to GsonUtils.toJson(selectList))
        Navigator.start(context,AppLLMShareActivity::class.java,bundle)
    }

    private val callback = object : OnAppLLMCallback {
        override fun onAsrUpdate(text: String) {
            val lastBean = adapter.data.lastOrNull()
            // Successive recognition results rewrite one type-0 query row, so partial text grows
            // in place; any other last row gets a new query appended.
            if (lastBean?.itemType == 0) {
                lastBean.updateText(text)
                adapter.notifyItemChanged(adapter.data.lastIndex)
            } else {
                adapter.addData(AppLLMChatBean.createQueryText(text))
            }
            mBinding.rvChat.scrollToPosition(adapter.itemCount - 1)
            updateEmptyViewVisibility()
        }

        override fun onUpdate(text: String) {
            // 上一条为结果类型时原地更新其文本，否则追加一条新结果
            val lastBean = adapter.data.lastOrNull()
            if (lastBean?.itemType == 1000) {
                // For example, with "Hello world" shown, an incoming "Hello" is ignored, while
                // "Hi" replaces it because it is not a prefix.
                if (isStaleShorterPrefix(lastBean.text, text)) {
                    return
                }
                lastBean.updateText(text)
                // Only this row is rebound, since it is the list's last entry.
                val idx = adapter.data.indexOf(lastBean)
                adapter.notifyItemChanged(idx)
            } else {
                adapter.addData(AppLLMChatBean.createResultText(text))
            }
            mBinding.rvChat.scrollToPosition(adapter.itemCount - 1)
            updateEmptyViewVisibility()
        }

        override fun onAdd(bean: AppLLMChatBean) {
            val last = adapter.data.lastOrNull()
            // A bean of type 0 or 1000 that matches the last entry's type is merged into that
            // entry rather than appended.
            if (last != null &&
                last.itemType == bean.itemType &&
                (bean.itemType == 1000 ||
                    bean.itemType == 0)
            ) {
                val incoming = bean.text
                // Stale shorter prefixes are dropped, but the list still scrolls and the empty
                // view is still refreshed.
                if (!isStaleShorterPrefix(last.text, incoming)) {
                    last.updateText(incoming)
                    adapter.notifyItemChanged(adapter.data.lastIndex)
                }
                mBinding.rvChat.scrollToPosition(adapter.itemCount - 1)
                updateEmptyViewVisibility()
                return
            }
            val loading =
                adapter.data.lastOrNull { it.itemType == 1000 }
            adapter.addData(bean)
            if (loading != null) {
                val idx = adapter.data.indexOf(loading)
                adapter.notifyItemChanged(idx)
            }
            mBinding.rvChat.scrollToPosition(adapter.itemCount - 1)
            updateEmptyViewVisibility()
        }

        override fun onPlayChange() {
            // Only the last row is rebound when playback changes.
            adapter.notifyItemChanged(adapter.data.size - 1)
        }
    }

    override fun onDestroy() {
        // Unregistering before super stops AppLLM from updating views of a destroyed screen.
        AppLLM.removeViewCallback(callback)
        super.onDestroy()
    }

    private fun updateEmptyViewVisibility() {
        // Called after every change to the list, so the empty view appears exactly when there are
        // no entries.
        mBinding.llEmpty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    /** 新文本是当前文本的更短前缀时视为过期，避免已显示的内容被截断覆盖 */
    private fun isStaleShorterPrefix(current: String, incoming: String): Boolean =
        incoming.length < current.length && current.startsWith(incoming)
}
