/*
 * Shows one city's check-in points, grouped under their group rewards, and lets the user check in
 * at a point using the device location. onCreate reads the city id, binds observers on the view
 * model and asks it to load the city detail, and each emitted detail re-renders the header and
 * rebuilds the adapter's flat list. Tapping an unchecked point goes onCheckin, then a
 * location-permission check, then getLocationAndCheckin, then viewModel.checkin. A successful
 * check-in reloads the city detail, which refreshes every row. pendingPointId carries the tapped
 * point across the permission dialog.
 */
package com.tormeria.howear.view.gift

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.gift.CheckinPointInfo
import com.tormeria.common.network.entity.gift.GroupRewardInfo
import com.tormeria.howear.R

class CityDetailActivity : AppCompatActivity() {

    private val viewModel: GiftRewardViewModel by viewModels()
    /**
     * Defaults to 0 when the intent has no "cityId" extra. The same id is used for the first load
     * and for the reload after each successful check-in.
     */
    private var cityId: Long = 0
    /**
     * Built with the activity, so its tap callback always routes to this activity's onCheckin.
     */
    private val groupedAdapter = GroupedPointAdapter { point ->
        onCheckin(point)
    }
    /**
     * Holds the id of the point tapped while permission was missing, and 0 means none. It holds
     * only one id, so a second tap before the result overwrites the first.
     */
    private var pendingPointId = 0L
    /**
     * Both permissions are requested together, but onCheckin checks only fine location before
     * going on.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_detail)

        cityId = intent.getLongExtra("cityId", 0)
        val cityNameFromIntent = intent.getStringExtra("cityName") ?: ""
        GiftTracker.cityDetailEnter(cityId, cityNameFromIntent)

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }

        val rvPoints = findViewById<RecyclerView>(R.id.rvPoints)
        rvPoints.layoutManager = LinearLayoutManager(this)
        rvPoints.adapter = groupedAdapter

        // Every emission rewrites all header views and replaces the whole adapter list, including
        // the emission from a reload after check-in.
        viewModel.cityDetail.observe(this) { detail ->
            findViewById<TextView>(R.id.tvToolbarTitle).text = detail.name
            findViewById<TextView>(R.id.tvCityName).text = detail.name
            findViewById<TextView>(R.id.tvDescription).text = detail.description
            // The reward amount is truncated by toInt, so 15.9 shows as 15.
            findViewById<TextView>(R.id.tvReward)
                .text = "地标打卡+10分，全完成再+${detail.reward_amount.toInt()}分"
            val total = detail.total_points
            findViewById<TextView>(R.id.tvProgress)
                .text = "${detail.checked_points}/$total"
            // With an empty URL no load is started, so the image view keeps whatever it showed
            // before.
            if (detail.image_url.isNotEmpty()) {
                Glide.with(this).load(detail.image_url).into(findViewById<ImageView>(R.id.ivCityImage))
            }
            // Null lists become empty. With no group rewards, the adapter lists the points flat,
            // with no headers.
            groupedAdapter.setGroupedData(
                detail.points ?: emptyList(),
                detail.group_rewards ?: emptyList()
            )
        }

        // The result value is not read. The toast always says +10, and the reload brings the new
        // checked states and progress.
        viewModel.checkinResult.observe(this) { result ->
            Toast.makeText(this, "打卡成功! +10积分", Toast.LENGTH_SHORT).show()
            viewModel.loadCityDetail(cityId)
        }

        viewModel.checkinError.observe(this) { error ->
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        }

        viewModel.loadCityDetail(cityId)
    }

    /**
     * Already-checked points stop here. The adapter also disables their button, so this branch
     * matters only if a stale row calls in.
     */
    private fun onCheckin(point: CheckinPointInfo) {
        if (point.checked) {
            Toast.makeText(this, "该点位已打卡", Toast.LENGTH_SHORT).show()
            return
        }
        // If fine location is missing, the point is remembered and both permissions are requested
        // under code 1001, which onRequestPermissionsResult matches.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            pendingPointId = point.id
            ActivityCompat.requestPermissions(this, locationPermissions, 1001)
            return
        }
        Toast.makeText(this, "正在获取位置...", Toast.LENGTH_SHORT).show()
        getLocationAndCheckin(point.id)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only grantResults[0] is tested, which is fine location because it is first in
        // locationPermissions. A grant of coarse alone is therefore treated as a denial.
        if (requestCode == 1001 &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The guard skips the check-in when no tap is pending. Resetting the id to 0 keeps a
            // later grant from checking the same point in again.
            if (pendingPointId > 0) {
                getLocationAndCheckin(pendingPointId)
                pendingPointId = 0
            }
        } else {
            // After a denial, the user is sent to system settings only when a permission can no
            // longer be asked for through the dialog. Otherwise they get a hint to try again.
            if (shouldOpenAppSettings()) {
                Toast.makeText(this, "定位权限已被禁用，请到系统设置开启", Toast.LENGTH_SHORT).show()
                openAppSettings()
            } else {
                Toast.makeText(this, "需要定位权限才能打卡", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A permission counts as blocked when it is not granted and no rationale should be shown,
     * which is the state after the user has refused with "don't ask again". The method returns
     * true if either location permission is in that state.
     */
    private fun shouldOpenAppSettings(): Boolean {
        val fineDenied = ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
            && !ActivityCompat.shouldShowRequestPermissionRationale(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseDenied = ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
            && !ActivityCompat.shouldShowRequestPermissionRationale(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        return fineDenied || coarseDenied
    }

    /**
     * Opens this app's details page in system settings, addressed by a package: URI built from
     * packageName.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    /**
     * The lint warning is suppressed because the only callers reach here after fine location has
     * been checked or granted.
     */
    @Suppress("MissingPermission")
    private fun getLocationAndCheckin(pointId: Long) {
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager

        // A cached GPS fix is preferred and a cached network fix is the fallback. Either one is
        // sent as is, and the method returns without starting live updates.
        val lastGps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        val bestLast = lastGps ?: lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

        if (bestLast != null) {
            viewModel.checkin(pointId, bestLast.latitude, bestLast.longitude)
            return
        }

        // With no cached fix, a live provider is picked, GPS first. If neither provider is
        // enabled, the user is told to turn on GPS and nothing is sent.
        val provider = when {
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            else -> {
                Toast.makeText(this, "请开启GPS定位", Toast.LENGTH_SHORT).show()
                return
            }
        }

        // The listener unregisters itself on its first fix, so one request produces at most one
        // check-in call.
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                lm.removeUpdates(this)
                viewModel.checkin(pointId, location.latitude, location.longitude)
            }
            override fun onStatusChanged(p: String?, s: Int, e: Bundle?) {}
            override fun onProviderEnabled(p: String) {}
            override fun onProviderDisabled(p: String) {}
        }
        // A minimum time of 0 and a minimum distance of 0 ask for updates as soon as the provider
        // has them.
        lm.requestLocationUpdates(provider, 0, 0f, listener)
        // After 5000 ms the listener is removed. If no fix came in that time, no check-in is sent
        // and no message is shown.
        window.decorView.postDelayed({ lm.removeUpdates(listener) }, 5000)
    }

    /**
     * Flattens points and group rewards into one list of header and point rows. Check-in taps are
     * handed back through onCheckin.
     */
    class GroupedPointAdapter(
        private val onCheckin: (CheckinPointInfo) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            const val TYPE_HEADER = 0
            const val TYPE_POINT = 1
        }

        sealed class Item {
            data class Header(val gr: GroupRewardInfo) : Item()
            data class Point(val pt: CheckinPointInfo) : Item()
        }

        private var items: List<Item> = emptyList()

        /**
         * Points are bucketed by point_group, and each reward group is followed by its points, in
         * the order of groups. Example: points A(g1), B(g2), C(g3) with groups [g1, g2] give
         * Header g1, A, Header g2, B, C. Points whose group has no reward go last in their
         * original order. A group repeated in groups lists its points under each header.
         */
        fun setGroupedData(points: List<CheckinPointInfo>, groups: List<GroupRewardInfo>) {
            val list = mutableListOf<Item>()
            if (groups.isNotEmpty()) {
                val groupMap = mutableMapOf<Int, MutableList<CheckinPointInfo>>()
                for (pt in points) {
                    groupMap.getOrPut(pt.point_group) { mutableListOf() }.add(pt)
                }
                for (gr in groups) {
                    list.add(Item.Header(gr))
                    groupMap[gr.point_group]?.forEach { list.add(Item.Point(it)) }
                }
                // Points whose group has no reward
                val validGroups = groups.map { it.point_group }.toSet()
                for (pt in points) {
                    if (pt.point_group !in validGroups) list.add(Item.Point(pt))
                }
            } else {
                for (pt in points) list.add(Item.Point(pt))
            }
            items = list
            // The whole list is replaced, so every visible row is rebound.
            notifyDataSetChanged()
        }

        override fun getItemViewType(pos: Int): Int = when (items[pos]) {
            is Item.Header -> TYPE_HEADER
            is Item.Point -> TYPE_POINT
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Any view type other than TYPE_HEADER gets a point row.
            return if (viewType == TYPE_HEADER) {
                val v = inflater.inflate(R.layout.item_group_header, parent, false)
                HeaderVH(v)
            } else {
                val v = inflater.inflate(R.layout.item_checkin_point, parent, false)
                PointVH(v)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
            val item = items[pos]
            when (item) {
                is Item.Header -> {
                    val vh = holder as HeaderVH
                    val gr = item.gr
                    // Example: group "Old Town" with 2 of 5 checked shows "Old Town（2/5）".
                    vh.tvGroupName.text = "${gr.group_name}（${gr.checked_points}/${gr.total_points}）"
                    vh.tvGroupReward.text = "打卡全部完成再奖励: ${gr.reward_amount.toInt()}积分"
                    // A completed group shows a green done label. Otherwise it shows the same
                    // checked/total count in grey.
                    if (gr.completed) {
                        vh.tvGroupStatus.text = "已完成"
                        vh.tvGroupStatus.setTextColor(0xFF4CAF50.toInt())
                    } else {
                        vh.tvGroupStatus.text = "${gr.checked_points}/${gr.total_points}"
                        vh.tvGroupStatus.setTextColor(0xFFB0B0B0.toInt())
                    }
                }
                is Item.Point -> {
                    val vh = holder as PointVH
                    val pt = item.pt
                    vh.tvPointName.text = pt.name
                    vh.tvAddress.text = pt.address
                    vh.ivStatus.setImageResource(
                        if (pt.checked) R.drawable.ic_checkin_checked
                        else R.drawable.ic_checkin_unchecked
                    )
                    // Rows are recycled, so each branch sets text, background, colour and enabled
                    // state. Disabling the button stops clicks even if the recycled view still
                    // holds a listener from an earlier unchecked binding.
                    if (pt.checked) {
                        vh.tvCheckin.text = "已打卡"
                        vh.tvCheckin.setBackgroundResource(R.drawable.shape_checkin_btn_disabled)
                        vh.tvCheckin.setTextColor(0xFF999999.toInt())
                        vh.tvCheckin.isEnabled = false
                    } else {
                        vh.tvCheckin.text = "打卡"
                        vh.tvCheckin.setBackgroundResource(R.drawable.shape_checkin_btn_bg)
                        vh.tvCheckin.setTextColor(0xFFFFFFFF.toInt())
                        vh.tvCheckin.isEnabled = true
                        // The listener captures this binding's point, so a recycled row always
                        // checks in the point it currently shows.
                        vh.tvCheckin.setOnClickListener { onCheckin(pt) }
                    }
                    vh.tvCheckin.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Looks up the child views once per holder rather than on every bind.
         */
        class HeaderVH(v: android.view.View) : RecyclerView.ViewHolder(v) {
            val tvGroupName: TextView = v.findViewById(R.id.tvGroupName)
            val tvGroupReward: TextView = v.findViewById(R.id.tvGroupReward)
            val tvGroupStatus: TextView = v.findViewById(R.id.tvGroupStatus)
        }

        class PointVH(v: android.view.View) : RecyclerView.ViewHolder(v) {
            val ivStatus: ImageView = v.findViewById(R.id.ivStatus)
            val tvPointName: TextView = v.findViewById(R.id.tvPointName)
            val tvAddress: TextView = v.findViewById(R.id.tvAddress)
            val tvCheckin: TextView = v.findViewById(R.id.tvCheckin)
        }
    }
}
