package com.tormeria.module.gpt.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One writing kind of the create page: [type] says which screen it opens, [classify] the tabs it
 * is listed under (a bitmask, see CreateViewModel), with its icon, title and description.
 */
data class CreateTypeEntity(
    val type: Int,
    val classify: Int,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val des: Int
)
