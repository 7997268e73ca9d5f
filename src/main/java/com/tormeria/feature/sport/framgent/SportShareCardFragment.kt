/*
 * Builds a shareable sport summary card from a SportData assigned before the views are set up,
 * filling in duration, calories, distance, pace or speed, the sport name with its start date, and
 * the user's avatar and name. A horizontal grid shows a camera entry followed by background images
 * loaded by the view model. Tapping an image swaps the card background and moves the selection
 * highlight, while the camera entry opens a single-image picker. share() renders the card to a
 * bitmap, saves it as a timestamped JPEG and passes the path to the share utility.
 */
package com.tormeria.feature.sport.framgent

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.health.StepShareBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.ShareView
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.health.StepShareAdapter
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.databinding.FragmentSportShareCardBinding
import com.tormeria.feature.sport.utils.SportUtils
import com.tormeria.feature.sport.viewmodel.SportShareViewModel

import androidx.recyclerview.widget.GridLayoutManager

import java.text.SimpleDateFormat

class SportShareCardFragment : BaseFragment<SportShareViewModel, FragmentSportShareCardBinding>(), ShareView {
    private val mAdapter = StepShareAdapter()

    /**
     * Being lateinit, it must be assigned before initViews runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sportData: SportData

    override fun initViews() {
        super.initViews()
        // When getUnit returns 1, the metric conversion flags and unit strings are chosen below.
        val isMetric = UnitConvertUtils.getUnit() == 1
        mBinding.tvTimeValue.text = SportUtils.formatDate(sportData.duration)
        mBinding.tvCalorieValue.text = NumberUtils.formatNumberToInt(sportData.kcal).toString()
        // The distance is divided by 1000 before Km2Mile, so 5230 becomes 5.23, and the result is
        // formatted with 2 as the precision argument.
        mBinding.tvDistanceValue.text = NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(sportData.distance / 1000f), 2)

        // this sport category shows average speed instead of pace
        if (SportTypeHelp.getSportCategoryID(sportData.type) == 1003) {
            mBinding.tvPaceTitle.text = getString(R.string.sport_speed)
            mBinding.tvPaceValue.text =
                NumberUtils.formatNumberToStr(SportUtils.speedConversion(sportData.otherEntity.averageSpeed, isMetric, true), 2)
            mBinding.tvPaceUnit.text = getString(if (isMetric) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi)
        } else {
            mBinding.tvPaceValue.text =
                SportUtils.formatPace(SportUtils.paceConversion(sportData.otherEntity.averagePace, isMetric, false))
            mBinding.tvPaceUnit.text = getString(if (isMetric) R.string.sport_gongli else R.string.sport_yingli)
        }

        val stepName = mContext.getString(SportTypeHelp.getSportIdName(sportData.type))

        val sdf = SimpleDateFormat("MM/dd")
        // startTime is multiplied by 1000 because format treats a Number as epoch milliseconds, so
        // 1700000000 seconds becomes 1700000000000 ms.
        val stepDate = sdf.format(sportData.startTime * 1000L)

        mBinding.tvTypeTime.text = "$stepName $stepDate"
        mBinding.tvDistanceUnit.text = getString(if (isMetric) R.string.unit_gongli else R.string.mile)

        initUser()

        // Two rows that scroll sideways.
        mBinding.recyclerview.layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false)
        mBinding.recyclerview.adapter = mAdapter
        // first item is the camera entry for picking a local image
        mAdapter.addData(R.drawable.ic_step_camera)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == 0) {
                selectImg()
                return@setOnItemClickListener
            }
            // Adapter position 0 holds the camera drawable, so image data is offset by one, and
            // position 3 reads imagesData[2].
            val img = mViewModel.imagesData.value!![position - 1].img
            ImageUtil.load(mBinding.ivBg, img)

            // The previous selection is cleared first so that only one detail bean is highlighted
            // at a time.
            mAdapter.data.firstOrNull { it is StepShareBean.StepShareDetailBean && it.select }?.let { oldBean ->
                val detailBean = oldBean as StepShareBean.StepShareDetailBean
                detailBean.select = false
                val oldIndex = mAdapter.data.indexOf(detailBean)
                mAdapter.notifyItemChanged(oldIndex, oldIndex)
            }

            (mAdapter.data[position] as StepShareBean.StepShareDetailBean).select = true
            mAdapter.notifyItemChanged(position, position)

        }
    }

    private fun selectImg() {
        PictureSelectorUtil.selectPicSingle(activity, null,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    // Only the first picked item is used, and the grid's highlighted item is left
                    // unchanged.
                    ImageUtil.load(mBinding.ivBg, result?.get(0)?.realPath)
                }

                // Cancelling keeps the current background.
                override fun onCancel() {

                }
            })
    }

    private fun initUser() {
        val user = UserDao.getUser()
        // With no stored user, the avatar and name keep their layout defaults.
        user?.let {
            ImageUtil.loadImageWithCircleCrop(mBinding.ivUserAvatar, it.avatar)
            mBinding.tvUserName.text = it.nickname
        }
    }

    override fun loadData() {
        super.loadData()
        // The resulting imagesData emission is handled in addObserve.
        mViewModel.getImages()
    }

    override fun addObserve() {
        super.addObserve()
        // Every emission is appended after the existing items, and the first bean already marked
        // selected becomes the initial background.
        mViewModel.imagesData.observe(this) {
            mAdapter.addData(it)
            val list = it.filter { bean -> bean.select }
            if (list.isNotEmpty())
                ImageUtil.load(mBinding.ivBg, list.get(0).img)
        }
    }

    override fun share() {
        // Captures shareLayout as currently drawn, including whichever background was chosen.
        val bitmap = ImageUtils.getBitmapFromView(mBinding.shareLayout)
        val path = ImageUtils.saveBitMap(bitmap, "${System.currentTimeMillis()}.jpg")
        ShareUtils.shareImage(context, path)
    }
}
