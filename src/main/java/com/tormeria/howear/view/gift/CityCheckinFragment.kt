/*
 * Shows the city check-in list, with a ChinaMapView header as row 0 and one progress card per city
 * below it, all fed by the cityList LiveData of the activity-scoped GiftRewardViewModel. The
 * fragment asks the view model to load the list when its view is created, on every resume and on
 * swipe-to-refresh. Each emission stops the refresh spinner, hands the list to the adapter and
 * reports an exposure with the city count. The adapter keeps the last bound map view so setData
 * can update it directly, and tapping a card opens CityDetailActivity with the city's id under
 * "cityId".
 */
package com.tormeria.howear.view.gift

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tormeria.common.network.entity.gift.CityInfo
import com.tormeria.howear.R

/**
 * 城市打卡 Fragment
 * 中国地图 + 城市列表（进度条）
 * 点击卡片 → 跳转 CityDetailActivity
 */
class CityCheckinFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so any fragment of that activity using activityViewModels
     * gets this same instance and its cityList.
     */
    private val viewModel: GiftRewardViewModel by activityViewModels()

    /**
     * Created with the fragment, before any view exists; the lambda reads context only at click
     * time, when the fragment is attached.
     */
    private val adapter = CityListAdapter { city ->
        // 跳转城市详情 Activity
        val intent = Intent(context, CityDetailActivity::class.java)
        intent.putExtra("cityId", city.id)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_city_checkin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SwipeRefreshLayout
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Only triggers a reload; the spinner is cleared by the cityList observer below when new
        // data arrives.
        swipeRefresh.setOnRefreshListener {
            viewModel.loadCityList()
        }

        val rvCities = view.findViewById<RecyclerView>(R.id.rvCities)
        rvCities.layoutManager = LinearLayoutManager(context)
        rvCities.adapter = adapter

        // 观察城市打卡列表数据
        viewModel.cityList.observe(viewLifecycleOwner) { cities ->
            swipeRefresh.isRefreshing = false
            // The observer is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed and re-added on the next onViewCreated.
            adapter.setData(cities)
            // 上报：城市打卡列表曝光
            GiftTracker.cityListExposure(cities.size)
        }

        viewModel.loadCityList()
    }

    override fun onResume() {
        super.onResume()
        // 每次页面可见时重新拉取城市打卡数据
        viewModel.loadCityList()
    }

    class CityListAdapter(
        private val onClick: (CityInfo) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var data = emptyList<CityInfo>()
        /**
         * Null until row 0 has been bound at least once; after that setData pushes new cities into
         * the map without waiting for a rebind.
         */
        private var mapView: ChinaMapView? = null

        companion object {
            const val TYPE_MAP = 0
            const val TYPE_CITY = 1
        }

        fun setData(list: List<CityInfo>) {
            data = list
            mapView?.setCities(list)
            // A full refresh, because the header and every card may change.
            notifyDataSetChanged()
        }

        /**
         * One extra row for the map header, so an empty list still shows the map.
         */
        override fun getItemCount() = data.size + 1

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) TYPE_MAP else TYPE_CITY
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_MAP) {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_china_map_header, parent, false)
                MapVH(v)
            } else {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_city_card, parent, false)
                CityVH(v)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MapVH) {
                mapView = holder.chinaMapView
                holder.chinaMapView.setCities(data)
            } else if (holder is CityVH) {
                // Shifts past the header row, e.g. adapter position 3 reads data[2].
                val city = data[position - 1]
                holder.tvCityName.text = city.name
                holder.tvReward.text = "${city.reward_amount.toInt()}积分"
                holder.tvProgress.text = "${city.checked_points}/${city.total_points}"
                // The floor of 1 keeps the bar's max valid when total_points is 0, so 0/0 shows an
                // empty bar.
                holder.progressBar.max = city.total_points.toInt().coerceAtLeast(1)
                holder.progressBar.progress = city.checked_points.toInt()

                // 城市剪影图片
                if (city.image_url.isNotEmpty()) {
                    // 8dp converted to pixels, e.g. density 3.0 gives 24px.
                    val cornerRadius = (8 * holder.itemView.context.resources.displayMetrics.density).toInt()
                    Glide.with(holder.itemView.context)
                        .load(city.image_url)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(cornerRadius)))
                        .into(holder.ivCityImage)
                }
                // Set again on every bind so a recycled holder reports the city it currently
                // shows.
                holder.itemView.setOnClickListener { onClick(city) }
            }
        }

        class MapVH(view: View) : RecyclerView.ViewHolder(view) {
            val chinaMapView: ChinaMapView = view.findViewById(R.id.chinaMapView)
        }

        class CityVH(view: View) : RecyclerView.ViewHolder(view) {
            val ivCityImage: ImageView = view.findViewById(R.id.ivCityImage)
            val tvCityName: TextView = view.findViewById(R.id.tvCityName)
            val tvReward: TextView = view.findViewById(R.id.tvReward)
            val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
            val tvProgress: TextView = view.findViewById(R.id.tvProgress)
        }
    }
}
