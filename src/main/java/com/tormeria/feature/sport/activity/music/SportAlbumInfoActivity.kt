/*
 * Shows album details for the album id passed in the intent by opening an AlbumDetailsDialog over
 * this screen; when the extra is missing the id falls back to 0.
 */
package com.tormeria.feature.sport.activity.music

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.databinding.ActivityEmptyBinding
import com.tormeria.feature.sport.dialog.AlbumDetailsDialog

class SportAlbumInfoActivity : BaseActivity<BaseViewModel, ActivityEmptyBinding>() {

    private val albumId by lazy {
        intent.getLongExtra("albumId", 0L)
    }

    override fun initData() {
        AlbumDetailsDialog().apply {
            setAlbumId(this@SportAlbumInfoActivity.albumId)
        }.show(supportFragmentManager, "AlbumDetailsDialog")
    }

}
