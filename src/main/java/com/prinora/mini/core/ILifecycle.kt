/*
 * Lifecycle hooks plus activity launching; startActivityForResult takes a callback for the
 * activity result.
 */
package com.prinora.mini.core

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

interface ILifecycle {
    fun onCreate()
    fun onDestroy()

    fun startActivity(intent: Intent?)
    fun startActivityForResult(intent: Intent?, callback: ActivityResultCallback<ActivityResult?>?)
}
