/*
 * Wraps a view binding as a UI section that finds its owning fragment or activity and observes
 * that lifecycle. onAttach registers the section as an observer once, and onDetach removes it and
 * clears the cached fragment.
 */
package com.tormeria.common.base

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.R

abstract class BaseViewSection<T : ViewBinding>(val binding: T) : DefaultLifecycleObserver {

    private var attached = false
    val rootView: View
        get() = binding.root

    val activity: Activity?
        get() {
            val context: Context = rootView.context
            // This is null when the view's context is a wrapper rather than the activity itself.
            return context as? Activity
        }

    private var cachedFragment: Fragment? = null
    val fragment: Fragment?
        get() {
            if (cachedFragment == null) {
                cachedFragment = findFragmentFromView(rootView)
            }
            return cachedFragment
        }

    val lifecycleOwner: LifecycleOwner?
        get() {
            val fragment = fragment
            // The fragment's view lifecycle owner is preferred and read only when its view exists,
            // since reading it without a view throws.
            if (fragment != null && fragment.view != null) {
                return fragment.viewLifecycleOwner
            }

            val activity = activity

            if (activity is LifecycleOwner) {
                return activity as LifecycleOwner?
            }

            return null

        }


    /**
     * 说明：向上找父 rootView
     */
    private fun findFragmentFromView(rootView: View?): Fragment? {
        var currentView = rootView
        while (currentView != null) {

            // The search walks up the parent chain until a view carrying a Fragment under this tag
            // key is found.
            val tag = currentView.getTag(R.id.fragment_container_view_tag)

            if (tag is Fragment) {
                return tag
            }

            val parent = currentView.parent
            currentView = if (parent is View) parent else null

        }

        return null
    }

    open fun onAttach() {

        if (!attached) {
            // attached is set even when no owner is found, so a later onAttach does not retry.
            attached = true
            val lifecycleOwner = lifecycleOwner
            if (lifecycleOwner != null && lifecycleOwner.lifecycle != null) {
                lifecycleOwner.lifecycle.addObserver(this)
            }
        }
    }

    open fun onDetach() {

        if (!attached) {
            return
        }
        attached = false

        val lifecycleOwner = lifecycleOwner
        if (lifecycleOwner != null && lifecycleOwner.lifecycle != null) {
            lifecycleOwner.lifecycle.removeObserver(this)
        }
        cachedFragment = null//释放
    }

}
