/*
 * Builds a shareable summary card of a breathing session from five intent extras, and the menu
 * button saves that card as an image and passes it to the share utility. initViews fills the card:
 * it rotates the cover through the passed URL list and shows the current user's name and avatar
 * and today's date. It also shows three figures, each drawn as a large number followed by a small
 * unit. share() captures the card exactly as it is currently drawn.
 */
package com.tormeria.feature.health.fatigue.activity

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.health.databinding.ActivityBreathTrainShareBinding
import com.tormeria.feature.health.fatigue.viewModel.BreathTrainMainViewModel

class BreathTrainShareActivity : BaseActivity<BreathTrainMainViewModel, ActivityBreathTrainShareBinding>() {
    /**
     * Extras are read lazily on first use, and missing int extras read as 0.
     */
    private val title by lazy { intent.getStringExtra("param_1") }
    private val duration by lazy { intent.getIntExtra("param_2", 0) }
    private val frequency by lazy { intent.getIntExtra("param_3", 0) }
    private val totalDuration by lazy { intent.getIntExtra("param_4", 0) }
    private val coverUrls by lazy { intent.getSerializableExtra("param_5") as ArrayList<String> }

    override fun initViews() {
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                share()
            }
        })

        // Load covers other than the one stored last time and remember the one shown
        val s = SPStaticUtils.getString("breath_share_cover_url")
        // The URL after the stored one in the list (wrapping to the first) is loaded and stored,
        // so covers rotate in turn. If that URL equals the stored value, no cover is loaded.
        if (coverUrls.isNotEmpty()) {
            // Example with [a, b, c]: a stored b gives index 2, so c. A stored c wraps to a. A
            // stored value not in the list gives indexOf -1, so a is used.
            val next = coverUrls[(coverUrls.indexOf(s) + 1) % coverUrls.size]
            if (s != next) {
                ImageUtil.load(mBinding.ivCover, next)
                SPStaticUtils.put("breath_share_cover_url", next)
            }
        }

        UserDao.getUser()?.apply {
            mBinding.tvName.text = nickname
            ImageUtil.loadImageWithCircleCrop(mBinding.ivHead, avatar)
        }

        mBinding.tvTitle.text = title
        mBinding.tvDate.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM/dd"))

        SpanUtils.with(mBinding.tvBoutLeft)
            .append(duration.toString()).setFontSize(26, true)
            .append(getString(R.string.min)).setFontSize(12, true)
            .create()

        SpanUtils.with(mBinding.tvBout)
            .append(frequency.toString()).setFontSize(26, true)
            .append(getString(R.string.ke_21_8_18_2)).setFontSize(12, true)
            .create()

        // Shown as whole minutes after integer division by 60, so 150 shows as 2.
        SpanUtils.with(mBinding.tvBoutRight)
            .append((totalDuration / 60).toString()).setFontSize(26, true)
            .append(getString(R.string.min)).setFontSize(12, true)
            .create()
    }

    private fun share() {
        val s = mBinding.clRoot
        val bitmap = ImageUtils.view2Bitmap(s)
        // The millisecond timestamp in the file name keeps each shared image separate in the image
        // cache.
        val path = AppPath.getAppImageCache() + System.currentTimeMillis() + "_breath_share.png"
        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG)
        ShareUtils.shareImage(context, path)
    }


}
