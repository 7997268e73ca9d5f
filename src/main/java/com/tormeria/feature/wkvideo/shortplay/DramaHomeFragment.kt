/*
 * An empty Fragment with no view or logic. newInstance only calls the no-argument constructor.
 */
package com.tormeria.feature.wkvideo.shortplay

import androidx.fragment.app.Fragment

class DramaHomeFragment : Fragment() {

    companion object {
        private const val TAG = "ShortPlayFragment"
        fun newInstance(): DramaHomeFragment {
            return DramaHomeFragment()
        }
    }
}
