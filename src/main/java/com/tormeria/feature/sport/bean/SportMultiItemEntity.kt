package com.tormeria.feature.sport.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the sport list: the totals header (itemType 0) or a month (itemType -1).
 */
class SportMultiItemEntity(override val itemType: Int, val data: SportListBean) : MultiItemEntity
