/*
 * Runs one activity-for-result round trip through a headless fragment and hands the result to a
 * caller's callback. launch chooses the host activity and adds a new instance to the host's
 * content view, and the instance starts its intent when it is attached. When the result returns,
 * the callback runs first and the fragment then queues its own removal.
 */
package com.prinora.mini.core.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.prinora.mini.MiniSDK

/**
 * All constructor values default to null, so the class also has the no-argument constructor the
 * fragment manager uses to re-create it.
 */
class MiniResultLauncher(val intent: Intent? = null, val callback: ActivityResultCallback<ActivityResult>? = null) :
    Fragment() {
    /**
     * Registered in a field initializer, which runs before any lifecycle callback, because
     * AndroidX requires registration before the fragment is created.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            MiniSDK.d(TAG, "onActivityResult: $result")
            callback?.onActivityResult(result)
            MiniSDK.runOnUiThread({
                MiniSDK.d(TAG, "remove fragment: $this")
                // commitAllowingStateLoss keeps the removal from throwing if the host has already
                // saved its state; if there is no activity, the safe calls skip the removal.
                activity?.supportFragmentManager?.beginTransaction()?.remove(this@MiniResultLauncher)
                    ?.commitAllowingStateLoss()
            }, 0)
        }

    companion object {
        private const val TAG = "MiniResultLauncher"
        fun launch(
            activity: FragmentActivity,
            intent: Intent,
            onActivityResult: ActivityResultCallback<ActivityResult>
        ) {
            // If the activity has a parent, the fragment is added to the parent instead. A parent
            // that is not a FragmentActivity has no supportFragmentManager, so the caller gets
            // RESULT_CANCELED with null data at once and nothing is launched.
            var activityNew: Activity = activity
            if (activityNew.parent != null) {
                activityNew = activityNew.parent
                MiniSDK.d(TAG, "launch by parent: $this -> $activityNew")
                if (activityNew !is FragmentActivity) {
                    MiniSDK.e(TAG, "parent is not fragment")
                    onActivityResult.onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
                    return
                }
            }
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state.
            val launcher = MiniResultLauncher(intent, onActivityResult)
            (activityNew as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, launcher)
                .commitAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        MiniSDK.d(TAG, "onAttach: $this $context")
        super.onAttach(context)
        MiniSDK.d(TAG, "launch activity: $intent $this")
        // The intent is started from onAttach, so every attach of this instance starts it again.
        // An instance the fragment manager re-creates for a re-created host has no intent: it
        // starts nothing and only takes the result of the activity still open, then removes itself.
        intent?.let { activityLauncher.launch(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MiniSDK.d(TAG, "onCreate: $this")
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns an empty FrameLayout only when a container is given, which is the case for the add
     * into android.R.id.content, because the fragment has nothing of its own to draw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MiniSDK.d(TAG, "onCreateView: $this $container")
        if (container != null) {
            return FrameLayout(container.context)
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MiniSDK.d(TAG, "onViewCreated: $this $view")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        MiniSDK.d(TAG, "onActivityCreated: $this")
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        MiniSDK.d(TAG, "onStart: $this")
        super.onStart()
    }

    override fun onResume() {
        MiniSDK.d(TAG, "onResume: $this")
        super.onResume()
    }

    override fun onPause() {
        MiniSDK.d(TAG, "onPause: $this")
        super.onPause()
    }

    override fun onStop() {
        MiniSDK.d(TAG, "onStop: $this")
        super.onStop()
    }

    override fun onDestroyView() {
        MiniSDK.d(TAG, "onDestroyView: $this")
        super.onDestroyView()
    }

    override fun onDestroy() {
        MiniSDK.d(TAG, "onDestroy: $this")
        super.onDestroy()
    }

    override fun onDetach() {
        MiniSDK.d(TAG, "onDetach: $this $intent")
        super.onDetach()
    }


}
