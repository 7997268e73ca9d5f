/*
 * Shows one medal passed in through the "MedalListBean" intent extra, choosing between obtained
 * and not-obtained artwork and text by isObtain, and showing the date the medal was earned. The
 * title bar menu is shown when isObtain is 1 and ignored when it is 0; when used, it forwards the
 * same medal under the same key to the share route.
 */
package com.tormeria.feature.user.medal

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.network.entity.user.MedalItemModel
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.databinding.ActivityMedaldetailBinding
import java.io.Serializable

class MedalDetailActivity : BaseActivity<NoViewModel, ActivityMedaldetailBinding>() {

    /**
     * Read on first use inside initViews, so the activity must be started with a MedalItemModel
     * under this key, or the cast throws.
     */
    private val bean by lazy { intent.getSerializableExtra("MedalListBean") as MedalItemModel }

    override fun initViews() {
        BarUtils.setStatusBarLightMode(this, false)

        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                if (bean.isObtain == 0) {
                    return
                }
                share()
            }
        })
        mBinding.mTopBar.isShowMenu(bean.isObtain == 1)

        if (bean.isObtain == 1) {
            ImageUtil.load(mBinding.ivMedal, bean.colourBigImg)
        } else {
            ImageUtil.load(mBinding.ivMedal, bean.colourlessBigImg)
        }
        // Medals of type 1 take their date from the stored user's createTime instead of the
        // medal's own getTime.
        val time = if (bean.medalTypeId == 1) {
            UserDao.getUser().createTime
        } else {
            bean.getTime
        }
        // The time is in seconds and formatDateTime expects milliseconds, hence times(1000): 1,700
        // becomes 1,700,000.
        mBinding.tvTime.text =
            DateUtils.formatDateTime(
                context,
                time.times(1000),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
        // A zero time is still formatted above but hidden with INVISIBLE, which keeps the row's
        // space in the layout.
        if (time != 0L) {
            mBinding.tvTime.visibility = View.VISIBLE
        } else {
            mBinding.tvTime.visibility = View.INVISIBLE
        }
        mBinding.tvTitle.text = bean.medalName

        if (bean.isObtain == 1) {
            mBinding.tvContent.text = bean.gainContent
        } else {
            mBinding.tvContent.text = bean.lessGainContent
        }
    }

    private fun share() {
        val bundle = Bundle().apply {
            // Same key that MedalShareActivity reads back with getSerializableExtra.
            putSerializable("MedalListBean", bean as Serializable)
        }
        Navigator.start(context, "/userPage/medalShare", bundle)
    }

}
