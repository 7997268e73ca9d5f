/*
 * Returns the same fragment it was constructed with on every invocation.
 */
package com.tormeria.howear.view.home

import androidx.fragment.app.Fragment

class NewDeviceHomePageFragmentV2FragmentOwnerProducer(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
