package com.tormeria.howear.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the headset screens that build their own view (often a binding's root): the view of
 * setLayoutView() is shown, then the set-up hooks run in order, each a no-op here that a screen
 * overrides and may call through.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected AppCompatActivity activity;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(setLayoutView());
        initData(savedInstanceState);
        initViews(savedInstanceState);
        initListener();
    }

    /** The screen's view. */
    protected abstract View setLayoutView();

    /** Reads the screen's data; runs first, once the view is shown. */
    protected void initData(Bundle savedInstanceState) {
    }

    /** Sets the views up; runs after initData. */
    protected void initViews(Bundle savedInstanceState) {
    }

    /** Binds listeners; runs last. */
    protected void initListener() {
    }
}
