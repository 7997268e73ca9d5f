/*
 * Creates React Native fragments by component name, tears down through destory, and checks for
 * updates using a Context.
 */
package com.tormeria.commponent.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.facebook.react.ReactFragment

interface RnService : IProvider {

    fun createReactFragment(componentName : String) : ReactFragment


    fun destory()

    fun checkUpdate(context: Context)
}
