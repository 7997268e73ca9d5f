/*
 * Shows one person's last known position on a Google map. onViewCreated finds the child
 * SupportMapFragment and requests the map, and the ready callback stores it in mMap.
 * freshMapPoint, called by the host, converts a WGS-84 point to GCJ-02, centres the camera there
 * and draws a pulsing circle, plus an avatar marker when isFar is true. mMap, marker, circle,
 * radius and isAdd persist between calls, so each refresh replaces the previous marker and circle.
 * freshMapPoint draws nothing until the map is ready, so it only has an effect after onMapReady.
 */
package com.tormeria.howear.module.friend.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnovio.kutil.BitmapTools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tormeria.howear.R;
import com.tormeria.howear.module.friend.tool.OtherTool;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.utils.LocationConverterUtils;
import com.tormeria.howear.util.ScreenUtils;

import leo.work.support.widget.CircleImageView;

public class MapsFragment extends Fragment {
    private static final String TAG = "MapsFragment";
    /**
     * Null until onMapReady runs; freshMapPoint checks it before drawing anything.
     */
    private GoogleMap mMap;
    /**
     * The circle from the latest addCircle call, removed before the next one is added so only one
     * is shown.
     */
    private Circle circle;
    private FusedLocationProviderClient fusedLocationProviderClient;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maps, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated: 地图");
        SupportMapFragment supportMapFragment =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // Without the map child fragment in the layout no map is requested and mMap stays null, so
        // every later refresh returns early.
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(callback);
        }
    }

    private OnMapReadyCallback callback = new OnMapReadyCallback() {

        /**
         * Manipulates the map when it's available.
         * The API invokes this callback when the map is ready to be used.
         */
        @SuppressLint("MissingPermission")
        @Override
        public void onMapReady(GoogleMap googleMap) {
            mMap = googleMap;
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
        }
    };

    public void freshMapPoint(boolean isFar, LocationConverterUtils.LatLng myLatLng, String avatorUrl, long lastSeen) {
        // Convert the WGS-84 position to GCJ-02 before placing it on the map
        LocationConverterUtils.LatLng wgs84 = new LocationConverterUtils.LatLng(myLatLng.latitude, myLatLng.longitude);

        // The old marker is removed first, even when the conversion or the map check below ends
        // the call early, so a failed refresh leaves no avatar marker on the map.
        if(marker!=null){
            marker.remove();
        }
        LocationConverterUtils.LatLng gcj02 = LocationConverterUtils.wgs84ToGcj02(wgs84);
        // A null conversion result ends the refresh before the camera moves or the circle is
        // redrawn.
        if(gcj02 == null) return;
        LatLng latLng = new LatLng(gcj02.latitude, gcj02.longitude);

        if(mMap == null){
            Log.e(TAG,"freshMapPoint: map is null");
            return;
        }
        // The camera jumps straight to zoom 17 on the converted point rather than animating there.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,17));
        mMap.getUiSettings().setMyLocationButtonEnabled(false);


        MarkerOptions markerOptions = new MarkerOptions();

        // The anonymous Glide target needs an effectively final copy of the position.
        final LatLng finalLatLng = latLng;
        if(isFar) {
            // The avatar loads asynchronously into a 40 dp by 40 dp bitmap, so the marker appears
            // after freshMapPoint has returned and after the circle is drawn; with isFar false no
            // marker is drawn at all.
            Glide.with(MyApp.getContext()).asBitmap()
                    .load(avatorUrl).into(new SimpleTarget<Bitmap>(ScreenUtils.dip2px(getContext(), 40), ScreenUtils.dip2px(getContext(), 40)) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    markerOptions.position(finalLatLng).draggable(false);
                    // The marker image is a layout inflated off-screen, filled with the avatar and
                    // the elapsed-time label, then rendered to a bitmap.
                    View viewById = View.inflate(MyApp.getContext(), R.layout.view_map_marker, null);
                    TextView timeView = viewById.findViewById(R.id.tv_content);
                    CircleImageView ivIcon = viewById.findViewById(R.id.iv_icon);
                    ivIcon.setImageBitmap(resource);
                    // lastSeen is multiplied by 1000 before formatting; a value of 0 leaves the
                    // label as inflated.
                    if (lastSeen != 0) {
                        String agoTime = OtherTool.INSTANCE.getAgoTime(lastSeen * 1000);
                        timeView.setText(agoTime);
                    }
                    Bitmap viewBitmap = BitmapTools.convertViewToBitmap(viewById);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(viewBitmap));
                    // Kept in the field so the next freshMapPoint can remove it.
                    marker = mMap.addMarker(markerOptions);
                    marker.showInfoWindow();
                }
            });
        }

        // The circle is redrawn on every refresh that gets this far, whether or not a marker was
        // requested.
        addCircle(latLng);
    }

    /**
     * Circle radius in metres, stepped by one on each addCircle call and held between 80 and 100.
     */
    int radius = 100;
    /**
     * Since isAdd starts false, the first call gives 99. Calls keep shrinking it to 80, where
     * isAdd turns true, then grow it back to 100, where isAdd turns false, so repeated refreshes
     * make the circle pulse by one metre per call.
     */
    private void addCircle(LatLng latlng) {
        if(isAdd){
            radius++;
        }else{
            radius--;
        }
        if(circle!=null){
            circle.remove();
        }
        // Fill and stroke use the same colour at alpha 30 of 255, so the circle is a faint disc
        // with no distinct outline.
        circle = mMap.addCircle(new CircleOptions()
                .center(latlng).radius(radius)
                .fillColor(Color.argb(30, 18, 144, 255))
                .strokeColor(Color.argb(30, 18, 144, 255)));
        if(radius == 100){
            isAdd = false;
        }
        if(radius == 80){
            isAdd = true;
        }
    }
    /**
     * Direction flag for addCircle: true grows the radius, false shrinks it.
     */
    boolean isAdd;
    Marker marker;
}
