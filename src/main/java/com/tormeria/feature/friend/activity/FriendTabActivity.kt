/*
 * Hosts the friend area as three pager tabs (conversations, special attention, address book)
 * driven by a bottom navigation bar. Each tab change sets the title and mute icon and logs a page
 * event. Launch and new intents pass through handIntent, which either forwards a chat intent or
 * remembers a userId for opening a profile. The profile opens once IM registration is known,
 * either from the cache flag or from the registerJIMData observer. Unread-message and
 * friend-request counts arrive through global LiveData and show as badges. The add button opens a
 * popup whose actions start other screens, toggle global mute, share an image or launch a QR scan.
 */
package com.tormeria.feature.friend.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import cn.jiguang.api.JCoreInterface
import cn.jpush.im.android.api.JMessageClient
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.adapter.BnvVp2Mediator
import com.tormeria.commonui.adapter.ViewPager2Adapter
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.temp.QRHandler
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityFriendTabBinding
import com.tormeria.feature.friend.fragment.ConversationListFragment
import com.tormeria.feature.friend.fragment.FriendAddressBookFragment
import com.tormeria.feature.friend.fragment.FriendSpecialAttentionFragment
import com.tormeria.feature.friend.pop.FriendAddPop
import com.tormeria.feature.friend.viewmodel.FriendTabViewModel
import jiguang.chat.activity.fragment.WindowPermissionTipFragment

class FriendTabActivity : BaseActivity<FriendTabViewModel, ActivityFriendTabBinding>() {

    // default index: 0
    private val index by lazy {
        // Used both as the starting pager page and as the argument to createBound, so it should be
        // 0, 1 or 2.
        intent.getIntExtra("param_1", 0)
    }

    /**
     * Held in a field so the registerJIMData observer can open the profile later, after handIntent
     * has returned.
     */
    private var userId: Long? = null

    /**
     * Handles intents delivered while the activity is already running
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handIntent(intent)
    }

    /**
     * Called with the launch intent from initViews and with each later intent from onNewIntent.
     */
    private fun handIntent(intent: Intent?) {
        if (intent == null) return
        if (intent.hasExtra("conv_title")) {
            // Re-targets the received intent itself, so every extra it carries goes on to
            // ChatActivity unchanged.
            intent.setClass(this, ChatActivity::class.java)
            startActivity(intent)
        } else if (intent.hasExtra("userId")) {
            // The profile opens at once when IM registration is cached. Otherwise the
            // registerJIMData observer opens it once registration completes.
            userId = intent.getStringExtra("userId")!!.toLong()
            if (CacheManager.getBoolean("is_reg_im")) {
                toFriendJInfoActivity()
            }
        }
    }

    /**
     * Does nothing until handIntent has stored a userId. A repeated registration event opens the
     * same profile again.
     */
    private fun toFriendJInfoActivity() {
        val userId = this.userId
        if (userId != null) {
            val intent = Intent(this, FriendJInfoActivity::class.java)
            intent.putExtra("userId", userId)
            // Marks where the profile was opened from.
            intent.putExtra("from", 7)
            startActivity(intent)
        }
    }


    /**
     * The order of addFragment calls fixes the page positions used by onPageSelected (0 chat, 1
     * special attention, 2 address book) and by setBadge.
     */
    private val mAdapter = ViewPager2Adapter(this).apply {
        addFragment(ConversationListFragment())
        addFragment(FriendSpecialAttentionFragment())
        addFragment(FriendAddressBookFragment())
    }

    override fun initViews(savedInstanceState: Bundle?) {
        BnvVp2Mediator(
            mBinding.bottomNavigationView, mBinding.viewPager2
        ) { vp2 ->
            itemIconTintList = null
            // Swiping is off, so pages change only through the bottom navigation or selectPage.
            vp2.isUserInputEnabled = false
            vp2.adapter = mAdapter
        }.attach()

        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        mBinding.tvTitle.text = getString(R.string.app_market_im_name)
                        mBinding.ivMute.visibility =
                            if (SPUtils.getInstance().getBoolean("mute_global")) View.VISIBLE else View.INVISIBLE
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.EVENT_FRIEND_INNER_CHAT)
                    }
                    1 -> {
                        mBinding.tvTitle.text = getString(R.string.friend_tip_26)
                        mBinding.ivMute.visibility = View.INVISIBLE
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.EVENT_FRIEND_INNER_LOCATION)
                    }
                    2 -> {
                        mBinding.tvTitle.text =
                            getString(R.string.friend_tip_03)// remind
                        mBinding.ivMute.visibility = View.INVISIBLE
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.EVENT_FRIEND_INNER_MEMORANDUM)
                    }
                }
            }
        })

        mBinding.btnBack.setOnClickListener {
            finish()
        }

        mBinding.btnAdd.setOnClickListener {
            showPop()
        }

        // This runs after the callback is registered, so a non-zero starting index reaches
        // onPageSelected and sets the title and mute icon.
        mBinding.viewPager2.currentItem = index

        requestPermissionsWithRecord()

        mViewModel.createBound(index)

        handIntent(intent)
    }

    override fun initData() {
        mViewModel.validIm(this)
    }

    private fun requestPermissionsWithRecord() {
        // Granted and denied both lead to the overlay check, so the overlay tip follows the audio
        // request whatever the user picks.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                showWindowPermission()
            }

            override fun onDenied() {
                showWindowPermission()
            }

        }, Manifest.permission.RECORD_AUDIO)
    }

    override fun onPause() {
        JCoreInterface.onPause(this)
        super.onPause()
    }

    override fun onResume() {
        JCoreInterface.onResume(this)
        // Reloads the total unread count on each resume, so the badge is correct even if LiveData
        // updates were missed while the activity was in the background.
        setBadge(0, JMessageClient.getAllUnReadMsgCount())
        super.onResume()
    }

    private fun showPop() {
        val pop = FriendAddPop(this)
        pop.setListener(object : FriendAddPop.MuteListener {

            override fun onFriendInvite() {
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_FRIEND_INNER_POP_INVITE)
                startActivity(Intent(context, FriendInviteActivity::class.java))
            }

            override fun onCreateGroup() {
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_FRIEND_INNER_POP_CREATE)
                startActivity(Intent(context, CreateGroupFirstActivity::class.java))
            }

            override fun onMuteListener(mute: Boolean) {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_FRIEND_INNER_POP_MUTE)
                // The mute icon is shown only on the chat tab, as in onPageSelected. The
                // preference below is saved whatever the current tab is.
                if (mBinding.viewPager2.currentItem == 0)
                    mBinding.ivMute.visibility = if (mute) View.VISIBLE else View.INVISIBLE
                else
                    mBinding.ivMute.visibility = View.INVISIBLE
                SPUtils.getInstance().put("mute_global", mute)
                // Posts 1 to friendLiveData so that observers of friend data learn the mute
                // setting changed.
                GlobalLiveDataManager.getInstance().friendLiveData.postValue(1)
            }

            override fun onOr() {
                Navigator.start(context, "/userPage/qr")
            }

            override fun onShare() {
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_FRIEND_INNER_POP_SHARE)
                val bitmap = ImageUtils.getBitmap(R.drawable.ic_home_friend_share)
                // The timestamp in the name gives each share its own file, so an earlier share
                // image is not overwritten.
                val savePath = AppPath.getAppImageCache() + System.currentTimeMillis() + "_friend_invite_share.png"
                ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.PNG)
                ShareUtils.shareImage(context, savePath)
            }

            override fun onNotify() {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_FRIEND_INNER_POP_NOTIFY)
                startActivity(Intent(context, FriendNotifySettingActivity::class.java))
            }

            override fun onScan() {
                PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SCAN_CODE_FOLLOW)
                        val intent = Intent("com.tormeria.action.MyCaptureActivity").putExtra(
                            "title",
                            getString(R.string.tip_21_0426_06)
                        )
                        // The capture screen is found by its action string. Its result goes to
                        // scanActivityLauncher.
                        scanActivityLauncher.launch(intent)
                    }

                    override fun onDenied() {
                        CommonTipDialog.showPermissionsTip(context, null)
                    }
                }, *PermissionGroup.CAMERA_PERMISSIONS)
            }
        })
        // Anchored below the title bar, aligned to its end edge and moved 20 px on the x axis.
        pop.showAsDropDown(mBinding.titleBar, -20, 0, Gravity.END)
    }

    override fun addObserve() {
        GlobalLiveDataManager.getInstance().convUnReadMsgCountLiveData.observe(this) {
            setBadge(0, it)
        }
        GlobalLiveDataManager.getInstance().friendReqCountLiveData.observe(this) {
            setBadge(2, it)
        }

        // open friend info
        mViewModel.registerJIMData.observe(this) {
            toFriendJInfoActivity()
        }
    }

    // pos 0: chat tab badge, otherwise address book tab badge
    private fun setBadge(pos: Int, count: Int) {
        // Badges follow the tab order: conversation count on the voice item (pos 0),
        // friend-request count on the book item (pos 2).
        val badge = mBinding.bottomNavigationView.getOrCreateBadge(if (pos == 0) R.id.navigation_voice else R.id.navigation_book)
        // The Material badge drawable shortens long numbers, so with 3 characters a count of 150
        // shows as "99+".
        badge.maxCharacterCount = 3
        badge.backgroundColor = Color.RED
        badge.badgeTextColor = Color.WHITE
        badge.number = count
        // A count of 0 or less hides the badge instead of showing "0".
        badge.isVisible = count > 0
    }

    @Suppress("unused")
    fun selectPage(pos: Int) {
        mBinding.viewPager2.setCurrentItem(pos)
    }

    private fun showWindowPermission() {
        // The tip dialog appears only when draw-over-other-apps permission is missing. showNow
        // adds it at once, without waiting.
        if (!PermissionUtils.isGrantedDrawOverlays()) {
            val dialog = WindowPermissionTipFragment()
            dialog.showNow(supportFragmentManager, "window_permission")
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * registerForActivityResult requires.
     */
    private val scanActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result is passed to QRHandler. A cancelled scan is ignored.
                QRHandler.analysis(this, result)
            }
        }
}
