package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import com.amap.api.maps.TextureMapView

/** The AMap map view of the friend map pages, as their layout inflates it. */
class CustomGaodeTextureMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureMapView(context, attrs)
