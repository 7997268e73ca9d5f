package com.tormeria.feature.sport.activity.music

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.databinding.ActivityEmptyBinding
import com.tormeria.feature.sport.dialog.AlbumListDialog

/**
 * The sport music albums (the sport screen's music buttons open it): the host of AlbumListDialog,
 * which finishes this screen when it closes.
 */
class SportAlbumListActivity : BaseActivity<BaseViewModel, ActivityEmptyBinding>() {

    override fun initData() {
        AlbumListDialog().show(supportFragmentManager, "AlbumListDialog")
    }
}
