/*
 * Shows a share card listing the medals passed in the intent extra "list", along with the user's
 * avatar, nickname, the current time and a fixed caption. MedalActivity.share builds that list
 * from obtained medals. The header is sized to a fixed aspect ratio of the available width. The
 * menu button snapshots the scroll view to a JPEG, shares it, reports integral tasks 3 and 9 as
 * done, and then closes the screen.
 */
package com.tormeria.feature.user.medal

import android.graphics.Bitmap

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.user.MedalItemModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.work.IntegralTaskBiz
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.user.adapter.MedalItemAdapter
import com.tormeria.feature.user.databinding.ActivityHonorlistshareBinding

//荣耀列表
class HonorListShareActivity : BaseActivity<BaseViewModel, ActivityHonorlistshareBinding>() {

    /**
     * The caller must supply the "list" extra; the first access happens in initViews, where the
     * cast runs.
     */
    private val list: MutableList<MedalItemModel> by lazy { intent.getSerializableExtra("list") as MutableList<MedalItemModel> }
    override fun initViews() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                val bitmap = ImageUtils.getBitmapFromView(mBinding.mNestedScrollView)
                val imgPath =
                    AppPath.getAppImageCache() + System.currentTimeMillis() + "_course_share.jpg"
                com.blankj.utilcode.util.ImageUtils.save(
                    bitmap,
                    imgPath,
                    Bitmap.CompressFormat.JPEG
                )
                ShareUtils.shareImage(
                    context, imgPath
                )
                // Both tasks are reported as soon as the share intent is launched, without waiting
                // for the share to complete.
                IntegralTaskBiz.integralTaskDone(3)
                IntegralTaskBiz.integralTaskDone(9)
                // Closes this card right after handing off the image, so the user returns to the
                // previous screen.
                finish()
            }

        })
        // The usable width is the window width minus 40dp.
        val windowWidth = UIHelper.getWindowWidth(this)-UIHelper.dp2px(40f)
        mBinding.mGridView.adapter= MedalItemAdapter(list)
        // Keeps a 634:288 ratio using integer division; a width of 1040px gives 1040*288/634 =
        // 472px, truncated.
        val height = windowWidth*288/634
        UIHelper.setViewSize(mBinding.rlTop, windowWidth, height)

        val user = UserDao.getUser()
        //头像
        ImageUtil.loadImageWithCircleCrop(mBinding.ivAvatar, user.avatar)
        //昵称
        mBinding.tvName.text = user.nickname

        mBinding.tvTime.text =
            DateUtil.toString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss")


        // Uses a fixed caption here, whereas the detail card shows a ranking from the intent.
        mBinding.tvNo.text = getString(R.string.tip74)


    }
}
