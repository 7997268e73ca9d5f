/*
 * Lets the user pick videos or images from a list loaded by GlassesFilmViewModel and submit them
 * to build a film. initData shows a loading dialog and requests the full list. When totalLiveData
 * emits, the loading dialog is dismissed and refreshData shows only the items matching selectType.
 * Taps toggle selection within the limits checked by checkFile, and tvAdd wraps the selected files
 * into a GlassesFilmBean, starts the build and shows filmDialog. filmEditResult then either opens
 * GlassesFilmTopicActivity and finishes, or shows a failure toast.
 */
package com.tormeria.module.glasses.activity.filmEdit

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridLayoutItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.module.glasses.adapter.GlassesAlbumEditAdapter
import com.tormeria.module.glasses.bean.GlassesFilmBean
import com.tormeria.module.glasses.bean.GlassesFilmFileBean
import com.tormeria.module.glasses.bean.ImageItemBean
import com.tormeria.module.glasses.databinding.ActivityGlassesFilmSelectBinding
import com.tormeria.module.glasses.dialog.GlassesFilmDialog
import com.tormeria.module.glasses.viewmodel.GlassesFilmViewModel

class GlassesFilmSelectActivity : BaseActivity<GlassesFilmViewModel, ActivityGlassesFilmSelectBinding>() {
    /**
     * Drives the filter in refreshData and the limit applied in checkFile, and is stored as the
     * type of every GlassesFilmFileBean that is submitted.
     */
    private var selectType = 0 //  0、视频 1、图片
    private val mAdapter = GlassesAlbumEditAdapter(true)
    /**
     * Created on first use, which happens in initViews when setCloseCall is attached; closing it
     * stops the build job in the view model.
     */
    private val filmDialog by lazy {
        GlassesFilmDialog(context)
    }

    override fun initData() {
        super.initData()
        LoadingDialog.showLoading(context)
        mViewModel.getTotalFilmBean()
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            onBackPressed()
        }
        // Switching tabs re-filters the whole loaded list, or an empty list if nothing has arrived
        // yet. Because refreshData clears every isSelect, any selection made in the other tab is
        // lost.
        mBinding.tvSelectVideo.setOnClickListener {
            selectType = 0
            setSelectTest(mBinding.tvSelectVideo,mBinding.tvSelectImage)
            refreshData(mViewModel.totalLiveData.value?:listOf())
        }
        mBinding.tvSelectImage.setOnClickListener {
            selectType = 1
            setSelectTest(mBinding.tvSelectImage,mBinding.tvSelectVideo)
            refreshData(mViewModel.totalLiveData.value?:listOf())
        }
        mBinding.rvContent.layoutManager = GridLayoutManager(context, 3)
        mBinding.rvContent.addItemDecoration(GridLayoutItemDecoration(3, UIHelper.dp2px(3f), true))
        mBinding.rvContent.adapter = mAdapter
        // Deselecting is always allowed; selecting only happens when checkFile accepts the item,
        // otherwise a toast is shown.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position] as ImageItemBean
            val state = item.isSelect
            if (item.isSelect || checkFile(item)) {
                item.isSelect = !state
                mAdapter.notifyItemChanged(position)
                refreshBtn()
            } else {
                ToastUtils.showToast(getString(R.string.glasses2_film_select_max))
            }
        }
        mBinding.tvAdd.setOnClickListener {
            val selectList = mAdapter.data.filterIsInstance<ImageItemBean>().filter { it.isSelect }
            // With nothing selected the click does nothing; refreshBtn has already greyed the
            // button in that state.
            if (selectList.isEmpty()){
                return@setOnClickListener
            }
            val fileBeans = selectList.map {
                GlassesFilmFileBean( it.file,selectType,)
            }
            val bean = GlassesFilmBean(fileBeans)
            // The outcome arrives later through the filmEditResult observer, which also dismisses
            // this dialog.
            mViewModel.startBuildFilmEdit(bean)
            filmDialog.show()
        }
        filmDialog.setCloseCall {
            mViewModel.stopJob()
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.totalLiveData.observe(this){
            LoadingDialog.dismissLoading()
            refreshData(it)
        }
        mViewModel.filmEditResult.observe(this){
            val result = it.first
            val bean = it.second
            filmDialog.dismiss()
            // Success needs result code 0 and a non-null bean; any other code or a null bean shows
            // the failure toast.
            if (result==0&&bean!=null){
                val bundle = bundleOf("glasses_film_bean" to bean)
                Navigator.start(context, GlassesFilmTopicActivity::class.java, bundle)
                // Finishing removes this screen, so going back from the topic screen does not
                // return here.
                finish()
            }else{
                ToastUtils.showToast(getString(R.string.glasses2_film_gen_fail))
            }

        }
    }

    /**
     * Mutates the ImageItemBean objects held in totalLiveData, so flags are reset on items of both
     * types, not only the shown ones. With selectType 0 only items whose isVideo is true remain;
     * with 1 only those whose isVideo is false remain.
     */
    private fun refreshData(it: List<ImageItemBean>) {
        it.forEach {
            it.isSelect=false
        }
        val videoList = it.filter {  it.isVideo == (selectType == 0) }
        mAdapter.setList(videoList)
        refreshBtn()
    }
    /**
     * The label shows the selection count, e.g. 3 selected items give the add text followed by
     * "(3)".
     */
    private fun refreshBtn() {
        val list = mAdapter.data.filterIsInstance<ImageItemBean>().filter {
            it.isSelect
        }
        if (list.isEmpty()) {
            mBinding.tvAdd.text = getString(R.string.chat_add) + ""
            mBinding.tvAdd.setTextColor(Color.parseColor("#D4D4D4"))
            mBinding.tvAdd.setBackgroundResource(R.drawable.shape_999999_r6)
        } else {
            mBinding.tvAdd.text = getString(R.string.chat_add) + "(" + list.size + ")"
            mBinding.tvAdd.setTextColor(Color.WHITE)
            mBinding.tvAdd.setBackgroundResource(R.drawable.shape_ff7300_r6)
        }
    }

    private fun setSelectTest(selTv: TextView, notTv: TextView) {
        selTv.setTextColor(Color.WHITE)
        notTv.setTextColor(Color.parseColor("#333333"))
        selTv.setBackgroundResource(com.tormeria.module.glasses.R.drawable.wk_g_tag_checked_bg)
        notTv.setBackgroundResource(com.tormeria.module.glasses.R.drawable.wk_g_tag_normal_bg)
    }

    /**
     * Close and cancel only dismiss the dialog; confirm also finishes the activity and drops the
     * selection.
     */
    private fun showFinishDialog() {
        val finishTips = getString(R.string.glasses2_film_select_cancel)
        val dialog = BaseCommonDialog.Builder(context)
            .addContentViewRoot(R.layout.dialog_common_tip2)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(R.id.tv_tips, finishTips)
            .builder()
        dialog?.findViewById<View>(R.id.iv_close)?.setOnClickListener { dialog.dismiss() }
        dialog?.findViewById<View>(R.id.tv_dialog_cancel)?.setOnClickListener { dialog.dismiss() }
        dialog?.findViewById<View>(R.id.tv_dialog_confirm)?.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog?.show()
    }
    /**
     * Only called for an unselected item, so the count covers the items selected before it. In
     * image mode a new pick is allowed while fewer than 12 are selected, capping the total at 12.
     * In video mode the summed duration plus the candidate's must not exceed 600: with 250 and 300
     * already selected, a candidate of 50 passes and 51 fails.
     */
    private fun checkFile( currMode: ImageItemBean): Boolean {
        val list = mAdapter.data.filterIsInstance<ImageItemBean>()
            .filter { it.isSelect }
        if (selectType == 1) {
            if (list.size >= 12) {
                return false
            }
            return true
        } else {
            var alreadySelectDuration = 0
            list.forEach { alreadySelectDuration += it.duration }
            if (alreadySelectDuration + currMode.duration <= 600) {
                return true
            }
            return false
        }
    }
    /**
     * Reached from both the system back and the title bar. If any item is selected, a confirmation
     * dialog is shown instead of leaving.
     */
    override fun onBackPressed() {
        val iterator = mAdapter.data.filterIsInstance<ImageItemBean>().iterator()
        while (iterator.hasNext()) {
            if (iterator.next().isSelect) {
                showFinishDialog()
                return
            }
        }
        super.onBackPressed()

    }
}
