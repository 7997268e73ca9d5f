/*
 * Configures a NewPlayerDeck video view from its INewPlayerDeck description and the ad object held
 * by the base view. setViewProperties drives it all. After the parent's properties it applies
 * radius, preview style, centre-crop sizing, the progress bar and the end-view style, then hands
 * the ad object to the player. For ads that pass the v.a check it also registers a listener that
 * adds a full-screen end view to a parent view when playback reaches state 5. That overlay removes
 * itself and replays the video from its replay callback.
 */
package com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telrono.overseas.advlib.__remote__.core.proto.response.NativeMaterial;
import com.telrono.overseas.advlib.__remote__.core.proto.throwable.NoSuchMaterialException;
import com.telrono.overseas.advlib.__remote__.framework.videoplayer.NewPlayerDeck;
import com.telrono.overseas.advlib.__remote__.framework.videoplayer.b;
import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.utils.e;
import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.utils.g;
import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.view.INewPlayerDeck;
import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.view.IView;
import com.telrono.overseas.advlib.__remote__.ui.elements.v;
import com.telrono.overseas.advlib.__remote__.ui.elements.y;
import com.telrono.overseas.advlib.__remote__.utils.bugman.a_2;

public class NewPlayerDeckHelper extends ViewHelper {
    NewPlayerDeck newPlayerDeck;
    INewPlayerDeck iNewPlayerDeck;


    public NewPlayerDeckHelper(IView v, View targetView) {
        super(v, targetView);
        newPlayerDeck = (NewPlayerDeck) targetView;
        iNewPlayerDeck = (INewPlayerDeck) v;

    }

    private void initShowProgress() {
        String showProgress = iNewPlayerDeck.getShowProgress();
        // An empty value or a failing g.b check leaves the default, so this can only switch the
        // progress bar on, never off.
        if (TextUtils.isEmpty(showProgress)) return;
        if (g.b(showProgress)) {
            newPlayerDeck.setShowVideoProgressBar(true);
        }
    }

    private void initWithAdsbject() {
        newPlayerDeck.initWithAdsbject(baseView.getAdsObject());
    }

    private void setOnVideoFinishListener() {
        if (v.a(baseView.getAdsObject())) {
            newPlayerDeck.addOnPlayingStateChangeListener(new b.a_2() {
                @Override
                public void onVideoStateChanged(int currentState, long currentPosition) {
                    //播放完成
                    if (currentState == 5) {
                        // This runs on every change to state 5, and each run builds and attaches a
                        // new overlay frame.
                        showFullScreenEndView();
                    }
                }
            });
        }
    }

    private void setEndviewStyle() {
        // This is the same check that setOnVideoFinishListener uses. Those ads get the full-screen
        // end view instead, so their style is cleared to null.
        if (v.a(baseView.getAdsObject())) {
            newPlayerDeck.setEndViewStyle(null);
        } else {
            String endviewStyle = iNewPlayerDeck.getEndviewStyle();
            if (TextUtils.isEmpty(endviewStyle)) return;
            newPlayerDeck.setEndViewStyle(endviewStyle);
        }
    }

    private void showFullScreenEndView() {
        // The overlay goes into the parent of the view found by e.b, not into the player. Without
        // that view or its parent, nothing is shown.
        final View my_appctx = e.b(baseView);
        if (my_appctx == null) return;
        final ViewGroup endViewGroup = (ViewGroup) my_appctx.getParent();
        if (endViewGroup == null) return;
        final FrameLayout frameLayout = new FrameLayout(view.getContext());
        frameLayout.setId(v.e_3);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            // From here on, v names this local instance, not the class used in the checks above.
            v v = new v(view.getContext(), baseView.getAdsObject());
            v.a(new y.e() {
                @Override
                public void replay() {
                    // This detaches the overlay before replaying. The frame is in endViewGroup
                    // only if v.b returned a view below.
                    endViewGroup.removeView(frameLayout);
                    newPlayerDeck.replay();
                }
            });
            View view = v.b();
            if (null != view) {
                frameLayout.removeAllViews();
                frameLayout.addView(view);
                endViewGroup.addView(frameLayout);
                newPlayerDeck.setEndView(frameLayout);
            }
        } catch (Exception e) {
            // Any exception while building the end view is logged and printed, not rethrown.
            a_2.a(getClass(),"exp_NewPlayerDeckHelper_showFullScreenEndView",e);
            e.printStackTrace();
        }


    }

    private void setPreviewStyle() {
        String previewStyle = iNewPlayerDeck.getPreviewStyle();
        if (TextUtils.isEmpty(previewStyle)) return;
        String[] split = null;
        try {
            // The format is an icon mode, optionally followed by '@' and a time mode. "2@1" sets
            // time mode 1 and then icon mode 2, "3" sets only icon mode 3, and "1@2@3" sets
            // nothing. split drops trailing empty strings, so "2@" counts as one part.
            split = previewStyle.split("@");
            switch (split.length) {
                case 1:
                    break;
                case 2:
                    // Time mode is applied before the first part is parsed, so "@1" sets time mode
                    // 1 and then fails on the empty icon part.
                    int second = Integer.parseInt(split[1]);
                    newPlayerDeck.setVideoTimeMode(second);
                    break;
                default:
                    //unknow
                    return;
            }
            int frist = Integer.parseInt(split[0]);
            newPlayerDeck.setmPlayIconMode(frist);
        } catch (NumberFormatException e) {
            a_2.a(getClass(),"exp_NewPlayerDeckHelper_showFullScreenEndView",e);
            e.printStackTrace();
        }
    }

    private void setRadius() {
        //圆角
        String radius = baseView.getRadius();
        float newRadius = 0f;
        if (!TextUtils.isEmpty(radius)) {
            try {
                // The radius is applied only if g.c parses it. The corner exclusion below is
                // handled separately, so a bad radius does not skip it.
                newRadius = g.c(radius);
                newPlayerDeck.setRadius(newRadius);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        //四角分别设置圆角
        String cornerType = iNewPlayerDeck.getExcludeCorner();
        if (!TextUtils.isEmpty(cornerType)) {
            try {
                int excludeCorner = Integer.parseInt(cornerType);
                newPlayerDeck.setExcludeCorner(excludeCorner);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置视频按比例填充,程序自动适配高度 如果子类想要更高级的设置，请覆写该方法
     */
    @Override
    public void setAutoFitHeight() {
        super.setAutoFitHeight();
        String scaleType = iNewPlayerDeck.getScaleType();
        if ("centerCrop".equals(scaleType)) {
            try {
                NativeMaterial nativeMaterial = baseView.getAdsObject().getNativeMaterial();
                //视频的宽高
                int viewWidth = nativeMaterial.width,
                        viewHeight = nativeMaterial.height;
                //布局的宽高
                int layoutHeightDP = baseView.getHeight();
                int layoutWidthDP = baseView.getWidth();
                int layoutHeightPx = (int) g.a(view.getContext(), layoutHeightDP),
                        layoutWidthPx = (int) g.a(view.getContext(), layoutWidthDP);
                // Zero video sizes or non-positive layout sizes leave the layout params as they
                // are.
                if (viewWidth == 0 || viewHeight == 0) return;
                if (layoutHeightPx <= 0 || layoutWidthPx <= 0) return;
                float videoAspectRatio = (float) viewWidth / (float) viewHeight;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Landscape video keeps the width and derives the height; portrait or square video
                // keeps the height and derives the width. Either way, 1 is added after truncation.
                // For 1280x720 and width 900: 900 / 1.777… = 506.25, giving 507. For 720x1280 and
                // height 1000: 1000 × 0.5625 = 562.5, giving 563.
                if (viewWidth > viewHeight) {
                    layoutParams.height = (int) (layoutWidthPx / videoAspectRatio) + 1;
                } else {
                    layoutParams.width = (int ) (layoutHeightPx * videoAspectRatio) + 1;
                }
                view.setLayoutParams(layoutParams);
            } catch (NoSuchMaterialException e) {
            }
        }
    }

    @Override
    public void setViewProperties() {
        super.setViewProperties();
        // The ad object is handed to the player after the end-view style is set, and the finish
        // listener is added last.
        setRadius();
        setPreviewStyle();
        setAutoFitHeight();
        initShowProgress();
        setEndviewStyle();
        initWithAdsbject();
        setOnVideoFinishListener();
    }


}
