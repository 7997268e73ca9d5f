/*
 * Lets the user pick a place on an AMap map and returns it along with a screenshot of the map. A
 * location fix, a picked search tip or a user camera move each feed doSearchQuery, which searches
 * POIs within 1000 m of a point; onPoiSearched then fills the list, selects the first entry and
 * animates the camera to it. The isSearchData flag separates user camera moves, which start a new
 * search, from moves the code makes itself, which clear the flag first so they do not search
 * again. mQuery holds the newest query so that older async results are dropped, and the MapView
 * lifecycle is forwarded by hand.
 */
package com.tormeria.feature.friend.location.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.ImageUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.location.CoordinateUtils
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationManager
import com.tormeria.common.utils.AppPath
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.PickerActivityMapPickerBinding
import com.tormeria.feature.friend.location.MapPickerViewModel
import com.tormeria.feature.friend.location.adapter.MapPickerAdapter
import java.io.File

class MapPickerActivity  :  BaseActivity<MapPickerViewModel, PickerActivityMapPickerBinding>() {

    /**
     * Replaced on every doSearchQuery call; mQuery is what onPoiSearched compares against to
     * ignore stale results.
     */
    private var mPoiSearch: PoiSearch? = null
    private var mQuery: PoiSearch.Query? = null

    private val mAdapter = MapPickerAdapter()
    private val mLocationManager by lazy { LocationManager.Builder().build() }

    /**
     * Set by the first handled fix; until then camera moves never start a search.
     */
    private var mLocationBean: LocationBean? = null
    private var mLocationGpsMarker: Marker? = null
    /**
     * True only between a press of the location button and the next handled fix, so other location
     * callbacks are ignored.
     */
    private var isClickLocation = false
    /**
     * Cleared before every camera move the code makes; onCameraChangeFinish sets it back to true,
     * so only a move after that one starts a search.
     */
    private var isSearchData = false

    private val searchActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Activity.RESULT_OK == it.resultCode) {
            // A picked tip centres the map on its point and searches its name within 1000 m of it
            // with no city; the flag is cleared so the camera move itself starts no search.
            isSearchData = false
            val data = it.data!!
            val mSelectedPoiItem = data.getParcelableExtra<Tip>("result")
            mBinding.ivLocation.setImageResource(R.drawable.location_gps_black)
            mSelectedPoiItem?.point?.let { point->
                moveMapCamera(LatLng(point.latitude, point.longitude))
            }
            doSearchQuery(mSelectedPoiItem!!.name, "", mSelectedPoiItem!!.point)
        }
    }

    private val mTransAnimator by lazy {
        // Bounces the centre pin 80 px up and back over 800 ms; startTransAnimator skips the start
        // while it is running, so rapid camera stops do not restart it.
        ObjectAnimator.ofFloat(mBinding.ivCenterLocation, "translationY", 0F,-80F,0F).setDuration(800)
    }

    private fun startTransAnimator() {
        if (!mTransAnimator.isRunning) {
            mTransAnimator.start()
        }
    }



    override fun initViews(savedInstanceState: Bundle?) {
        // The MapView needs onCreate before its map is configured or listeners are set.
        mBinding.mapView.onCreate(savedInstanceState)
        initMapView()
        mBinding.recyclerView.adapter = mAdapter
        // Selecting a row only moves the camera; clearing the flag keeps that move from replacing
        // the list with a new search.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.setSelect(position)
            val item = mAdapter.getItem(position)
            isSearchData = false
            mBinding.ivLocation.setImageResource(R.drawable.location_gps_black)
            moveMapCamera(LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude))
        }
        mBinding.mapView.map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener{
            override fun onCameraChange(p0: CameraPosition) {

            }
            override fun onCameraChangeFinish(p0: CameraPosition?) {
                // For example, after a fix the code moves the camera with the flag false, so the
                // finish skips the search and sets the flag; a later drag then finishes with the
                // flag true and searches around the new centre.
                if (mLocationBean != null && p0 != null) {
                    if (isSearchData) {
                        mBinding.ivLocation.setImageResource(R.drawable.location_gps_black)
                        doSearchQuery("", "", LatLonPoint(p0!!.target.latitude, p0!!.target.longitude))
                        startTransAnimator()
                    }
                }
                if (!isSearchData) {
                    isSearchData = true
                }
            }

        })
        mBinding.mapView.map.setOnMapClickListener {
            isSearchData = true
        }
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickMenu() {
                callBack()
            }
            override fun onClickBack() {
                finish()
            }
        })
        mBinding.ivLocation.setOnClickListener {
            mBinding.ivLocation.setImageResource(R.drawable.location_gps_green)
            isClickLocation = true
            mLocationManager.startLocation(locationListener)
        }
        mBinding.tvSearch.setOnClickListener { searchActivityLauncher.launch(Intent(this,
            PoiSearchActivity::class.java))  }
        // The simulated click asks for a first fix as soon as the screen opens.
        mBinding.ivLocation.callOnClick();
    }

    private fun initMapView() {
        val mapConfig = mBinding.mapView.map
        // The map starts at zoom level 17; callBack later returns whatever zoom the user ends on.
        mapConfig.moveCamera(CameraUpdateFactory.zoomTo(17F))
        mapConfig.isTrafficEnabled = false
        mapConfig.mapType = AMap.MAP_TYPE_NORMAL
        mapConfig.isMyLocationEnabled = false

        val uiSettings = mapConfig.uiSettings
        uiSettings.isZoomControlsEnabled = false
        uiSettings.logoBottomMargin = -50
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isScaleControlsEnabled = true
    }

    private fun doWhenLocationSuccess(locationBean: LocationBean) {
        mLocationBean = locationBean
        // Storing the bean enables camera-driven searches; this first search is limited to the
        // city of the fix.
        isSearchData = false
        // CoordinateUtils returns [lon, lat] in GCJ-02
        val mapLocation = CoordinateUtils.wgs84ToGcj02(locationBean.lon, locationBean.lat)
        doSearchQuery("", locationBean.city, LatLonPoint(mapLocation[1], mapLocation[0]))
        moveMapCamera(LatLng(mapLocation[1], mapLocation[0]))
        refleshLocationMark(mapLocation[1], mapLocation[0])
    }


    private fun refleshLocationMark(latitude: Double, longitude: Double) {
        // The marker is created once and afterwards only moved.
        if (mLocationGpsMarker == null) {
            mLocationGpsMarker = mBinding.mapView.map.addMarker(
                MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.location_blue)))
                    .draggable(true)
            )
        }
        mLocationGpsMarker?.position = LatLng(latitude, longitude)
    }

    private fun moveMapCamera(latLng: LatLng) {
        mBinding.mapView.map.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.mapView.onDestroy()
        // Stops the location client that the location button started.
        mLocationManager.destroyLocation()
    }




    private val locationListener = ILocationListener { locationBean ->
        if (isClickLocation) {
            doWhenLocationSuccess(locationBean)
            isClickLocation = false
        }
    }

    private  fun doSearchQuery(keyWord: String, city: String?, lpTemp: LatLonPoint?) {
        // Each call builds a fresh query and PoiSearch; only the first page of up to 30 results is
        // requested, and a given point limits the search to a 1000 m radius around it.
        val query = PoiSearch.Query(keyWord, "", city)
        query.pageSize = 30
        query.pageNum = 0
        mQuery = query
        mPoiSearch = PoiSearch(this, mQuery)
        mPoiSearch?.setOnPoiSearchListener(onPoiSearchListener)
        lpTemp?.let { it -> mPoiSearch?.bound = PoiSearch.SearchBound(it, 1000, true) }
        mPoiSearch?.searchPOIAsyn()
    }

    private val onPoiSearchListener = object : PoiSearch.OnPoiSearchListener {
        override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
        }

        override fun onPoiSearched(result: PoiResult?, rCode: Int) {
            // Any other rCode, a null result or a result for an older query leaves the list
            // unchanged.
            if (rCode == 1000) {
                // only handle the result of the latest query
                if (result != null && result.query != null && result.query == mQuery) {
                    mAdapter.setList(result.pois)
                    // An empty result still clears the list, and callBack then returns without a
                    // result.
                    if (mAdapter.data.isEmpty()) return
                    mAdapter.setSelect(0)
                    mBinding.recyclerView.smoothScrollToPosition(0)
                    val item = mAdapter.getItem(0)
                    isSearchData = false
                    moveMapCamera(LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude))
                }
            }
        }

    }

    private fun callBack(){
        val data = mAdapter.data
        if (data == null || data.isEmpty()) return
        mBinding.mapView.map.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(p0: Bitmap) {
                // The screenshot arrives asynchronously; the file is named by the current time in
                // the app image cache, and its path is returned with the selected POI.
                val mapPath = AppPath.getAppImageCache() + File.separator + System.currentTimeMillis() + ".png"
                ImageUtils.save(p0, mapPath, Bitmap.CompressFormat.PNG)

                val select = mAdapter.getSelect()!!
                val intent = Intent()
                intent.putExtra("latitude",select.latLonPoint.latitude)
                intent.putExtra("longitude",select.latLonPoint.longitude)
                // The zoom is truncated to an Int, so 16.8 is returned as 16.
                intent.putExtra("mapview",mBinding.mapView.map.cameraPosition.zoom.toInt())
                intent.putExtra("street",select.snippet)
                intent.putExtra("path",mapPath)
                intent.putExtra("title", select.title)
                // Callers receive result code 25, not RESULT_OK.
                setResult(25,intent)
                finish()
            }

            override fun onMapScreenShot(p0: Bitmap?, p1: Int) {
            }

        })
    }
}
