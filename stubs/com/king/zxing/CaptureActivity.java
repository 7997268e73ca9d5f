// Stand-in for ZXingLite 1.x (com.king.zxing, not served in that version): the camera is a device and
// is not rebuilt, so no frames come and nothing is scanned; written from the app's calls.
package com.king.zxing;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/** The library's own scan screen: a preview area and the scan frame. */
public class CaptureActivity extends AppCompatActivity implements OnCaptureCallback {
    private CaptureHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView surface = new SurfaceView(this);
        ViewfinderView finder = new ViewfinderView(this);
        root.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(finder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        helper = new CaptureHelper(this, surface, finder, null);
        helper.setOnCaptureCallback(this);
        helper.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onResume();
    }

    @Override
    protected void onPause() {
        helper.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        helper.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onResultCallback(String result) {
        return false;
    }
}
