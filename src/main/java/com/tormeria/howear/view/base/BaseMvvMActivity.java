package com.tormeria.howear.view.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that set their own data-bound layout (DataBindingUtil.setContentView) and
 * wire their own listeners: an AppCompatActivity that adds nothing to it.
 */
public abstract class BaseMvvMActivity extends AppCompatActivity {
}
