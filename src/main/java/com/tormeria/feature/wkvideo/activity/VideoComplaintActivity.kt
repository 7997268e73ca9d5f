package com.tormeria.feature.wkvideo.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.adapter.ImgEntity
import com.tormeria.feature.wkvideo.adapter.SelectImgAdapter
import com.tormeria.feature.wkvideo.databinding.ActivityVideoComplaintBinding
import com.tormeria.feature.wkvideo.util.CustomToast
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr

/**
 * 举报：补充材料页. VideoReportActivity opens it for a report type that needs proof: the pictures
 * picked here go with the report, and RESULT_OK tells the report screen it was sent.
 */
class VideoComplaintActivity : BaseActivity<WKVideoViewModel, ActivityVideoComplaintBinding>() {

    private val mCategoryId by lazy { intent.getIntExtra("categoryId", 0) }
    private val mPushId by lazy { intent.getIntExtra("pushId", 0) }
    private val mScene by lazy { intent.getStringExtra("scene") ?: "" }
    private val mReportType by lazy { intent.getStringExtra("reportType") ?: "" }

    private val selectedMedia = ArrayList<LocalMedia>()
    private val imgAdapter = SelectImgAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.reportTitleBar.setCallBack { finish() }
        mBinding.rvImg.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvImg.adapter = imgAdapter
        // The add button (an empty path) opens the picker with what is already chosen.
        imgAdapter.setOnItemClickListener { _, _, position ->
            if (imgAdapter.data[position].itemType == 0) {
                PictureSelectorUtil.selectPicMultiple(this, MAX_IMAGES, selectedMedia,
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            selectedMedia.clear()
                            result?.let { selectedMedia.addAll(it) }
                            showImages()
                        }

                        override fun onCancel() {}
                    })
            }
        }
        imgAdapter.setOnItemChildClickListener { _, _, position ->
            selectedMedia.removeAt(position)
            showImages()
        }
        mBinding.reportSummit.setOnClickListener {
            mViewModel.submitReport(mCategoryId, mPushId, mScene, mReportType, selectedMedia.toList())
            CustomToast.show(this, getString(com.tormeria.commonui.R.string.material_report_submitted))
            WKVideoEventMgr.reportEvent.post(true)
            setResult(RESULT_OK)
            finish()
        }
        showImages()
    }

    /** The chosen pictures, then the add button while fewer than MAX_IMAGES are chosen. */
    private fun showImages() {
        val items = selectedMedia.map { ImgEntity(it.availablePath) }.toMutableList()
        if (items.size < MAX_IMAGES) items.add(ImgEntity(""))
        imgAdapter.setList(items)
        mBinding.tvVideoComplaintMaterialNum.text = "${selectedMedia.size}/$MAX_IMAGES"
    }

    companion object {
        private const val MAX_IMAGES = 9
    }
}
