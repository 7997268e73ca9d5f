/*
 * Provides the location and coordinate handling shared by map screens, and leaves drawing to
 * subclasses. After the views are created, it asks for coarse and fine location. Once permission
 * is granted, it has the subclass prepare its map and starts the location manager. Each result
 * goes through move on the main thread. Every point is converted from WGS-84 to GCJ-02 before any
 * subclass hook sees it, and the location manager is destroyed in onDestroy.
 */
package com.tormeria.feature.friend.fragment.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.PermissionUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.location.CoordinateUtils
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import jiguang.chat.activity.fragment.PermissionTipDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseMapFragment<vm: BaseViewModel, vb: ViewBinding> : BaseFragment<vm, vb>() {

    private val mLocationManager: LocationManager by lazy {
        LocationManager.Builder().build()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        PermissionUtils
            .permission(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // The map is set up before location starts, so it is ready when move first
                    // runs.
                    initMapView()

                    mLocationManager.startLocation(locationListener)
                }

                override fun onDenied() {
                    // On denial, no map setup runs and no location is requested; only the tip
                    // dialog appears.
                    PermissionTipDialogFragment().show(
                        childFragmentManager, "permission_tip_dialog"
                    )
                }
            }).request()
    }

    /** 定位回调，在主线程移动地图并显示我的位置 */
    private val locationListener =
        ILocationListener { locationBean ->
            GlobalScope.launch(Dispatchers.Main) {
                // This runs on Dispatchers.Main because move changes map views.
                LogUtils.i(TAG, "经纬度:lat:${locationBean.lat} lon:${locationBean.lon}")
                move(locationBean.lat, locationBean.lon)
            }
        }

    /** 只执行一次定位 */
    fun startLocationOnce() {
        // Reuses locationListener, so this result also goes through move like the first request.
        mLocationManager.startLocation(locationListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        mLocationManager.destroyLocation()
    }

    protected abstract fun initMapView()

    fun showFriendMarkView(lat: Double, lon: Double, headUrl: String?) {
        // ds is read as [lon, lat]: index 1 goes to the lat parameter and index 0 to the lon
        // parameter, so subclasses always receive GCJ-02 values.
        val ds = CoordinateUtils.wgs84ToGcj02(lon, lat)

        drawFriendMarkView(ds[1], ds[0], headUrl)
    }

    protected abstract fun drawFriendMarkView(lat: Double, lon: Double, headUrl: String?)

    /**
     * Handles each location result: converts it, recentres the camera, then hands the point and
     * the stored user's avatar to the subclass.
     */
    internal fun move(lat: Double, lon: Double) {
        val ds = CoordinateUtils.wgs84ToGcj02(lon, lat)
        moveCamera(ds[1], ds[0])
        showMyMarkView(ds[1], ds[0], UserDao.getUser().avatar)
    }

    abstract fun moveCamera(lat: Double, lon: Double)

    protected abstract fun showMyMarkView(lat: Double, lon: Double, headUrl: String?)

    abstract fun destroyFriendMarkView()

    abstract fun toNav(lat: Double, lng: Double, address: String?)
}
