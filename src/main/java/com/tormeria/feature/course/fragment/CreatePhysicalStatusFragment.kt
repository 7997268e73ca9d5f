/*
 * Shows one of three setup pages, chosen by the position argument: 0 picks a body shape from four
 * gendered icons, 1 toggles at most one injured part from two icons, and 2 summarises height and
 * weight, body shape and injury, with dialogs to change them. The current choice lives in
 * bodilyForm and injuredPart. Click handlers, dialog results and user-info events all change those
 * fields and then call notifySelect, which redraws the page and pushes the pair to the host
 * activity. Save hands the pair to the callback.
 */
package com.tormeria.feature.course.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.temp.event.RefreshUserInfoEvent
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.feature.course.R as CourseR
import com.tormeria.feature.course.activity.CreatePhysicalStatusActivity
import com.tormeria.feature.course.databinding.FragmentCreatePhysicalStatusBinding
import com.tormeria.feature.course.dialog.CreatePhysicalStatusDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreatePhysicalStatusFragment :
	BaseFragment<BaseViewModel, FragmentCreatePhysicalStatusBinding>() {

	companion object {
		/**
		 * The callback is stored in a field rather than in the arguments Bundle; only the four
		 * plain values travel under the param_ keys.
		 */
		fun newInstance(
			position: Int,
			bodilyForm: Int,
			injuredPart: Int,
			isMale: Boolean,
			callback: BaseCallback<Pair<Int, Int>>
		) = CreatePhysicalStatusFragment().apply {
			setCallback(callback)
			arguments = Bundle().apply {
				putInt("param_1", position)
				putInt("param_2", bodilyForm)
				putInt("param_3", injuredPart)
				putBoolean("param_4", isMale)
			}
		}
	}

	/**
	 * Index 0..3 into the shape icons, bgIvList and bodilyDesc.
	 */
	private var bodilyForm: Int = 0
	/**
	 * 0 means nothing selected; 1 and 2 match the two injury icons and index injureDesc.
	 */
	private var injuredPart: Int = 0

	private var position: Int = 0
	private var isMale: Boolean = true
	private var bgIvList: ArrayList<Int> = arrayListOf()
	private val bodilyDesc = arrayListOf(
		R.string.course_desc_13,
		R.string.course_desc_14,
		R.string.course_desc_15,
		R.string.course_desc_16
	)
	private val injureDesc = arrayListOf(
		R.string.course_desc_39,
		R.string.course_desc_17,
		R.string.course_desc_18
	)
	private var callback: BaseCallback<Pair<Int, Int>>? = null
	fun setCallback(cb: BaseCallback<Pair<Int, Int>>) {
		this.callback = cb
	}

	override fun initViews(savedInstanceState: Bundle?) {
		super.initViews(savedInstanceState)
		this.position = arguments?.getInt("param_1") ?: 0
		this.bodilyForm = arguments?.getInt("param_2") ?: 0
		this.injuredPart = arguments?.getInt("param_3") ?: 0
		this.isMale = arguments?.getBoolean("param_4") ?: true
		// physicalLayout1 holds pages 0 and 1; physicalLayout2 holds only the summary page.
		mBinding.physicalLayout1.isVisible = position != 2
		mBinding.physicalLayout2.isVisible = position == 2

		// This must run before notifySelect, because bgIvList is empty until notifyGenderView
		// fills it, and bgIvList.get would throw on pages 0 and 2.
		notifyGenderView()
		notifySelect()
		// On page 0 this picks shape 0; on the other pages it toggles injury 1: from 1 it goes to
		// 0, and from 0 or 2 it goes to 1, so the two injuries never both hold.
		mBinding.iconLayout1.setOnClickListener {
			if (position == 0) {
				this.bodilyForm = 0
			} else {
				this.injuredPart = if (injuredPart == 1) 0 else 1
			}
			notifySelect()
		}
		mBinding.iconLayout2.setOnClickListener {
			if (position == 0) {
				this.bodilyForm = 1
			} else {
				this.injuredPart = if (injuredPart == 2) 0 else 2
			}
			notifySelect()
		}
		// Icons 3 and 4 are hidden on page 1, so they only ever set a shape.
		mBinding.iconLayout3.setOnClickListener {
			this.bodilyForm = 2
			notifySelect()
		}
		mBinding.iconLayout4.setOnClickListener {
			this.bodilyForm = 3
			notifySelect()
		}
		mBinding.save.setOnClickListener {
			// The result code is 0, and the pair is (bodilyForm, injuredPart).
			callback?.callback(0, Pair(this.bodilyForm, this.injuredPart))
		}
		mBinding.value1.setOnClickListener {
			Navigator.start(mContext, "/userPage/info")
		}
		mBinding.value2.setOnClickListener {
			choosePhysicalDialog(0)
		}
		mBinding.value3.setOnClickListener {
			choosePhysicalDialog(1)
		}
	}

	override fun initData() {
		super.initData()
		// Only pages 0 and 2 draw data that depends on the user. position is set only in
		// initViews, so onDestroyView tests the same condition and unregisters exactly what was
		// registered.
		if (position == 2 || position == 0) {
			EventBus.getDefault().register(this)
		}
	}


	override fun onDestroyView() {
		super.onDestroyView()
		if (position == 2 || position == 0) {
			EventBus.getDefault().unregister(this)
		}
		// Dropping the callback stops save clicks from reaching the caller after the view is gone.
		callback = null
	}


	private fun notifySelect() {
		when (position) {
			0 -> {
				mBinding.iconIv1.isSelected = bodilyForm == 0
				mBinding.iconIv2.isSelected = bodilyForm == 1
				mBinding.iconIv3.isSelected = bodilyForm == 2
				mBinding.iconIv4.isSelected = bodilyForm == 3
				// Out-of-range values fall back to index 0. For example, bodilyForm 5 with four
				// images shows the first background.
				mBinding.physicalBg1.setImageResource(
					bgIvList.get(
						if (bodilyForm < bgIvList.size && bodilyForm >= 0) bodilyForm else 0
					)
				)
				// This is true for any shape 0..3. Save is disabled only while bodilyForm is
				// negative.
				mBinding.save.isEnabled = bodilyForm >= 0
			}

			1 -> {
				mBinding.iconIv1.isSelected = injuredPart == 1
				mBinding.iconIv2.isSelected = injuredPart == 2
			}

			2 -> {
				mBinding.physicalBg2.setImageResource(
					bgIvList.get(
						if (bodilyForm < bgIvList.size && bodilyForm >= 0) bodilyForm else 0
					)
				)
				// This reads height and weight fresh from UserDao on every refresh.
				mBinding.value1.text = "${UserDao.getHeight()}cm, ${UserDao.getWeight()}kg >"
				mBinding.value2.text =
					getString(bodilyDesc.get(if (bodilyForm < bodilyDesc.size && bodilyForm >= 0) bodilyForm else 0)) + " >"
				mBinding.value3.text =
					getString(injureDesc.get(if (injuredPart < injureDesc.size && injuredPart >= 0) injuredPart else 0)) + " >"
			}
		}
		// Every refresh also sends the current pair to CreatePhysicalStatusActivity when that is
		// the host.
		if (activity is CreatePhysicalStatusActivity) {
			(activity as CreatePhysicalStatusActivity).notifyData(
				bodilyForm,
				injuredPart
			)
		}
	}

	/**
	 * type is 0 for the shape dialog and 1 for the injury dialog. It doubles as the fragment tag
	 * "0" or "1", and the dialog's result replaces both fields.
	 */
	private fun choosePhysicalDialog(type: Int) {
		CreatePhysicalStatusDialog(
			type,
			bodilyForm,
			injuredPart,
			object : BaseCallback<Pair<Int, Int>>() {
				override fun callback(result: Int, t: Pair<Int, Int>) {
					bodilyForm = t.first
					injuredPart = t.second
					notifySelect()
				}
			}).show(childFragmentManager, type.toString())
	}

	/**
	 * This rebuilds the four backgrounds for the current gender, then sets the title and icons per
	 * page. Page 1 hides the background and icons 3 and 4 and shows the injury icons.
	 */
	private fun notifyGenderView() {
		bgIvList = if (isMale) {
			arrayListOf(
				CourseR.drawable.ic_physical_male_bg_1,
				CourseR.drawable.ic_physical_male_bg_2,
				CourseR.drawable.ic_physical_male_bg_3,
				CourseR.drawable.ic_physical_male_bg_4
			)
		} else {
			arrayListOf(
				CourseR.drawable.ic_physical_female_bg_1,
				CourseR.drawable.ic_physical_female_bg_2,
				CourseR.drawable.ic_physical_female_bg_3,
				CourseR.drawable.ic_physical_female_bg_4
			)
		}
		when (position) {
			0 -> {
				mBinding.createTitle.text = getString(R.string.course_desc_19)
				mBinding.createDesc.isVisible = false
				mBinding.iconIv1.setImageResource(if (isMale) CourseR.drawable.sel_physical_male_1 else CourseR.drawable.sel_physical_female_1)
				mBinding.iconIv2.setImageResource(if (isMale) CourseR.drawable.sel_physical_male_2 else CourseR.drawable.sel_physical_female_2)
				mBinding.iconIv3.setImageResource(if (isMale) CourseR.drawable.sel_physical_male_3 else CourseR.drawable.sel_physical_female_3)
				mBinding.iconIv4.setImageResource(if (isMale) CourseR.drawable.sel_physical_male_4 else CourseR.drawable.sel_physical_female_4)
				mBinding.physicalBg1.setImageResource(if (isMale) CourseR.drawable.ic_physical_male_bg_1 else CourseR.drawable.ic_physical_female_bg_1)
			}

			1 -> {
				mBinding.createTitle.text = getString(R.string.course_desc_20)
				mBinding.createDesc.text = getString(R.string.course_desc_21)
				mBinding.physicalBg1.isVisible = false
				mBinding.iconLayout3.isVisible = false
				mBinding.iconLayout4.isVisible = false
				mBinding.iconLabel1.isVisible = true
				mBinding.iconLabel2.isVisible = true
				mBinding.iconIv1.setImageResource(CourseR.drawable.sel_knee)
				mBinding.iconIv2.setImageResource(CourseR.drawable.sel_waist)
				mBinding.iconDesc1.text = getString(R.string.course_desc_17)
				mBinding.iconDesc2.text = getString(R.string.course_desc_18)
			}

			2 -> {
				mBinding.createTitle.text = getString(R.string.course_desc_22)
				mBinding.createDesc.text = getString(R.string.course_desc_23)
			}
		}
	}


	/**
	 * Only events of type 1 are handled. Gender 1 counts as male, and the images are rebuilt only
	 * when the gender changes. notifySelect still runs every time, so the page 2 height and weight
	 * text refreshes.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent) {
		if (event.type == 1) {
			val isMale = UserDao.getUser().gender == 1
			if (isMale != this.isMale) {
				this.isMale = isMale
				notifyGenderView()
			}
			notifySelect()
		}
	}

}
