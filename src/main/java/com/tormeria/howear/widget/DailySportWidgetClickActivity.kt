/*
 * Handles a tap on the daily sport widget. It records a click event, brings the app's launcher
 * activity to the front, and then finishes itself at once so it never stays on screen.
 */
package com.tormeria.howear.widget

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.commponent.module.bi.PageEventConstants

class DailySportWidgetClickActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "DailySportWidgetClick"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate, launching MainActivity with jumpTarget=dailyActivity")
        // The event is posted before the launch, so the click is recorded even when the launch
        // intent is missing or starting it throws.
        BuryPointManager.postEvent(
            "click",
            PageEventConstants.EVENT_WIDGET_DAILY_SPORT_CLICK,
            "componentPage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        try {
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                // CLEAR_TOP reuses a running instance of the launcher activity and drops
                // activities above it; NEW_TASK allows starting it in a task outside this one.
                launchIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                startActivity(launchIntent)
                Log.d(TAG, "launched app via launchIntent")
            } else {
                Log.e(TAG, "launchIntent is null")
            }
        } catch (e: Exception) {
            Log.e(TAG, "startActivity异常", e)
        }
        // Runs on every path, failures included, so this activity never remains in the back stack.
        finish()
    }
}
