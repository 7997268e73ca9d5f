/*
 * Hosts the health dashboard pages as fragments in page_container and acts as their
 * HealthDashboardHost. On a fresh start, the view model's initialRoute picks the first page: the
 * dashboard for a known scene, otherwise scene selection. From selection, the confirm page is
 * pushed onto the back stack. activateScene then stores the scene and resets to its dashboard. A
 * bottom-sheet overlay for scene settings sits above the pages, and back presses close it before
 * any page is popped.
 */
package com.tormeria.feature.health.dashboard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.commponent.module.h5.api.HealthDashboardRepository
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ActivityHealthDashboardBinding
import org.json.JSONObject

class HealthDashboardActivity : BaseActivity<HealthDashboardViewModel, ActivityHealthDashboardBinding>(), HealthDashboardHost {
    /**
     * True when the activity is recreated from saved state. initViews sets it before addObserve
     * and loadData read it, so recreation skips rebuilding the fragments that the fragment manager
     * already restored.
     */
    private var restored = false

    override fun getViewForNavigationBarPadding(): View? = null
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        restored = savedInstanceState != null
        mBinding.sheet.root.setOnClickListener { hideSheet() }
        // The empty listener makes the panel clickable, so taps inside it are consumed and do not
        // reach the root's listener, which would close the sheet.
        mBinding.sheet.sheetPanel.setOnClickListener { }
        mBinding.sheet.sheetSwitch.setOnClickListener { hideSheet(); openSceneSelect() }
        mBinding.sheet.sheetExit.setOnClickListener { hideSheet(); exitScene() }
        mBinding.sheet.sheetCancel.setOnClickListener { hideSheet() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mBinding.sheet.root.visibility == View.VISIBLE) hideSheet() else pageBack()
            }
        })
    }

    override fun addObserve() {
        mViewModel.initialRoute.observe(this) {
            // A restored activity already has its fragments back
            if (restored) return@observe
            val scene = HdScenes.find(it)
            // When HdScenes.find returns null for the route key, the selection page is shown
            // instead of a dashboard.
            showRoot(if (scene == null) HealthSceneSelectFragment() else pageFor(scene))
        }
    }

    /**
     * The flag tells start whether this is a fresh launch rather than a recreation.
     */
    override fun loadData() { mViewModel.start(!restored) }
    override fun pageBack() {
        // Pops pages pushed by navigate, such as the confirm page; at a root page the activity
        // closes.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    override fun openSceneConfirm(sceneKey: String) = navigate(HealthSceneConfirmFragment.newInstance(sceneKey))

    override fun activateScene(scene: HdScene) {
        // Stores the scene as JSON with its key, its resolved display name and its icon.
        HealthDashboardRepository.saveScene(JSONObject().apply {
            put("key", scene.key)
            put("name", getString(scene.nameRes))
            put("icon", scene.icon)
        }.toString())
        // showRoot clears the back stack, so back from the dashboard does not return to the
        // confirm page.
        showRoot(pageFor(scene))
    }

    override fun showSceneSettings(sceneKey: String, dark: Boolean) {
        val scene = HdScenes.find(sceneKey) ?: return
        mBinding.sheet.sheetCurrent.text = getString(R.string.hd_sheet_current, getString(scene.nameRes))
        applySheetTheme(dark)
        val panel = mBinding.sheet.sheetPanel
        // The root is made visible but transparent first. post then waits for layout so
        // panel.height is measured before the panel is moved one full height down, slides back to
        // 0 and the backdrop fades in.
        mBinding.sheet.root.visibility = View.VISIBLE
        mBinding.sheet.root.alpha = 0f
        panel.post {
            panel.translationY = panel.height.toFloat()
            mBinding.sheet.root.animate().alpha(1f).setDuration(250).start()
            panel.animate().translationY(0f).setDuration(300).start()
        }
    }
    override fun openSceneSelect() { showRoot(HealthSceneSelectFragment()); applyPageTheme(false) }

    override fun exitScene() {
        // Writes the same three keys with empty values, then closes the activity.
        HealthDashboardRepository.saveScene(JSONObject().apply { put("key", ""); put("name", ""); put("icon", "") }.toString())
        finish()
    }

    override fun jump(type: String) {
        // Empty when the visible page is not a dashboard; the name is then empty too, because no
        // scene matches.
        val key = currentSceneKey()
        HealthDashboardRepository.jump(this, HealthDashboardRepository.buildJumpJson(
            type, key, HdScenes.find(key)?.let { getString(it.nameRes) } ?: "", mViewModel.latestSnapshot))
    }

    override fun applyPageTheme(dark: Boolean) {
        setStatusBarColor(!dark)
        mBinding.root.setBackgroundColor(Color.parseColor(if (dark) "#0F1117" else "#F5F6FA"))
    }

    private fun currentSceneKey(): String {
        val fragment = supportFragmentManager.findFragmentById(R.id.page_container)
        return when (fragment) {
            is HealthGeneralDashboardFragment -> fragment.sceneKey
            is HealthFatburnDashboardFragment -> fragment.sceneKey
            else -> ""
        }
    }

    private fun pageFor(scene: HdScene): Fragment =
        if (scene.fatburn) HealthFatburnDashboardFragment.newInstance(scene.key)
        else HealthGeneralDashboardFragment.newInstance(scene.key)

    private fun showRoot(fragment: Fragment) {
        // Popping with a null name and INCLUSIVE removes every back stack entry, so the replacing
        // fragment becomes the root and a later back press finishes the activity.
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.page_container, fragment).commit()
    }

    private fun navigate(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.hd_in_right, R.anim.hd_out_left, R.anim.hd_in_left, R.anim.hd_out_right)
            .replace(R.id.page_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun hideSheet() {
        mBinding.sheet.root.visibility = View.GONE
        // Clears the offset left by the slide-in, so showSceneSettings starts again from a resting
        // panel.
        mBinding.sheet.sheetPanel.translationY = 0f
    }

    private fun applySheetTheme(dark: Boolean) {
        val c = HdPalette.of(dark)
        val dp = resources.displayMetrics.density
        mBinding.sheet.sheetPanel.background = GradientDrawable().apply {
            setColor(c.card)
            // The radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the top corners are rounded: 20dp, or 60px at density 3.
            cornerRadii = floatArrayOf(20f*dp, 20f*dp, 20f*dp, 20f*dp, 0f, 0f, 0f, 0f)
        }
        mBinding.sheet.sheetTitle.setTextColor(c.text)
        mBinding.sheet.sheetSwitchLabel.setTextColor(c.text)
        mBinding.sheet.sheetCurrent.setTextColor(c.text)
        mBinding.sheet.sheetCancel.setTextColor(c.text2)
        mBinding.sheet.sheetCancel.background = HdUi.rounded(c.bg, 12*dp)
        val nav = if (BarUtils.isNavBarVisible(this)) BarUtils.getNavBarHeight() else 0
        // Bottom padding is 12dp plus the navigation bar height when that bar is visible. For
        // example, at density 2 with a 48px bar it is 24 + 48 = 72px.
        mBinding.sheet.sheetPanel.setPadding(mBinding.sheet.sheetPanel.paddingLeft, mBinding.sheet.sheetPanel.paddingTop, mBinding.sheet.sheetPanel.paddingRight, (12*dp).toInt() + nav)
    }
}
