/*
 * Callback for adding or removing a sub-view described by a SubassemblyEntity.
 */
package com.tormeria.howear.view.newui

import com.tormeria.common.network.entity.other.SubassemblyEntity

interface SubassemblyListener {

    fun onAddSubViewAction(info : SubassemblyEntity)

    fun onDelSubViewAction(info : SubassemblyEntity)

}
