/*
 * Shows the glasses' media files in a three-column grid where items can be selected one by one or
 * all at once, then shared or deleted. The view model loads the list through getEditMediaData and
 * posts it to allListLiveData, which fills the adapter. Sharing shows a loading dialog and hands
 * the selected items to shareMediaList. The resulting paths arrive on waterMarkResult and go to
 * the system share sheet. Deleting removes each selected file from storage and from the adapter
 * after a confirm dialog. Leaving after any deletion returns RESULT_OK.
 */
package com.tormeria.module.glasses.activity.store

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridLayoutItemDecoration
import com.tormeria.module.glasses.adapter.GlassesAlbumEditAdapter
import com.tormeria.module.glasses.databinding.ActivityGlassesAlbumEditBinding
import com.tormeria.module.glasses.viewmodel.GlassesAlbumViewModel

class GlassesAlbumEditActivity :
    BaseActivity<GlassesAlbumViewModel, ActivityGlassesAlbumEditBinding>() {

    /**
     * Read lazily from the intent on first use; a missing extra gives "".
     */
    private val mac: String by lazy { intent.getStringExtra("mac") ?: "" }
    private var mDelDialog: BaseCommonDialog? = null
    /**
     * Tracks only the last select-all or deselect-all menu action, not the taps on single items.
     */
    private var isAllSelect = false
    private val mAdapter = GlassesAlbumEditAdapter()
    /**
     * Set once a deletion is confirmed. It is never reset, so onBackPressed reports RESULT_OK.
     */
    private var isDel = false

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                operateSelect()
            }
        })
        // Three columns; the decoration uses the same span count with 3 dp spacing.
        mBinding.rvContent.layoutManager = GridLayoutManager(context, 3)
        mBinding.rvContent.addItemDecoration(
            GridLayoutItemDecoration(
                3,
                UIHelper.dp2px(3f), true
            )
        )
        mBinding.rvContent.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            mAdapter.getItem(position).apply {
                // Tapping flips this item's selection and redraws only that cell.
                isSelect = !isSelect
                mAdapter.notifyItemChanged(position)
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.ivShare) {
            // Share and delete both act on the items currently selected. An empty selection shows
            // a toast and does nothing else.
            val list = mAdapter.data.filter {
                it.isSelect
            }
            if (CollectionUtils.isEmpty(list)) {
                CustomToastUtil.show(
                    context,
                    getString(R.string.glasses_common_tip4)
                )
                return@applySingleDebouncing
            }
            LoadingDialog.showLoading(context)
            // The loading dialog stays up until waterMarkResult delivers the paths to share.
            mViewModel.shareMediaList(context, mac, list)
        }
        ClickUtils.applySingleDebouncing(mBinding.ivDel) {
            val list = mAdapter.data.filter {
                it.isSelect
            }
            if (CollectionUtils.isEmpty(list)) {
                CustomToastUtil.show(
                    context,
                    getString(R.string.glasses_common_tip4)
                )
                return@applySingleDebouncing
            }
            // Nothing is deleted unless the user presses confirm in the dialog.
            delDialog {
                isDel = true
                // Each file is deleted from storage before its item leaves the list; the list
                // captured at tap time is iterated, so removal is safe.
                list.forEach { item ->
                    FileUtils.delete(item.file)
                    mAdapter.remove(item)
                    mAdapter.data.remove(item)
                }
            }
        }
    }


    /**
     * Sets every item to the opposite of the current all-selected state, then flips that state.
     * For example, the first tap selects all and shows the cancel text, and the second tap clears
     * all.
     */
    private fun operateSelect() {
        if (isAllSelect) {
            for (datum in mAdapter.data) {
                datum.isSelect = false
            }
        } else {
            for (datum in mAdapter.data) {
                datum.isSelect = true
            }
        }
        isAllSelect = !isAllSelect
        mBinding.titleBar.setMenuText(if (isAllSelect) getString(R.string.dialog_quxiao) else getString(R.string.select_all))
        mAdapter.notifyDataSetChanged()
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getEditMediaData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.allListLiveData.observe(this) {
            LoadingDialog.dismissLoading()
            val messageList = it
            // An empty result leaves the adapter's existing contents unchanged.
            if (messageList.isEmpty()) {
                return@observe
            }
            mAdapter.setList(messageList)
        }

        mViewModel.waterMarkResult.observe(
            this
        ) { pathList ->
            LoadingDialog.dismissLoading()
            ShareUtils.shareSystemFiles(context, pathList)
        }
    }

    override fun onBackPressed() {
        // The caller only sees RESULT_OK when at least one deletion was confirmed.
        if (isDel) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    private fun delDialog(onClick: () -> Unit) {
        // Any earlier dialog is dismissed first, so at most one delete dialog is showing.
        mDelDialog?.dismiss()
        mDelDialog = BaseCommonDialog.Builder(context)
            .addContentViewRoot(R.layout.dialog_common_tip2)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.iv_close) {
                mDelDialog?.dismiss()
            }
            .addViewOnclick(R.id.tv_dialog_cancel) { v ->
                mDelDialog?.dismiss()
            }
            .addViewOnclick(R.id.tv_dialog_confirm) { v ->
                onClick()
                // The dialog is dismissed after onClick, so the deletions run while it is still
                // open.
                mDelDialog?.dismiss()
            }
            .builder()
        mDelDialog?.show()
    }
}
