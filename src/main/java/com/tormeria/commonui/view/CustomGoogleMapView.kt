package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.MapView

/** The Google map view of the friend map pages, as their layout inflates it. */
class CustomGoogleMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MapView(context, attrs)
