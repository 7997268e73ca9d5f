/*
 * Base activity that, once the superclass onCreate has finished, prepares a video ad through the
 * shared ADHolder singleton; subclasses may override the public initAD to change that step.
 */
package com.tormeria.howear.view.user;

import android.os.Bundle;

import com.tormeria.howear.view.ad.ADHolder;

import leo.work.support.base.activity.BaseActivity;

public abstract class BaseADVideoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAD();
    }

    public void initAD() {
        ADHolder.getInstance().initADVideo(this);
    }

}
