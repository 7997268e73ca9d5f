/*
 * Holds one home feed menu card: display text, an image URL, an optional jump action that defaults
 * to null, and experiment identifiers.
 */
package com.tormeria.howear.model.domain.feedmenu.entity

import com.tormeria.common.network.entity.opts.OptsJumpModel

data class FeedMenuDomainEntity(
    val title: String,
    val description: String,
    val imageUrl: String,
    val jumpAction: OptsJumpModel? = null,
    val experiment_Id : String,//实验id
    val experiment_name : String//实验名称
)
