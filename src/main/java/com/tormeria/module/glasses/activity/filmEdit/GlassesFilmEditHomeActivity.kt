/*
 * Shows the items that the view model loads on every resume in a two-column grid, with a
 * management mode for choosing items to delete or share. Outside that mode, tapping an item opens
 * it in a player; inside it, tapping flips the item's selection flag. Delete asks for
 * confirmation, then removes the chosen files from disk and from the adapter. Share shows a
 * loading dialog and passes the selection to the view model; the result comes back through
 * waterMarkResult and goes to the system share sheet.
 */
package com.tormeria.module.glasses.activity.filmEdit

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridLayoutItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.module.glasses.activity.store.GlassesAlbumSettingsActivity
import com.tormeria.module.glasses.adapter.GlassesAlbumEditAdapter2
import com.tormeria.module.glasses.bean.ImageItemBean
import com.tormeria.module.glasses.databinding.ActivityGlassesFilmEditHomeBinding
import com.tormeria.module.glasses.viewmodel.GlassesFilmViewModel

class GlassesFilmEditHomeActivity:BaseActivity<GlassesFilmViewModel, ActivityGlassesFilmEditHomeBinding>() {

    /**
     * Read once on first use, with an empty-string fallback when the extra is missing; it is
     * passed to the settings screen and to sharing.
     */
    private val mac by lazy { intent.getStringExtra("mac") ?: "" }

    private val mAdapter = GlassesAlbumEditAdapter2(false)
    private var mDelDialog: BaseCommonDialog? = null

    /**
     * The activity's own mode flag. refreshEditStatus copies it into mAdapter.isEdit, which the
     * item click handler reads.
     */
    private var isEdit = false

    override fun initViews() {
        super.initViews()

        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                val bundle = bundleOf("mac" to mac)
                Navigator.start(context, GlassesAlbumSettingsActivity::class.java, bundle)
            }
        })

        mBinding.llFilmEditStart.setOnClickListener {
            // Resets to normal mode and clears all selections before leaving, so the grid is not
            // left mid-selection on return.
            isEdit = false
            refreshEditStatus()
            Navigator.start(context, GlassesFilmSelectActivity::class.java)
        }

        mBinding.tvFilmEditMgr.setOnClickListener {
            isEdit = !isEdit
            refreshEditStatus()
        }

        mBinding.rvFilmEdit.adapter = mAdapter
        mBinding.rvFilmEdit.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvFilmEdit.addItemDecoration(GridLayoutItemDecoration(2, UIHelper.dp2px(12f), true))
        // Chooses between toggling selection and opening the player from the adapter's flag, not
        // from isEdit.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            if (mAdapter.isEdit) {
                item.isSelect = !item.isSelect
                mAdapter.notifyItemChanged(position)
            } else {
                //预览视频
                val bundle = bundleOf("videPath" to item.file)
                Navigator.start(context, GFVerticalPlayActivity::class.java,bundle)
            }
        }

        // An empty selection only shows a toast and returns before any dialog is built.
        mBinding.ivDel.setOnClickListener {
            //删除
            val selectList = mutableListOf<ImageItemBean>()
            mAdapter.data.forEach {
                if (it.isSelect) {
                    selectList.add(it)
                }
            }
            if(selectList.isEmpty()){
                ToastUtils.showToast(getString(R.string.glasses_common_tip4))
                return@setOnClickListener
            }
            // This block runs only when confirm is pressed. Afterwards it turns management mode
            // off, which also clears the selection flags on the remaining items.
            delDialog {
                selectList.forEach {
                    FileUtils.delete(it.file)
                    mAdapter.remove(it)
                    mAdapter.data.remove(it)
                }
                isEdit = false
                refreshEditStatus()
            }
        }

        mBinding.ivShare.setOnClickListener {
            //分享
            val selectList = mutableListOf<ImageItemBean>()
            mAdapter.data.forEach {
                if (it.isSelect) {
                    selectList.add(it)
                }
            }
            if(selectList.isEmpty()){
                ToastUtils.showToast(getString(R.string.glasses_common_tip4))
                return@setOnClickListener
            }
            // The loading dialog stays up until waterMarkResult emits and its observer dismisses
            // it.
            LoadingDialog.showLoading(context)
            mViewModel.shareMediaList(context, mac, selectList)
        }
    }
    /**
     * Switches the button label and shows clEdit only in management mode. It clears every item's
     * selection, so each mode change starts with nothing selected. A full refresh is needed
     * because every visible cell may change.
     */
    private fun refreshEditStatus() {
        mBinding.tvFilmEditMgr.text = getString(if (isEdit) R.string.tip40 else R.string.gpt_create_manager)
        mBinding.clEdit.visibility = if (isEdit) View.VISIBLE else View.GONE

        mAdapter.data.forEach {
            it.isSelect = false
        }
        mAdapter.isEdit = isEdit
        mAdapter.notifyDataSetChanged()
    }
    private fun delDialog(onClick:()->Unit){
        // Dismisses any earlier dialog before replacing the reference, so only the newest dialog
        // is tracked.
        if(mDelDialog!=null)mDelDialog?.dismiss()
        mDelDialog = BaseCommonDialog.Builder(context)
            .addContentViewRoot(R.layout.dialog_common_tip2)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.iv_close) {
                mDelDialog?.dismiss()
            }
            .addViewOnclick(R.id.tv_dialog_cancel) {
                mDelDialog?.dismiss()
            }
            .addViewOnclick(R.id.tv_dialog_confirm) {
                // Runs the delete action first, then closes the dialog.
                onClick.invoke()
                mDelDialog?.dismiss()
            }
            .builder();
        mDelDialog?.show()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means the grid also picks up changes made on screens opened from this
        // one.
        mViewModel.getGenVideo()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.genVideoLiveData.observe(this) {
            // Each emission replaces the whole list.
            mAdapter.setList(it)
        }

        mViewModel.waterMarkResult.observe(this) {
            // Dismisses the loading dialog from the share click before handing the result to the
            // system share sheet.
            LoadingDialog.dismissLoading()
            ShareUtils.shareSystemFiles(context, it)
        }
    }

}
