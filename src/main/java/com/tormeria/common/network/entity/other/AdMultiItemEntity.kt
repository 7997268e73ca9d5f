package com.tormeria.common.network.entity.other

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tormeria.common.network.entity.opts.BannerAdModel

/**
 * A banner ad as a row of a list that mixes kinds of rows (itemType says which).
 */
class AdMultiItemEntity(override val itemType: Int, val data: BannerAdModel) : MultiItemEntity
