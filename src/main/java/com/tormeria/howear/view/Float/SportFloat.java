/*
 * Supplies a FloatView subclass with the float_sport layout, a width of half of getWH(112), and a
 * height of 160 dp converted to pixels through A2BSupport.dp2px.
 */
package com.tormeria.howear.view.Float;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tormeria.howear.R;
import com.tormeria.howear.view.Float.Float.FloatView;

import leo.work.support.support.toolSupport.A2BSupport;

public class SportFloat extends FloatView {

    public SportFloat(@NonNull Context context) {
        super(context);
    }


    @Override
    protected Object setContentView() {
        return R.layout.float_sport;
    }

    @Override
    protected int setWidth() {
        // Integer division drops any remainder, so an odd result from getWH(112) loses half a
        // pixel.
        return (getWH(112))/2;
    }

    @Override
    protected int setHeight() {
        return A2BSupport.dp2px(160);
    }

}
