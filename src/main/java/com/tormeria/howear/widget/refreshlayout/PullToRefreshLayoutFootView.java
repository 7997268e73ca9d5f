/*
 * Supplies the footer view for a pull-to-refresh layout, reusing the header layout resource, and
 * restyles it on each callback. The constructor looks up the view and its arrow, spinner and text
 * once and keeps them in fields, and getView returns that same view. progress rotates the arrow
 * and picks a prompt as the drag nears its limit. loading swaps the arrow for the running frame
 * animation, and normal swaps back and stops the animation.
 */
package com.tormeria.howear.widget.refreshlayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;

public class PullToRefreshLayoutFootView implements FooterView {

    private String TAG = "PullToRefreshLayoutHeadView";

    private Context context;
    private View view;
    private ImageView ivLoading;
    private TextView tv;

    private ImageView arrow;
    private AnimationDrawable animationDrawable;

    public PullToRefreshLayoutFootView(Context context) {
        this.context =context;
        view = LayoutInflater.from(context).inflate(R.layout.headview_pulltorefreshlayout, null);
        ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        tv = (TextView) view.findViewById(R.id.header_tv);
        arrow = (ImageView) view.findViewById(R.id.header_arrow);
        // Requires the spinner's background to be an AnimationDrawable; any other drawable makes
        // this cast throw.
        animationDrawable= (AnimationDrawable) ivLoading.getBackground();
    }


    @Override
    public void progress(float progress, float all) {
        if(progress/all>=0.9f){
            arrow.setRotation(180);
        }else{
            arrow.setRotation(0);
        }

        // Uses a fixed ten-unit margin, unlike the ratio above, so for all = 50 the text changes
        // at 40 while the arrow turns only at 45.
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
