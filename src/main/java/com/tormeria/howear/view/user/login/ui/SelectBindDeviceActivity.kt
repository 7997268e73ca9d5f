/*
 * Lets the user pick one device type from a fixed three-column grid, then sends them either
 * through profile setup or straight to the interest labels screen. loadData fills the adapter with
 * nine entries, each holding an id, a label and two drawables. The item click handler keeps at
 * most one entry selected and calls refreshBtn, which recolors the next button and rebinds its
 * click to the tapped entry. On next, ids 0, 9 and 17 open SetSexActivity; any other id gets fixed
 * profile values sent through userAllInfoUpdate, and a successful result observed in addObserve
 * opens InterestLabelActivity.
 */
package com.tormeria.howear.view.user.login.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.info.InterestLabelActivity
import com.tormeria.feature.user.info.SetSexActivity
import com.tormeria.feature.user.viewmodel.UserInfoViewModel
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ActivitySelectBindDeviceBinding
import com.tormeria.howear.view.user.login.bean.BindDeviceBean

class SelectBindDeviceActivity : BaseActivity<UserInfoViewModel, ActivitySelectBindDeviceBinding>() {
	private val mAdapter = BindDeviceAdapter()
	/**
	 * Read once from the launching intent and forwarded unchanged on both navigation paths; false
	 * when the extra is absent.
	 */
	private val fromProfileGuide by lazy { intent.getBooleanExtra("fromProfileGuide", false) }

	@SuppressLint("NotifyDataSetChanged")
	override fun initViews() {
		super.initViews()

		mBinding.selectBDRv.adapter = mAdapter

		// The first argument, 3, matches the span count given to the GridLayoutManager below.
		mBinding.selectBDRv.addItemDecoration(
			GridSpacingItemDecoration(
				3, UIHelper.dp2px(0F), 0
			)
		)

		mBinding.selectBDRv.layoutManager = GridLayoutManager(this, 3)

		// Toggles the tapped entry and clears every other one, so tapping a selected entry again
		// leaves none selected; e.g. tapping watch (id 0) then ring (id 9) leaves only ring
		// selected.
		mAdapter.setOnItemClickListener { adapter, _, position ->
			val device = adapter.getItem(position) as BindDeviceBean
			mAdapter.data.forEach {
				if (it.id == device.id) {
					device.select = !device.select
					// Runs only for the tapped entry, so the button always follows the state that
					// entry was just given.
					refreshBtn(device)
				} else {
					it.select = false
				}
			}
			// The whole list is redrawn because both the toggled entry and any previously selected
			// one have changed.
			mAdapter.notifyDataSetChanged()
		}
	}

	override fun loadData() {
		super.loadData()

		// Insertion order is the grid's display order; the ids are not sequential, and the id is
		// what refreshBtn saves and branches on.
		val data: ArrayList<BindDeviceBean> = ArrayList()

		data.add(
			BindDeviceBean(
				2,
				getString(com.tormeria.commonui.R.string.d_smart_speaker),
				R.drawable.ic_s_b_d_sound_n,
				R.drawable.ic_s_b_d_sound
			)
		)
		data.add(
			BindDeviceBean(
				4,
				getString(com.tormeria.commonui.R.string.d_smart_phone_a),
				R.drawable.ic_s_b_d_helper_n,
				R.drawable.ic_s_b_d_helper
			)
		)
		data.add(
			BindDeviceBean(
				0,
				getString(com.tormeria.commonui.R.string.d_smart_watch),
				R.drawable.ic_s_b_d_watch_n,
				R.drawable.ic_s_b_d_watch
			)
		)
		data.add(
			BindDeviceBean(
				17,
				getString(com.tormeria.commonui.R.string.watch_4g_title),
				R.drawable.ic_s_b_d_watch4g_n,
				R.drawable.ic_s_b_d_watch4g
			)
		)
		data.add(
			BindDeviceBean(
				9,
				getString(com.tormeria.commonui.R.string.d_smart_ring),
				R.drawable.ic_s_b_d_ring_n,
				R.drawable.ic_s_b_d_ring
			)
		)
		data.add(
			BindDeviceBean(
				7,
				getString(com.tormeria.commonui.R.string.d_smart_headset),
				R.drawable.ic_s_b_d_headset_n,
				R.drawable.ic_s_b_d_headset
			)
		)
		data.add(
			BindDeviceBean(
				12,
				getString(com.tormeria.commonui.R.string.d_smart_power_bank),
				R.drawable.ic_s_b_d_power_n,
				R.drawable.ic_s_b_d_power
			)
		)
		data.add(
			BindDeviceBean(
				11,
				getString(com.tormeria.commonui.R.string.d_smart_glasses),
				R.drawable.ic_s_b_d_glass_n,
				R.drawable.ic_s_b_d_glass
			)
		)
		data.add(
			BindDeviceBean(
				14,
				getString(com.tormeria.commonui.R.string.string_phone_shell),
				R.drawable.ic_s_b_d_phone_shell_n,
				R.drawable.ic_s_b_d_phone_shell
			)
		)

		mAdapter.setList(data)
	}

	override fun addObserve() {
		super.addObserve()
		// Fires only after the default-profile update from refreshBtn; once it is saved, carries
		// fromProfileGuide on to the interest labels screen.
		mViewModel.userAllInfoUpdateResult.observe(this) {
			// A failed update leaves the user on this screen with the selection intact.
			if (!it.first) return@observe
			val bundle = Bundle().apply {
				putBoolean("fromProfileGuide", fromProfileGuide)
			}
			Navigator.start(context, InterestLabelActivity::class.java, bundle)
		}
	}

	/**
	 * Rebinding on every tap means the listener captures the last tapped entry; if that entry was
	 * just deselected, the button gets the light background and clicks return early.
	 */
	private fun refreshBtn(item: BindDeviceBean) {
		mBinding.btnNext.background = ContextCompat.getDrawable(
			context,
			if (item.select) R.drawable.shape_ff7300_r6 else com.tormeria.commonui.R.drawable.shape_ffd9b9_r6
		)

		mBinding.btnNext.setOnClickListener {
			if (!item.select) return@setOnClickListener

			val user = UserDao.getUser()

			LogUtils.i(TAG, "btnNext save ${item.id}")

			// Saved before branching, so the choice is recorded on both paths.
			CacheManager.saveInt("lastHomeType", item.id)

			// watch, ring and 4G watch go through the profile setup; other devices get default values
			if (item.id == 0 || item.id == 9 || item.id == 17) {
				val bundle = Bundle().apply {
					putString("token", user.token)
					putInt("areaId", user.areaId)
					putBoolean("isInit", true)
					putBoolean("fromProfileGuide", fromProfileGuide)
				}
				Navigator.start(this, SetSexActivity::class.java, bundle)
			} else {
				// Fixed defaults stand in for the profile screens this path skips; the parsed
				// date's time is divided by 1000 before being stored.
				user.birthday = (DateUtil.String2Data("1995-01-01", "yyyy-MM-dd").time / 1000)
				user.gender = 1
				user.goalNum = 5000
				user.height = 165
				user.weight = 50f
				user.unit = 1

				user.healthType = 1
				user.listType = 2

				// The outcome comes back through userAllInfoUpdateResult, observed in addObserve.
				mViewModel.userAllInfoUpdate(user, 1)
			}
		}
	}
}
