// Stand-in for the Kotlin Android Extensions compiler plugin (kotlin-android-extensions), which the Maven
// Kotlin plugin cannot run: the synthetic view property it would generate from layout fragment_amap,
// a lookup of the view with that id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_amap

import androidx.fragment.app.Fragment
import com.amap.api.maps.TextureMapView
import com.tormeria.howear.R

val Fragment.mMapView: TextureMapView get() = requireView().findViewById(R.id.mMapView)
