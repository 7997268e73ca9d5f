package com.tormeria.feature.sport.map;

import android.graphics.Bitmap;

import androidx.viewbinding.ViewBinding;

import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.commponent.module.sport.LocationEntity;
import com.tormeria.commponent.module.sport.SportHeartEntity;
import com.tormeria.commponent.module.sport.SportSpeedEntity;
import com.tormeria.commponent.module.sport.SportStepFrequencyEntity;
import com.tormeria.feature.sport.trail.DynamicCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A sport track map as the sport screens use it, whatever map engine draws it: the live sport map
 * (type 1), the description map (2), the replay (3), the share map (4) and the home card (5).
 * The screens hand it the sport type, the kilometre marks to label and the track's segments.
 */
public abstract class SportMapFragment<VM extends BaseViewModel, VB extends ViewBinding> extends BaseFragment<VM, VB> {

    private int sportType = 257;
    private List<Integer> kmNumberList = new ArrayList<>();
    private boolean shareLong;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /** The kilometre (or mile) numbers whose marks are labelled. */
    public List<Integer> getKmNumberList() {
        return kmNumberList;
    }

    public void setKmNumberList(List<Integer> kmNumberList) {
        this.kmNumberList = kmNumberList;
    }

    /** Whether the share map is the long picture, which keeps more room around the track. */
    public boolean isShareLong() {
        return shareLong;
    }

    public void setShareLong(boolean shareLong) {
        this.shareLong = shareLong;
    }

    /** The map's kind, 1 to 5 as above; set before the fragment is added. */
    public abstract void initType(int type);

    /** Replaces the track with these segments. */
    public abstract void initLocations(ArrayList<List<LocationEntity>> list);

    /** Starts the live sport map on these segments once the map is ready. */
    public abstract void initSportTrail(ArrayList<List<LocationEntity>> list);

    /** The live sport map's new segments. */
    public abstract void refreshMap(ArrayList<List<LocationEntity>> list);

    /** Keeps the newest point this many pixels above the centre. */
    public abstract void resetOffset(int offsetY);

    /** A picture of the map as it shows now. */
    public abstract void getMapBitmap(BaseCallback<Bitmap> callback);

    /** Zooms in to the start before a replay; true once there. */
    public abstract void preLoadTrailZoom(BaseCallback<Boolean> callback);

    /** 1 shows the satellite map, anything else the plain one. */
    public abstract void refreshCustomMap(int customType);

    /** Draws the replay's track afresh. */
    public abstract void resetTrail();

    /** Fits the camera to the whole track. */
    public abstract void resetLocation(boolean isAnim);

    public abstract void startDynamicAnim(DynamicCallback callback, SportSpeedEntity maxSpeedEntity,
                                          SportHeartEntity maxHeartEntity, SportStepFrequencyEntity maxStepEntity);

    public abstract void resumeDynamicAnim();

    public abstract void stopDynamicAnim();
}
