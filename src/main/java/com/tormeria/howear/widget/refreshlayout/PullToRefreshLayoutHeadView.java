/*
 * Provides the header view for a pull-to-refresh layout and updates it as drag progress and
 * refresh state come in through the HeadView callbacks. The constructor inflates the layout once
 * and caches the arrow, spinner and text views that every later callback changes. Near the end of
 * a pull the arrow turns over and the prompt changes. loading hides the arrow and runs the
 * spinner's frame animation, and normal restores the arrow and stops it.
 */
package com.tormeria.howear.widget.refreshlayout;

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

    private String TAG = "PullToRefreshLayoutHeadView";

    private Context context;
    private View view;
    private ImageView ivLoading;
    private TextView tv;

    private ImageView arrow;
    private AnimationDrawable animationDrawable;

    public PullToRefreshLayoutHeadView(Context context) {
        this.context =context;
        view = LayoutInflater.from(context).inflate(R.layout.headview_pulltorefreshlayout, null);
        ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        tv = (TextView) view.findViewById(R.id.header_tv);
        arrow = (ImageView) view.findViewById(R.id.header_arrow);
        animationDrawable= (AnimationDrawable) ivLoading.getBackground();
    }

    @Override
    public void progress(float progress, float all) {
        // Ratio test: with all = 100 the arrow flips once progress reaches 90.
        if(progress/all>=0.9f){
            arrow.setRotation(180);
        }else{
            arrow.setRotation(0);
        }

        if(progress>= (all-10)){
            tv.setText(StringDao.getString("tip64"));
        }else{
            tv.setText(StringDao.getString("tip65"));
        }
    }

    @Override
    public void begin() {

    }

    @Override
    public void loading() {
        arrow.setVisibility(View.GONE);
        ivLoading.setVisibility(View.VISIBLE);
        animationDrawable.start();
        tv.setText(StringDao.getString("tip_0911_2"));
    }

    @Override
    public void finishing(float maxProgress, float progress) {

    }

    @Override
    public void normal() {
        arrow.setVisibility(View.VISIBLE);
        ivLoading.setVisibility(View.GONE);
        // Stops the animation only while it runs, so calling normal before any animation has
        // started changes nothing here.
        if(animationDrawable!=null && animationDrawable.isRunning()){
            animationDrawable.stop();
        }
        tv.setText(StringDao.getString("tip67"));
    }

    @Override
    public View getView() {
        return view;
    }
}
