/*
 * Builds a shareable summary card for a course or a run plan from a CourseDetailBean passed in the
 * intent, filling in the user's name and avatar, the current time, kcal/minutes/grade figures, a
 * read count and a list of actions. initData asks the view model for a download URL, and
 * addObserve turns the result into a QR code on the card. Sharing, from either the title bar menu
 * or the button, snapshots the scroll view to a JPEG, reports the share through the view model,
 * and hands the file to the system share flow. When the view model reports that the share count
 * went up, the activity sets RESULT_OK.
 */
package com.tormeria.feature.course.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.king.zxing.util.CodeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.feature.course.adapter.CourseDetailShareAdapter
import com.tormeria.feature.course.adapter.RunActionAdapter
import com.tormeria.feature.course.bean.RunActionItemEntity
import com.tormeria.feature.course.databinding.ActivityCourseDetailShareBinding
import com.tormeria.feature.course.model.CourseShareViewModel

class CourseDetailShareActivity : BaseActivity<CourseShareViewModel, ActivityCourseDetailShareBinding >() {
    /**
     * Defaults to -1 when the "id" extra is missing, and that value is still passed to
     * increaseShare.
     */
    private val courseId by lazy {
        intent.getIntExtra("id", -1)
    }

    /**
     * A missing "bean" extra falls back to an empty CourseDetailBean, so the views still bind
     * instead of failing on null.
     */
    private val bean: CourseDetailBean by lazy {
        intent.getParcelableExtra<CourseDetailBean>("bean") ?: CourseDetailBean()
    }
    private val isCourse: Boolean by lazy {
        intent.getBooleanExtra("param_1", true) // 类型 true课程 false跑步
    }
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                share()
            }
        })

        mBinding.btnShare.setOnClickListener {
            share()
        }

        val user = UserDao.getUser()
        mBinding.tvUserName.text = user.nickname
        ImageUtil.loadImageWithCircleCrop(
            mBinding.ivAvatar,
            user.avatar
        )
        mBinding.tvTime.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy.MM.dd HH:mm"))
        // Each figure is put into its string resource, and the same value text is passed
        // separately to setSpannableStyle along with the full sentence; for grade 3 both strings
        // carry "L3".
        val kcal = String.format(getString(R.string.courseTrainKacl),bean.kcal.toString())
        val kcalSpannable = mViewModel.setSpannableStyle(kcal, bean.kcal.toString())
        val min = String.format(getString(R.string.courseTrainMin),bean.min.toString())
        val minSpannable = mViewModel.setSpannableStyle(min, bean.min.toString())
        val grade = String.format(getString(R.string.courseTrainGrade),"L"+bean.grade)
        val gradeSpannable = mViewModel.setSpannableStyle(grade, "L"+bean.grade)

        mBinding.tvCommentTopTitle.text = bean.name
        mBinding.tvKcal.text = kcalSpannable
        mBinding.tvMin.text = minSpannable
        mBinding.tvGrade.text = gradeSpannable
        // The formatted read count is drawn in the accent colour and followed by the plain suffix
        // text.
        SpanUtils.with(mBinding.tvReadCount)
            .append(bean.formatNum())
            .setForegroundColor(resources.getColor(R.color.color_F96623))
            .append(getString(R.string.course_tip_23))
            .create()
        // Course mode shows the action list as it is, while run mode flattens the periods into
        // typed rows for RunActionAdapter.
        if (isCourse) {
            mBinding.recyclerview.adapter = CourseDetailShareAdapter(bean.courseActionVOList)
        } else {
            val runActionAdapter = RunActionAdapter()
            mBinding.recyclerview.adapter = runActionAdapter
            val data = arrayListOf<RunActionItemEntity>()
            // 1 = period title row, 2 = action row
            bean.periodList?.takeIf { it.isNotEmpty() }?.forEach {
                data.add(RunActionItemEntity(1, it.type))
                it.actions.forEach { run ->
                    data.add(RunActionItemEntity(2, it.type ,run))
                }
            }
            runActionAdapter.setList(data)
        }
    }

    override fun initData() {
        mViewModel.downloadUrl()
    }

    override fun addObserve() {
        mViewModel.downloadUrlResult.observe(this){
            showQrCode(it)
        }
        mViewModel.increaseShareData.observe(this) {
            setResult(Activity.RESULT_OK)
        }
    }

    private fun share() {
        // The timestamp in the file name keeps repeated shares from overwriting each other's
        // image.
        val path =
            AppPath.getAppImageCache() + System.currentTimeMillis() + "_course_share.jpg"
        // The bitmap is saved before shareImage runs, so the file already exists when the share
        // target reads it; the QR only shows up if the URL arrived before the snapshot.
        com.blankj.utilcode.util.ImageUtils.save(
            ImageUtils.getBitmapFromView(mBinding.nestedScrollView),
            path,
            Bitmap.CompressFormat.JPEG
        )
        mViewModel.increaseShare(courseId)
        ShareUtils.shareImage(this, path)
    }

    private fun showQrCode(url: String) {
        // The 80dp size is converted to pixels for the device density.
        val bitmap = CodeUtils.createQRCode(url, SizeUtils.dp2px(80f))
        mBinding.ivQr.setImageBitmap(bitmap)
    }

}
