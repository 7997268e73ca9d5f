/*
 * A screen for followed friends: a horizontal friend list, a map, a health panel and a voice
 * button. lazyLoadData asks the view model for the followed-friends list. Its observer fills the
 * adapter, selects the first entry and calls refreshFriendData. That call requests the friend's
 * health data and IM user info, and the health observer then places the map marker and refreshes
 * the health panel. The adapter's selectIndex is the shared cursor that the share, navigation,
 * refresh and marker code all read. A global friend LiveData triggers a full reload.
 */
package com.tormeria.feature.friend.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.location.CoordinateUtils
import com.tormeria.common.location.LocationManager
import com.tormeria.common.network.entity.friend.FriendUserHealthData
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.activity.AddSpecialFriendActivity
import com.tormeria.feature.friend.activity.LocationSharingActivity
import com.tormeria.feature.friend.databinding.FragmentSpecialAttentionBinding
import com.tormeria.feature.friend.fragment.map.BaseMapFragment
import com.tormeria.feature.friend.fragment.map.GaodeMapFragment
import com.tormeria.feature.friend.viewmodel.FriendSpecialAttentionViewModel
import jiguang.chat.activity.fragment.FriendHealthFragment
import jiguang.chat.adapter.FollowUserAdapter

class FriendSpecialAttentionFragment : BaseFragment<FriendSpecialAttentionViewModel, FragmentSpecialAttentionBinding>() {

    private val mAdapter = FollowUserAdapter()
    
    /**
     * Resolved on first use from the inflated layout, so it must not be touched before the view
     * exists.
     */
    private val mFriendHealthFragment by lazy {
        childFragmentManager.findFragmentById(R.id.friendHealthFragment) as FriendHealthFragment
    }

    /**
     * Lazy, so every handler and observer reaches the same map fragment instance.
     */
    private val mapFragment: BaseMapFragment<NoViewModel, out ViewBinding> by lazy {
        GaodeMapFragment()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        PageEventManager.get().onPage(PageEventConstants.PAGE_FRIEND_HOME_LOCATION)

        // commitNow attaches the map fragment synchronously, so calls made by later handlers and
        // observers reach an added fragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.mapFrame, mapFragment)
            .commitNow()

        mBinding.clAdd.setOnClickListener {
            startActivity(Intent(context, AddSpecialFriendActivity::class.java))
        }

        // With friends, reload the selected friend; with an empty list, fall back to the GPS
        // button's own-location handler.
        mBinding.btnRefresh.setOnClickListener {
            if (mAdapter.data.isNotEmpty()) {
                refreshFriendData()
            } else {
                mBinding.btnGps.callOnClick()
            }
        }

        mBinding.btnGps.setOnClickListener {
            mapFragment.startLocationOnce()
        }

        mBinding.btnShare.setOnClickListener {
            // With an empty list, 0 is sent as the id; otherwise the selected friend's userId is
            // sent, and the `!!` throws if it is null.
            val id: Long = if (mAdapter.data.isNotEmpty()) {
                mAdapter.getItem(mAdapter.selectIndex).userId!!
            } else 0
            val bundle = Bundle()
            bundle.putLong("id", id)
            Navigator.start(requireContext(), LocationSharingActivity::class.java, bundle)
        }

        mBinding.btnNavigation.setOnClickListener {
            naviMap()
        }

        mBinding.llNoFriend.setOnClickListener {
            mBinding.clAdd.callOnClick()
        }

        // Scrolling back to 0 restores the voice button, and 10dp or more shrinks it. Between 1px
        // and 10dp nothing changes, so the button keeps its current state.
        mBinding.nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY == 0) {
                resetView()
            } else if (scrollY >= SizeUtils.dp2px(10f)) {
                translateView()
            }
        }

        initRecycler()
    }

    /**
     * With no friends, navigates to the user's own cached last location, converted from WGS-84 to
     * GCJ-02. The converted array's element 1 is passed before element 0, and the friend branch
     * below does the same.
     */
    private fun naviMap() {
        if (mAdapter.data.isEmpty()) {
            val location = LocationManager.Builder().build().lastLocationByCache
            location?.let {
                val lonLat = CoordinateUtils.wgs84ToGcj02(it.lon, it.lat)
                mapFragment.toNav(lonLat[1], lonLat[0], it.address)
            }
            return
        }
        val friendUserInfo = FriendTypeCastTool.idFindHomeBeanBasicInfo(mAdapter.getItem(mAdapter.selectIndex).userId!!)
        // Stops only when the id list exists and lacks "67". A null info or a null id list passes
        // this check.
        if (friendUserInfo?.dataFunctionIds?.contains("67") == false) {
            ToastUtils.showShort(R.string.friend_tip_35)
            return
        }
        // After this check the info is known non-null, which lets the lines below dereference it
        // without `?.` on friendUserInfo.
        if (friendUserInfo?.userHealthData?.locationVo?.locationData == null) {
            ToastUtils.showShort(R.string.friend_tip_21)
            return
        }
        val locationVo = friendUserInfo.userHealthData?.locationVo
        locationVo?.let {
            val lonLat = CoordinateUtils.wgs84ToGcj02(it.getLon()!!, it.getLat()!!)
            mapFragment.toNav(lonLat[1], lonLat[0], it.address)
        }
    }

    private fun initRecycler() {
        mBinding.rvUsers.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvUsers.adapter = mAdapter
        // setSelect must run before refreshFriendData, because refresh reads selectIndex.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelect(position)
            refreshFriendData()
        }
    }

    private fun refreshFriendData() {
        // Clears the previous friend's marker right away. The friendsHealthData observer draws the
        // new one once data arrives.
        mapFragment.destroyFriendMarkView()
        val focusFriend = mAdapter.getItem(mAdapter.selectIndex)
        mViewModel.loadFriendsHealthy(focusFriend.userId!!)
        JMessageClient.getUserInfo(focusFriend.imUserName, object : GetUserInfoCallback() {
            override fun gotResult(responseCode: Int, responseMsg: String?, userInfo: UserInfo?) {
                // On a non-zero response code or a null user, the voice button keeps whatever user
                // it had.
                if (responseCode == 0 && userInfo != null) {
                    mBinding.btnVoice.setUserInfo(userInfo)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // 离开会话界面
        JMessageClient.exitConversation()
        // The observer is also tied to this fragment's lifecycle in addObserve; here it is removed
        // explicitly as well.
        GlobalLiveDataManager.getInstance().friendLiveData.removeObserver(friendObserve)
    }

    override fun lazyLoadData() {
        mViewModel.loadFocusFriendsList()
    }

    override fun addObserve() {
        mViewModel.focusFriendsData.observe(this) {
            // Null or empty list: clears the marker and adapter, hides the health panel and voice
            // button, and locates the user instead.
            if (it.userInfos.isNullOrEmpty()) {
                mapFragment.destroyFriendMarkView()
                mBinding.llNoFriend.visibility = View.VISIBLE
                mFriendHealthFragment.view?.visibility = View.GONE
                mBinding.btnVoice.visibility = View.INVISIBLE
                mAdapter.setList(null)
                mBinding.btnGps.callOnClick()
                return@observe
            }
            mBinding.llNoFriend.visibility = View.GONE
            mFriendHealthFragment.view?.visibility = View.VISIBLE
            mBinding.btnVoice.visibility = View.VISIBLE
            // The selection is reset to 0 before the new list is set, so refreshFriendData picks
            // the first friend.
            mAdapter.setSelect(0)
            mAdapter.setNewInstance(it.userInfos)
            refreshFriendData()
        }
        mViewModel.friendsHealthData.observe(this) {
            // The emitted value is the id given to the lookup. If the lookup returns null, neither
            // the marker nor the panel is updated.
            val friendUserAllDataBean = FriendTypeCastTool.idFindHomeBeanBasicInfo(it)
            friendUserAllDataBean?.let { info ->
                showFriendMarkView(info.userHealthData)
                mFriendHealthFragment.refreshView(info)
            }
        }
        GlobalLiveDataManager.getInstance().friendLiveData.observe(this, friendObserve)
    }

    /**
     * Any emission reloads the whole followed-friends list, whatever the Int value is.
     */
    private val friendObserve = Observer<Int> {
        lazyLoadData()
    }

    /**
     * Draws a marker only when both latitude and longitude are present, using the avatar of the
     * currently selected friend.
     */
    private fun showFriendMarkView(friendUserAllDataBean: FriendUserHealthData?) {
        if (friendUserAllDataBean != null && friendUserAllDataBean.locationVo.getLat() != null &&
            friendUserAllDataBean.locationVo.getLon() != null
        ) {
            val locationVo = friendUserAllDataBean.locationVo
            val friendInfo = mAdapter.getItem(mAdapter.selectIndex)
            mapFragment.showFriendMarkView(locationVo.getLat()!!, locationVo.getLon()!!, friendInfo.userAvatar)
        }
    }

    override fun showLoading() {
        LoadingDialog.showLoading(requireContext())
    }

    override fun dismissLoading() {
        LoadingDialog.dismissLoading()
    }

    /**
     * Moves the button so its centre lines up with the screen centre, computed from its layout
     * origin. For example, a 1080px screen and a 200px button give 540 − 100 = 440px. The button
     * is disabled while it is shrunk.
     */
    private fun translateView() {
        val width = mBinding.btnVoice.width
        val centerX = ScreenUtils.getScreenWidth() / 2 - width / 2
        mBinding.btnVoice.animate()
            .translationX(centerX.toFloat())
            .scaleX(0.7f)
            .scaleY(0.7f)
            .setDuration(500)
        mBinding.btnVoice.isEnabled = false
    }

    /**
     * Reverses translateView over the same 500ms and re-enables the button.
     */
    private fun resetView() {
        mBinding.btnVoice.animate()
            .translationX(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(500)
        mBinding.btnVoice.isEnabled = true
    }
}
