/*
 * Base activity that shows a banner ad from the shared ADHolder instance once the parent's
 * onCreate has set the layout, and that passes onResume, onPause, onStop and onDestroy to that
 * holder after each super call.
 */
package com.tormeria.howear.remote

import android.os.Bundle
import com.tormeria.howear.view.ad.ADHolder

/** 显示广告的页面回调
 */
abstract class KtBaseADActivity : KtBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ADHolder.getInstance().showBannerAD(this,null,false)
    }



    override fun onResume() {
        super.onResume()
        ADHolder.getInstance().onResume()
    }

    override fun onPause() {
        super.onPause()
        ADHolder.getInstance().onPause()
    }

    override fun onStop() {
        super.onStop()
        ADHolder.getInstance().onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        ADHolder.getInstance().onDestroy()
    }

}
