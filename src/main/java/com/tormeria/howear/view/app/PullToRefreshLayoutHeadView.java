/*
 * Header for a pull-to-refresh layout, which calls its methods as the user drags and releases. The
 * constructor inflates the header once and takes the loading image's background as a frame
 * animation. progress turns an arrow and swaps the hint as the pull nears its full distance.
 * loading hides the arrow and starts the animation, normal reverses that, and the layout places
 * the view from getView.
 */
package com.tormeria.howear.view.app;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.view.HeadView;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;

public class PullToRefreshLayoutHeadView implements HeadView {
    private Context context;
    private View view;
    private String TAG = "PullToRefreshLayoutHeadView";


    private ImageView ivLoading;
    private TextView tv;
    private ImageView arrow;
    private AnimationDrawable animationDrawable;

    public PullToRefreshLayoutHeadView(Context context1) {
        this.context = context1;
        // Inflated without a parent, so the root's XML layout params are not applied here.
        view = LayoutInflater.from(this.context).inflate(R.layout.headview_pulltorefreshlayout, null);

        ivLoading = view.findViewById(R.id.iv_loading);
        tv = view.findViewById(R.id.header_tv);
        arrow = view.findViewById(R.id.header_arrow);

        // The cast throws unless the background is an AnimationDrawable.
        animationDrawable = (AnimationDrawable) ivLoading.getBackground();
    }

    @Override
    public void begin() {

    }

    @Override
    public void progress(float progress, float all) {
        // The arrow flips at 90 percent of the full pull: with all 200 it turns at progress 180.
        if (progress/all >= 0.9F) {
            arrow.setRotation(180);
        } else {
            arrow.setRotation(0);
        }

        // The hint uses a fixed margin of 10 instead of a ratio: with all 200 it changes at 190,
        // after the arrow, while with all 100 both change at 90.
        if(progress >= all - 10){
            tv.setText(StringDao.getString("tip64"));
        }else{
            tv.setText(StringDao.getString("tip65"));
        }
    }

    @Override
    public void finishing(float progress, float all) {

    }

    @Override
    public void loading() {
        arrow.setVisibility(View.GONE);
        ivLoading.setVisibility(View.VISIBLE);
        animationDrawable.start();

        tv.setText(StringDao.getString("tip_0911_2"));
    }

    @Override
    public void normal() {
        // Swaps the arrow back in for the loading image and stops the animation if it runs.
        arrow.setVisibility(View.VISIBLE);
        ivLoading.setVisibility(View.GONE);
        if(animationDrawable != null){
            if(animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }

        tv.setText(StringDao.getString("tip67"));
    }

    @Override
    public View getView() {
        return view;
    }
}
