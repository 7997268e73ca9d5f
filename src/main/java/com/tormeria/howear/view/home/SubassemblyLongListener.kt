/*
 * Callbacks for clicks on a SubassemblyEntity; a long click also passes the view, which may be
 * null.
 */
package com.tormeria.howear.view.home

import android.view.View
import com.tormeria.common.network.entity.other.SubassemblyEntity

interface SubassemblyLongListener {
    fun onLongClickSubViewAction(shareInfo: SubassemblyEntity, longClickView: View?)
    fun onClickSubViewAction(key: SubassemblyEntity)
}
