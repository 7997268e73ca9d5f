package com.tormeria.howear.view.home.card

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tormeria.common.network.entity.opts.HomeOptCardModel
import com.tormeria.commponent.module.data.HealthData

/**
 * One card of the home health list: [dataType] is the card's health type (step, heart, sleep ...),
 * [type] the layout it is shown in (the adapter's view type), [entity] the data it shows and
 * [otherEntity] the operation card that an ad card (type 15) carries.
 */
class HealthMultiItemEntity @JvmOverloads constructor(
    var dataType: Int,
    var type: Int,
    var entity: MutableList<HealthData> = arrayListOf(),
    var otherEntity: HomeOptCardModel? = null
) : MultiItemEntity {

    override val itemType: Int
        get() = type
}
