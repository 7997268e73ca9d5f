package com.tormeria.commponent.module.h5;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Handles the title bar's menu and expand buttons of an H5 page. It travels inside an H5Config, so
 * it is Serializable.
 */
public interface TitleCallback extends Serializable {
    void onClickMenu(Context context, View view);

    void onClickExpand(Context context, View view);
}
