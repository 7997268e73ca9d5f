package com.tormeria.howear.view.businessactivities;

import android.app.Activity;
import android.os.Bundle;

import com.tormeria.howear.R;
import com.tormeria.howear.view.app.WebActivity;

/**
 * The lucky-bag draw that the home and mine tabs open when the server turns its switch on. The draw
 * is the server's web page; no file names its address, so the web screen opens under its title
 * with no page.
 */
public class LuckyDrawActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebActivity.openByUrl(this, getString(R.string.lucky_draw_title), null);
        finish();
    }
}
