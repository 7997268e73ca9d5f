/*
 * Builds the custom dial menu: each card opens a dial editor activity with the last device MAC in
 * its bundle. DeviceDao.isSupport feature codes decide which cards stay visible. The device type
 * and support flags also pick the album card's text and target activity. loadData asks the view
 * model for banner ads, which arrive through adLiveData at showBanner, and the banner auto-plays
 * only between onStart and onStop. When the video card is shown, the fragment becomes the
 * SurfaceHolder callback, so a looping preview player exists only while that surface does.
 */
package com.tormeria.feature.device.dial

import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.BannerGlideImageLoader
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.databinding.FragmentCustomDialBinding
import com.tormeria.feature.device.dial.album.AlbumDialActivity
import com.tormeria.feature.device.dial.album.AlbumDialNewActivity
import com.tormeria.feature.device.dial.diy.DiyDialActivity
import com.tormeria.feature.device.dial.menuWallpaper.CustomMenuWallpaperActivity
import com.tormeria.feature.device.dial.module.ModuleDialActivity
import com.tormeria.feature.device.dial.puzzle.PuzzleDialActivity
import com.tormeria.feature.device.dial.ring.CustomRingActivity
import com.tormeria.feature.device.dial.video.VideoDialActivity
import com.tormeria.feature.device.viewModel.DialMarketViewModel
import java.io.Serializable

/**
 * 自定义表盘
 *
 */
class CustomizeDialFragment : BaseFragment<DialMarketViewModel, FragmentCustomDialBinding>(),
    SurfaceHolder.Callback {

    override fun initViews() {
        // The device type comes from getCurrentDeviceMac, while the click handlers below read
        // getLastDeviceMac.
        val mac = DeviceDao.getCurrentDeviceMac()
        val deviceType = DeviceLocalSupports.getDeviceType(mac)
        val needNewAlbum = deviceType == 1
        if (needNewAlbum) {
            mBinding.tvAlbumTitle.text = getString(R.string.dial_new_album_title_other)
            mBinding.tvAlbumDes.text = getString(R.string.dial_new_album_desc_other)
        }

        // This check runs after the type check, so when both apply the code 196 texts win; for
        // example, type 1 with support 196 shows the c_album strings.
        if (DeviceDao.isSupport(196)) {
            mBinding.tvAlbumTitle.text = getString(R.string.dial_c_album_title_other)
            mBinding.tvAlbumDes.text = getString(R.string.dial_c_album_desc_other)
        }

        mBinding.ivAlbum.setBackgroundResource(com.tormeria.feature.device.R.drawable.img_album_en)
        mBinding.ivModule.setBackgroundResource(com.tormeria.feature.device.R.drawable.img_module_en)
        mBinding.ivMenu.setBackgroundResource(com.tormeria.feature.device.R.drawable.img_menu_en)

        mBinding.clAlbum.setOnClickListener {
            val deviceMac = DeviceDao.getLastDeviceMac()
            // An empty MAC makes the click do nothing, with no message; every card handler below
            // does the same.
            if (TextUtils.isEmpty(deviceMac)) return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("mac", deviceMac)
            if (needNewAlbum) {
                bundle.putString("title", getString(R.string.dial_new_album_title_other))
            }

            // This uses the same override order as initViews, so the title passed on matches the
            // label on the card.
            if (DeviceDao.isSupport(196)) {
                bundle.putString("title", getString(R.string.dial_c_album_title_other))
            }

            // Code 136 selects AlbumDialNewActivity and anything else falls back to
            // AlbumDialActivity, regardless of device type.
            if (DeviceDao.isSupport(136)) {
                Navigator.start(mContext, AlbumDialNewActivity::class.java, bundle)
            } else {
                Navigator.start(mContext, AlbumDialActivity::class.java, bundle)
            }

        }

        mBinding.clModule.setOnClickListener {
            val deviceMac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(deviceMac)) return@setOnClickListener
            // Only the mac key is passed, unlike the album card, which may also pass a title.
            val bundle = bundleOf("mac" to deviceMac)
            Navigator.start(mContext, ModuleDialActivity::class.java, bundle)
        }

        mBinding.clPuzzle.setOnClickListener {
            val deviceMac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(deviceMac)) return@setOnClickListener
            val bundle = bundleOf("mac" to deviceMac)
            Navigator.start(mContext, PuzzleDialActivity::class.java, bundle)
        }

        mBinding.clMenu.setOnClickListener {
            val deviceMac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(deviceMac)) return@setOnClickListener
            val bundle = bundleOf("mac" to deviceMac)
            Navigator.start(mContext, CustomMenuWallpaperActivity::class.java, bundle)
        }

        mBinding.clPersonalRing.setOnClickListener {
            val deviceMac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(deviceMac)) return@setOnClickListener
            val bundle = bundleOf("mac" to deviceMac)
            Navigator.start(mContext, CustomRingActivity::class.java, bundle)
        }

        mBinding.clVideo.setOnClickListener {
            val deviceMac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(deviceMac)) return@setOnClickListener
            val bundle = bundleOf("mac" to deviceMac)
            Navigator.start(mContext, VideoDialActivity::class.java, bundle)
        }

        mBinding.clDiy.setOnClickListener {
            val deviceMac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(deviceMac)) return@setOnClickListener
            val bundle = bundleOf("mac" to deviceMac)
            Navigator.start(mContext, DiyDialActivity::class.java, bundle)
        }

        // The album card stays visible if either code 36 or code 136 is supported; for example,
        // with only 36 the card shows and the click opens AlbumDialActivity.
        if (!DeviceDao.isSupport(36) && !DeviceDao.isSupport(136)) {
            mBinding.clAlbum.visibility = View.GONE
        }

        if (!DeviceDao.isSupport(137)) {
            mBinding.clModule.visibility = View.GONE
        }

        if (!DeviceDao.isSupport(140)) {
            mBinding.clPuzzle.visibility = View.GONE
        }

        if (!DeviceDao.isSupport(157)) {
            mBinding.clMenu.visibility = View.GONE
        }

        if (!DeviceDao.isSupport(167)) {
            mBinding.clPersonalRing.visibility = View.GONE
        }

        if (!DeviceDao.isSupport(242)) {
            mBinding.clDiy.visibility = View.GONE
        }

        // The surface callback is registered only here, so the preview MediaPlayer is never
        // created when code 184 is unsupported.
        if (DeviceDao.isSupport(184)) {
            mBinding.clVideo.visibility = View.VISIBLE
            mBinding.ivVideo.holder.addCallback(this)
        } else {
            mBinding.clVideo.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // This is paired with stopAutoPlay in onStop, so the banner does not rotate while the
        // fragment is not started.
        mBinding.banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBinding.banner.stopAutoPlay()
    }

    override fun loadData() {
        super.loadData()
        // Requests ads with the argument 28; results come back through adLiveData, which is
        // observed in addObserve.
        mViewModel.getBannerAd(28)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.adLiveData.observe(this) {
            showBanner(it)
        }
    }

    /**
     * 展示广告
     */
    private fun showBanner(data: List<BannerAdModel>?) {
        // Null or empty data hides the card and returns, so the data!! in the click listener below
        // only ever sees a non-empty list.
        if (CollectionUtils.isEmpty(data)) {
            mBinding.cardBanner.visibility = View.GONE
            return
        }

        mBinding.cardBanner.visibility = View.VISIBLE
        // URLs keep the order of data, so banner position i maps back to data[i] in the click
        // listener.
        val urls = ArrayList<String>()
        if (data != null) {
            for (model in data) {
                urls.add(model.img)
            }
        }

        mBinding.banner.setImages(urls).setImageLoader(
            BannerGlideImageLoader()
        ).setOnBannerListener { i ->
            val model = data!![i]
            val bundle = Bundle()
            bundle.putSerializable("model", model.jumpVo as Serializable?)
            // The item's jumpVo is handed to the /appPage/transfer route under the key model.
            Navigator.start(mContext, "/appPage/transfer", bundle)
        }.start()
    }

    /**
     * This is non-null only between surfaceCreated and surfaceDestroyed.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun surfaceCreated(holder: SurfaceHolder) {
        LogUtils.d(TAG, "surfaceCreated")
        // MediaPlayer.create returns null when the resource cannot be prepared, in which case the
        // let block is skipped and nothing plays.
        mediaPlayer = MediaPlayer.create(mContext, R.raw.ic_video_dial)
        mediaPlayer?.let {
            it.isLooping = true
            // Output is drawn onto this holder's surface, so playback is tied to the video view's
            // lifetime.
            it.setDisplay(holder)
            it.start()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LogUtils.d(TAG, "surfaceDestroyed")
        // The player is stopped, released and cleared, so the next surfaceCreated builds a fresh
        // player instead of reusing a released one.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
