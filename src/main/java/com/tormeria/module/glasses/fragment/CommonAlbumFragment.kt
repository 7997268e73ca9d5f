/*
 * Shows one cover image with its key as the caption. A tap opens the album details screen with
 * every path the host activity holds for that key, set to autoplay. All values come from the
 * fragment's arguments. The host must be a GlassesAlbumActivity, because the click handler casts
 * to it.
 */
package com.tormeria.module.glasses.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.module.glasses.activity.store.GlassesAlbumActivity
import com.tormeria.module.glasses.activity.store.GlassesAlbumDetailsActivity
import com.tormeria.module.glasses.databinding.FragmentCommonBinding
import java.io.Serializable

class CommonAlbumFragment : BaseFragment<NoViewModel, FragmentCommonBinding>() {

    override fun initViews() {
        super.initViews()
        val path = arguments?.getString("path")
        val name = arguments?.getString("name")
        val mac = arguments?.getString("mac")
        val key = arguments?.getString("common_key")

        ImageUtil.load(mBinding.photoView, path)
        mBinding.tvDes.text = key
        mBinding.photoView.setOnClickListener {
            // key and the returned list are both force-unwrapped, so a missing common_key argument
            // or a null list crashes on tap.
            val listPath = (activity as GlassesAlbumActivity).getCommonAllData(key!!)
            LogUtils.e(TAG, " click " + listPath!!.size)
            Navigator.start(mContext, GlassesAlbumDetailsActivity::class.java, Bundle().apply {
                putString("mac", mac)
                putBoolean("isAutoPlay", true)
                // The list travels as a JSON string rather than as a list object.
                putSerializable("listPath", GsonUtils.toJson(listPath) as Serializable)
            })
        }
        // Posting to the main looper defers the resize until after the current initialization
        // pass.
        Handler(Looper.getMainLooper()).post {
            val width = UIHelper.getWindowWidth(mContext)
            // Integer division floors before the multiply, so a width of 1080 gives 1080/16 = 67,
            // then 67*9 = 603.
            val height = (width / 16) * 9
            UIHelper.setViewSize(mBinding.photoView, width, height)
        }
    }

}
