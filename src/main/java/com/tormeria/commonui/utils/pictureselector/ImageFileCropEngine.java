package com.tormeria.commonui.utils.pictureselector;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * The picture selector's crop step: opens the crop screen on the source picture, cut to
 * aspectX:aspectY (as a circle when isCircle), into the destination. The answer reaches the
 * fragment's activity with UCrop.REQUEST_CROP.
 */
public class ImageFileCropEngine implements CropFileEngine {
    private final boolean isCircle;
    private final int aspectX;
    private final int aspectY;

    public ImageFileCropEngine(boolean isCircle, int aspectX, int aspectY) {
        this.isCircle = isCircle;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                            int requestCode) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        UCrop.Options options = new UCrop.Options();
        options.withAspectRatio(aspectX, aspectY);
        options.setCircleDimmedLayer(isCircle);
        UCrop.of(srcUri, destinationUri).withOptions(options).start(fragment.requireActivity());
    }
}
