/*
 * Bottom sheet that lets the user open a destination, given as latLng and title, in an installed
 * map app. getMapBean checks which of four apps are present and tags each with a fixed integer
 * code. initViews passes that list to SelectMapAdapter, and the code of the tapped row picks the
 * matching MapUtils launcher. When no app is found, it hands the last cached location and the
 * destination to a browser map instead and dismisses at once.
 */
package jiguang.chat.activity.fragment

import android.os.Bundle

import com.amap.api.maps.model.LatLng
import com.tormeria.common.base.BaseBottomDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.MapUtils
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.SelectMapAdapter
import com.tormeria.feature.friend.databinding.DialogBotSelectMapBinding

class SelectMapBotDialog(
    private val latLng: LatLng,
    val title: String
) : BaseBottomDialogFragment<NoViewModel, DialogBotSelectMapBinding>() {


    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }

        val mapBean = getMapBean()
        if (mapBean.isEmpty()) {
            LogUtils.e(TAG,"用户未安装任何地图")
            // No map app installed: fall back to the browser, starting from the last cached location
            LocationManager.Builder().build().getLastLocationByCache()?.let {
                // If no location is cached, the let block is skipped and no browser map opens, but
                // the dialog still dismisses below.
                val ll = LatLng(it.lat!!, it.lon!!)
                MapUtils.openBrowserMap(
                  context,ll,getString(R.string.j_friend_tip_116),latLng, title
                )
            }
            dismiss()
            // Returns before the adapter is created, so the list is never set up when no app is
            // installed.
            return
        }
        val adapter = SelectMapAdapter(mapBean)
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            val index = adapter.getItem(i)
            // first is the code given in getMapBean, not the row position. If only haveBaiduMap
            // passes, row 0 carries code 2 and calls openBaiduMap.
            when (index.first) {
                0 -> {
                    MapUtils.openGaodeMap(context, latLng, title)
                }

                1 -> {
                    MapUtils.openTentcentMap(context, latLng, title)
                }

                2 -> {
                    MapUtils.openBaiduMap(context,latLng, title)
                }

                3 -> {
                    MapUtils.openGoogleMap(context, latLng.latitude, latLng.longitude, title)
                }
            }

            // Dismisses after every tap, including one whose code matches no branch.
            dismiss()

        }
        mBinding.recyclerView.setAdapter(adapter)

    }


    /**
     * The checks run in a fixed order, so rows keep the order 0, 1, 2, 3 with absent apps left
     * out. These codes must stay in step with the when branches in initViews.
     */
    private fun getMapBean(): MutableList<Pair<Int, String>> {
        val list = mutableListOf<Pair<Int, String>>()
        if (MapUtils.haveGaodeMap(context)) {
            list.add(0 to getString(R.string.j_friend_tip_112))
        }
        if (MapUtils.haveTencentMap(context)) {
            list.add(1 to getString(R.string.j_friend_tip_113))
        }
        if (MapUtils.haveBaiduMap(context)) {
            list.add(2 to getString(R.string.j_friend_tip_114))
        }

        if (MapUtils.haveGoogleMap(context)) {
            list.add(3 to getString(R.string.j_friend_tip_115))
        }
        return list
    }

    /**
     * Together with the override below, this lets the back key and taps outside close the sheet.
     */
    override fun isCancelable(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

}
