/*
 * Builds a shareable training card on top of the parent share screen. It hides the play button and
 * shows a background picker. The first picker entry is a camera icon, followed by thumbnails from
 * the view model. Tapping the icon opens a single-image chooser, and tapping any other entry loads
 * the matching big image as the background. Sharing renders clShare to a PNG, saves it to the
 * image cache, shares it and logs an event.
 */
package com.tormeria.feature.course.fragment

import android.graphics.Bitmap
import android.view.View

import com.blankj.utilcode.util.ImageUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.course.adapter.CourseShareBgAdapter
import com.tormeria.feature.course.databinding.FragmentCourseShapeVideoBinding
import com.tormeria.feature.course.model.CourseSportShareViewModel

class CSportShareCardFragment :
    CSportShareVideoFragment<CourseSportShareViewModel, FragmentCourseShapeVideoBinding>() {

    private val mAdapter = CourseShareBgAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.btnPlay.visibility = View.INVISIBLE
        mBinding.llBg.visibility = View.VISIBLE
        mBinding.recyclerview.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                selectImg()
            } else {
                // Entry 0 is the camera icon, so the positions of the thumbnails are shifted by
                // one. Position 3 maps to bigImg[2], which assumes that smallImg and bigImg are in
                // the same order.
                val bg = mViewModel.imagesData.value!!.bigImg[position - 1]
                ImageUtil.load(mBinding.ivBg, bg)
            }
        }
    }

    private fun selectImg() {
        PictureSelectorUtil.selectPicSingle(requireActivity(), null, object :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first picked item's realPath is used as the new background.
                val img = result?.get(0)?.realPath
                ImageUtil.load(mBinding.ivBg, img)
            }

            override fun onCancel() {}
        })
    }

    override fun lazyLoadData() {
        // The result arrives through imagesData, and the observer in addObserve fills the picker.
        mViewModel.getImages(bean.shareImg)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.imagesData.observe(this) {
            val list = ArrayList<Any>()
            // The camera drawable is placed first so that position 0 means "choose own picture".
            list.add(R.drawable.ic_carema)
            list.addAll(it.smallImg)
            mAdapter.setNewInstance(list)
        }
    }

    override fun share() {
        val bitmap = ImageUtils.view2Bitmap(mBinding.clShare)
        //生成图片
        val shareFilePath = AppPath.getAppImageCache() + System.currentTimeMillis() + "_temp_share.png"
        // The bitmap is written before shareImage is called, so the shared path points at an
        // existing file.
        ImageUtils.save(bitmap, shareFilePath, Bitmap.CompressFormat.PNG)
        ShareUtils.shareImage(requireContext(), shareFilePath)
        // An actionType of 0 logs the training-card event, and any other value logs the
        // end-of-training card event.
        if (bean.actionType == 0) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_TRAINING_CARD_SHARE)
        } else {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_TRAIN_END_CARD_SHARE)
        }
    }
}
