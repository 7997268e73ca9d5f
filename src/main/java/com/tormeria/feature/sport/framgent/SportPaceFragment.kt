package com.tormeria.feature.sport.framgent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.SportData
import com.tormeria.feature.sport.adapter.SportPaceAdapter

/**
 * The sport details' pace section: the record's pace of each kilometre, or of each mile where the
 * user counts in miles and the record has them.
 */
class SportPaceFragment : Fragment() {
    lateinit var sportData: SportData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inMiles = UnitConvertUtils.getUnit() != 1 && sportData.milePaceList.isNotEmpty()
        val adapter = SportPaceAdapter()
        adapter.setData(
            if (inMiles) sportData.milePaceList else sportData.paceList,
            UIHelper.getWindowWidth(requireContext()) - UIHelper.dp2px(104f),
            if (inMiles) 1609f else 1000f,
            sportData.type
        )
        return RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
    }
}
