/*
 * Exposes ReactAdView to JS as "PhNativeAd", and props and commands arrive through the spec
 * delegate. Only the itemWidth prop has an effect: the string is parsed as dp, converted to pixels
 * and passed to the view. placementId, index and the update command are accepted but do nothing.
 * When React drops a view, its last ad is released.
 */
package com.tormeria.howear.rn.component.ad

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.rn.component.specs.PhNativeAdManagerDelegate
import com.tormeria.howear.rn.component.specs.PhNativeAdManagerInterface

@ReactModule(name = ReactAdViewManager.REACT_CLASS)
class ReactAdViewManager(context: ReactApplicationContext) :
    SimpleViewManager<ReactAdView>(), PhNativeAdManagerInterface<ReactAdView> {
    private val mDelegate: ViewManagerDelegate<ReactAdView>

    init {
        // The delegate maps incoming prop names to the setter overrides below, so each spec prop
        // needs a matching override.
        mDelegate = PhNativeAdManagerDelegate<ReactAdView, ReactAdViewManager>(this)
    }

    override fun getDelegate(): ViewManagerDelegate<ReactAdView>? {
        return mDelegate
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(context: ThemedReactContext): ReactAdView {
        return ReactAdView(context)
    }

    override fun onDropViewInstance(view: ReactAdView) {
        super.onDropViewInstance(view)
        LogUtils.d(ReactAdView.TAG, "onDropViewInstance ${view.hashCode()}")
        // Releases the view's ad after the framework's own drop handling; the view is not reused
        // afterwards.
        view.destoryAd()
    }

    /**
     * The placement id is ignored, so which ad is rendered does not depend on this prop.
     */
    override fun setPlacementId(view: ReactAdView?, value: String?) {

    }

    /**
     * The JS update command is a no-op here and does not reach ReactAdView.update.
     */
    override fun update(view: ReactAdView?) {

    }


    override fun setItemWidth(view: ReactAdView, value: String?) {
        // "120" gives 120f, while null or unparsable text such as "abc" gives 0f, which renders at
        // width 0.
        val floatValue: Float = value?.toFloatOrNull() ?: 0f
        LogUtils.d(TAG, "setItemWidth: $value $floatValue")
        // The dp value is converted to an Int pixel width before it reaches the view.
        view.setItemWidth(UIHelper.dp2px(floatValue))
    }

    override fun setIndex(view: ReactAdView?, value: String?) {

    }

    companion object {
        const val REACT_CLASS: String = "PhNativeAd"
        const val TAG = "ReactAdViewManager"
    }
}
