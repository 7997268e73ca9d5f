/*
 * Plain view holder that adds nothing to BaseViewHolder but a constructor.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class MyViewHoldr extends BaseViewHolder {
    public MyViewHoldr(View view) {
        super(view);
    }
}
