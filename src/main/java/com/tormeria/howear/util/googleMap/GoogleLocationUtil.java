/*
 * Wraps a Google Play services fused-location client as a process-wide singleton that asks for
 * high-accuracy fixes and broadcasts each usable fix over EventBus. startLocation either connects
 * the GoogleApiClient or, if it is already connected, subscribes at once. When it connects,
 * onConnected subscribes only while isLocation is set, so a connection that completes after
 * stopLocation yields no updates. Every callback shares the isLocation flag: suspension or failure
 * clears it so that a later startLocation can retry. Each accepted fix is written to preferences
 * and posted as a LocationEvent carrying the locationType given at construction.
 */
package com.tormeria.howear.util.googleMap;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.tormeria.howear.model.event.LocationEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.util.aMap.AMapLocationUtil;

import leo.work.support.support.common.Is;

import org.greenrobot.eventbus.EventBus;

public class GoogleLocationUtil implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private boolean isLocation;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private static GoogleLocationUtil instance;
    private String locationType;

    /**
     * Only the first caller's locationType is kept. Later calls with a different tag get the same
     * instance, so every event it posts carries the first tag.
     */
    public static synchronized GoogleLocationUtil getInstance(String locationType1) {
        if (instance == null) {
            instance = new GoogleLocationUtil(locationType1);
        }
        return instance;
    }

    public GoogleLocationUtil(String locationType1) {
        isLocation = false;
        mGoogleApiClient = new GoogleApiClient.Builder(MyApp.getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // One request object is reused for every subscription: updates every 2000 ms, accepted as
        // often as every 1000 ms, at high accuracy.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(2000);//每隔2秒获取一次定位
        // 设置定位的更新最快间隔
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationType = locationType1;
    }


    /**
     * Returns silently if neither fine nor coarse location permission is granted, or if a session
     * is already active, so repeated calls never register the listener twice.
     */
    public void startLocation() {
        if (ActivityCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        if (isLocation) {
            return;
        }
        // The flag is set before connecting because onConnected reads it to decide whether to
        // subscribe.
        isLocation = true;
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        } else {
            if (mGoogleApiClient.isConnecting()) {
            }
            else {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
        }
    }

    public void stopLocation() {
        // Clearing the flag first means a connection that completes later will not subscribe. When
        // connected, updates are removed before the client disconnects.
        isLocation = false;
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mGoogleApiClient.blockingConnect();
                }
            }).start();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (isLocation) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int reason) {
        // Clearing the flag lets the next startLocation pass its guard and connect again.
        isLocation = false;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // As with suspension, clearing the flag allows a later retry.
        isLocation = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // A zero latitude or longitude counts as no fix. For the weather tag only, both values are
        // replaced by AMapLocationUtil's last pair. For example, a fix of (0.0, 113.2) tagged for
        // weather becomes whatever AMap last recorded.
        if ((latitude == 0 || longitude == 0) && !Is.isEmpty(locationType) && locationType.equals("获取天气要用")) {
            latitude = AMapLocationUtil.getLastLatitude();
            longitude = AMapLocationUtil.getLastLongitude();
        }
        // A fix that still holds a zero coordinate is dropped, so nothing is stored or posted for
        // it.
        if (latitude != 0 && longitude != 0) {

            // Values are stored as decimal strings, so 22.5 becomes "22.5".
            PreferencesUtils.putString("latitude",  String.valueOf(latitude));
            PreferencesUtils.putString("longitude",  String.valueOf(longitude));

            // Altitude and accuracy come from the original fix even when the coordinates were
            // substituted. The address argument is always an empty string.
            LocationEvent event = new LocationEvent(latitude, longitude, "", location.getAltitude(), location.getAccuracy(), System.currentTimeMillis(),locationType);
            EventBus.getDefault().post(event);
        }
    }
}
