/*
 * Single guide page that inflates an image layout and, once the view exists, loads the reference
 * given in its arguments under KEY_DATA into guide_image through ImageLoader.
 */
package com.renberia.xiaowustorysdk.module.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.LogUtils;
import com.renberia.xiaowustorysdk.R;

public class ImageFragment extends Fragment {
    public static final String TAG = "ImageFragment";
    public static final String KEY_DATA = "data";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qiwu_item_guide_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments are required here; GuideFragment's adapter always sets them, with KEY_DATA
        // holding the page's image value.
        String imageData = getArguments().getString(KEY_DATA);
        ImageView image = view.findViewById(R.id.guide_image);
        LogUtils.d("\u5bfb\u627e\u56fe\u7247 " + image + "  " + imageData);
        // Loading waits until onViewCreated so that the ImageView has been found.
        ImageLoader.loadImage(getContext(), imageData, image);
    }
}
