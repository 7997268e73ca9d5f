package com.prinora.mini.main

import android.content.Intent
import android.os.Bundle
import com.prinora.mini.core.app.MiniAppActivity
import com.prinora.mini.databinding.MiniMainActivityBinding
import com.prinora.mini.main.capsule.MiniCapsule
import com.prinora.mini.main.loader.MiniAppLoader

/**
 * The container a mini app runs in: the loading screen while its startup tasks fetch the app's
 * info and pack, then the app's pages in the container, with the capsule (more, close) on top.
 * The activity's lifecycle is handed on to its MiniApp.
 */
open class MiniActivity : MiniAppActivity() {

    lateinit var binding: MiniMainActivityBinding
        private set

    private val loader by lazy { MiniAppLoader(this) }
    private val capsule by lazy { MiniCapsule(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MiniMainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The app is looked up (or made) before this activity joins the stack it is looked up in.
        app.onCreate(intent)
        MiniAppStack.push(this)
        loader.onCreate()
        capsule.onCreate()
        loader.show()
        loader.load(app)
    }

    /**
     * Called by the loader once the app's pack is ready: the loading screen goes and the app's
     * engine starts in the container.
     */
    fun onAppLoadSuccess() {
        loader.hide()
        app.onLoadSuccess(binding.container)
    }

    /**
     * Hides the app instead of ending it, so a later start within the stash time brings it back
     * as it was.
     */
    fun stashToBackground() {
        app.appStatus.stashed = true
        moveTaskToBack(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        app.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        app.appStatus.stashed = false
        app.onResume()
    }

    override fun onPause() {
        super.onPause()
        app.onPause()
    }

    override fun onDestroy() {
        MiniAppStack.remove(this)
        app.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        app.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!app.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onThemeChange(theme: String) {
        super.onThemeChange(theme)
        app.onThemeChange(theme)
    }
}
