/*
 * Edits one annual goal passed in through the fragment arguments, or, for goal type 5, a current
 * and a target weight. initViews fills two input fields in the user's unit and wires their
 * watchers and the save button. loadData asks the view model for statistics, and addObserve reacts
 * both to those statistics and to the save result. updateTextChange is the shared check that
 * decides whether saving is allowed. It reads currentData from goalStatisticsLiveData, so its
 * lower bounds tighten only once statistics have arrived.
 */
package com.tormeria.feature.user.goals.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher

import androidx.core.view.isVisible

import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.goal.GoalBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.databinding.FragmentAnnualGoalsBinding
import com.tormeria.feature.user.goals.activity.AnnualDetailActivity
import com.tormeria.feature.user.goals.util.GoalsUtils
import com.tormeria.feature.user.goals.util.PointLengthFilter
import com.tormeria.feature.user.goals.viewmodel.AnnualGoalViewModel

import kotlin.math.roundToInt

class AnnualGoalEditFragment : BaseFragment<AnnualGoalViewModel, FragmentAnnualGoalsBinding>() {

    /**
     * Chooses the save button label, and after a successful save decides whether
     * AnnualDetailActivity is opened (only when false).
     */
    private var isEdit = false
    /**
     * An empty GoalBean until initViews replaces it from the arguments; loadData, the observers
     * and the validation all branch on its goalType.
     */
    private var entity = GoalBean()
    /**
     * Stays true unless UserDao.getUnit() returns 2. When false, types 1 and 4 are shown in miles
     * and type 5 in pounds, while every other type is shown unconverted.
     */
    private var isKmUnit = true

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Precondition: the "param_1" argument must hold a GoalBean, because the cast is not a
        // safe cast.
        entity = arguments?.getSerializable("param_1") as GoalBean
        isEdit = arguments?.getBoolean("param_2") ?: false
        mBinding.tvSaveAnnual.text =
            getString(if (isEdit) R.string.confirm_modification else R.string.save_goal)
        mBinding.tvAnnual1Unit.text = getString(mViewModel.getAnnualUnit(entity.goalType))
        mBinding.tvAnnual2Unit.text = getString(mViewModel.getAnnualUnit(entity.goalType))
        isKmUnit = (UserDao.getUnit() != 2)
        // A null current value is treated as 0, which then shows as an empty field.
        var currentValue = entity.currentValue ?: 0f
        var goalValue = entity.goalValue
        // Stored values are metric; convert them for imperial display
        if (!isKmUnit) {
            currentValue = when (entity.goalType) {
                1, 4 -> UnitConvertUtils.kmToMile(
                    currentValue
                )

                5 -> UnitConvertUtils.kgToLb(currentValue)
                else -> currentValue
            }
            goalValue = when (entity.goalType) {
                1, 4 -> UnitConvertUtils.kmToMile(
                    goalValue
                )

                5 -> UnitConvertUtils.kgToLb(goalValue)
                else -> goalValue
            }
        }
        // Values are formatted to one decimal place for decimal types and rounded otherwise (12.6
        // becomes "13"). A value of zero or below gives an empty string.
        val goalValueStr =
            if (goalValue > 0f) if (GoalsUtils.isDecimal(entity.goalType)) NumberUtils.formatNumber(
                goalValue, 1
            ).toString() else goalValue.roundToInt().toString() else ""
        val currentValueStr =
            if (currentValue > 0f) if (GoalsUtils.isDecimal(entity.goalType)) NumberUtils.formatNumber(
                currentValue, 1
            ).toString() else currentValue.roundToInt().toString() else ""
        // The header shows "--" instead of an empty number when no goal exists yet.
        updateGoalText(if (goalValue > 0f) goalValueStr else "--")
        mBinding.annual1Edt.setText(currentValueStr)
        mBinding.annual1Edt.filters = arrayOf(PointLengthFilter())
        // Only decimal goal types let the keyboard enter a decimal point; PointLengthFilter is
        // applied to both fields either way.
        mBinding.annual1Edt.inputType =
            if (GoalsUtils.isDecimal(entity.goalType)) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER
        mBinding.annual2Edt.setText(goalValueStr)
        mBinding.annual2Edt.filters = arrayOf(PointLengthFilter())
        mBinding.annual2Edt.inputType =
            if (GoalsUtils.isDecimal(entity.goalType)) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER
        // Type 5 hides the yearly header and the total line, shows the first field and relabels
        // both fields as weights.
        if (entity.goalType == 5) {
            mBinding.annualYearTv.isVisible = false
            mBinding.annualTotalTv.isVisible = false
            mBinding.annual1Layout.isVisible = true
            mBinding.tvAnnual1Desc.text = getString(R.string.current_weight)
            mBinding.tvAnnual2Desc.text = getString(R.string.target_weight)
        }
        // Edits to the first field re-run only the weight range check in isWeightSaveEnable.
        mBinding.annual1Edt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.tvSaveAnnual.isEnabled = isWeightSaveEnable()
            }
        })
        mBinding.annual2Edt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateTextChange(s.toString())
            }
        })
        // Texts are read in display units. In imperial mode, types 1/4 and 5 are converted back to
        // km and kg, with empty text counted as 0. The goal is then formatted to one decimal or
        // rounded, and an empty current value is sent as 0.
        mBinding.tvSaveAnnual.setOnClickListener {
            var currentValue = mBinding.annual1Edt.text.toString()
            var goalValue = mBinding.annual2Edt.text.toString()
            // Convert imperial input back to metric before saving
            if (!isKmUnit) {
                when (entity.goalType) {
                    1, 4 -> {
                        currentValue =
                            UnitConvertUtils.Mile2Km(if (TextUtils.isEmpty(currentValue)) 0f else currentValue.toFloat()).toString()
                        goalValue =
                            UnitConvertUtils.Mile2Km(if (TextUtils.isEmpty(goalValue)) 0f else goalValue.toFloat()).toString()
                    }

                    5 -> {
                        currentValue =
                            UnitConvertUtils.lbToKg(if (TextUtils.isEmpty(currentValue)) 0f else currentValue.toFloat()).toString()
                        goalValue =
                            UnitConvertUtils.lbToKg(if (TextUtils.isEmpty(goalValue)) 0f else goalValue.toFloat()).toString()
                    }
                }
            }
            mViewModel.setAnnualGoal(
                entity.goalType,
                if (GoalsUtils.isDecimal(entity.goalType)) NumberUtils.formatNumber(
                    goalValue.toFloat(), 1
                ) else goalValue.toFloat().roundToInt(),
                if (TextUtils.isEmpty(currentValue)) 0 else NumberUtils.formatNumber(
                    currentValue.toFloat(), 1
                )
            )
        }
        // Validates the prefilled goal once, so the button state and the header match before the
        // user types anything.
        updateTextChange(mBinding.annual2Edt.text.toString())
    }

    override fun loadData() {
        super.loadData()
        // Type 5 gets no statistics request, so its validation never depends on
        // goalStatisticsLiveData.
        if (entity.goalType != 5) mViewModel.getGoalStatisticsData(
            entity.goalType
        )

    }

    override fun addObserve() {
        super.addObserve()
        // A false result leaves the screen open. On success, new goals open the detail screen for
        // this type, then the activity finishes with RESULT_OK.
        mViewModel.setAnnualGoalResult.observe(this) {
            if (!it) return@observe
            if (!isEdit) Navigator.start(mContext, AnnualDetailActivity::class.java, Bundle().apply {
                putInt("param_1", entity.goalType)
            })
            EventMgr.getCommonEvent().post(4)
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        // lastData is converted to the display unit just like the field values before it is
        // written into the total line.
        mViewModel.goalStatisticsLiveData.observe(this) {
            var lastData = it.lastData
            if (!isKmUnit) {
                lastData = when (entity.goalType) {
                    1, 4 -> UnitConvertUtils.kmToMile(
                        lastData.toFloat()
                    ).toDouble()

                    5 -> UnitConvertUtils.kgToLb(lastData.toFloat()).toDouble()
                    else -> lastData
                }
            }
            SpanUtils.with(mBinding.annualTotalTv).append(getString(mViewModel.getAnnualTotalDesc(entity.goalType)))
                .append("  ")
                .append(if (GoalsUtils.isDecimal(entity.goalType)) NumberUtils.format(
                    lastData, 1
                ) else lastData.roundToInt().toString()).append("  ")
                .append(getString(mViewModel.getAnnualUnit(entity.goalType))).create()
            // Re-validates now that currentData is available, because minGoal in updateTextChange
            // is computed from it.
            updateTextChange(mBinding.annual2Edt.text.toString())
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * Builds the header as label, goal text and unit. Callers pass the raw typed text or "--".
     */
    private fun updateGoalText(goal: String) {
        SpanUtils.with(mBinding.annualYearTv).append(getString(R.string.annual_year_target))
            .append("  ").append(goal).append("  ")
            .append(getString(mViewModel.getAnnualUnit(entity.goalType))).create()
    }

    /**
     * For type 5, only the weight ranges apply. Any other type with empty text disables saving and
     * restores the total line.
     */
    private fun updateTextChange(content: String) {
        if (entity.goalType == 5) {
            mBinding.tvSaveAnnual.isEnabled = isWeightSaveEnable()
            return
        }
        if (TextUtils.isEmpty(content)) {
            mBinding.tvSaveAnnual.isEnabled = false
            mBinding.annualTotalTv.isVisible = true
            mBinding.goalToLowTv.isVisible = false
            mBinding.goalAchievementDesc.isVisible = false
            updateGoalText("--")
            return
        }
        // The typed value is converted to metric here so that it is compared with bounds in stored
        // units.
        var goal = content.toFloat()
        if (!isKmUnit) {
            goal = when (entity.goalType) {
                1, 4 -> UnitConvertUtils.Mile2Km(goal)
                5 -> UnitConvertUtils.lbToKg(goal)
                else -> goal
            }
        }
        // Before statistics arrive this is 0.0, giving minimums of 40 for type 3, 100 for type 2
        // and 2 for types 1 and 4.
        val currentData = mViewModel.goalStatisticsLiveData.value?.currentData ?: 0.0
        // Lowest accepted goal, derived from the data reached so far
        val minGoal = when (entity.goalType) {
            3 -> 30 + (((currentData.toInt() / 10) + 1) * 10)
            1 -> currentData.toInt() + 2
            2 -> (((currentData.toInt() / 100) + 1) * 100)
            4 -> currentData.toInt() + 2
            else -> 0
        }
        val maxGoal = getGoalMaxData(entity.goalType)
        // Out-of-range goals disable saving and show the too-low or too-high message. The header
        // still echoes the typed text.
        if (goal < minGoal || goal > maxGoal) {
            mBinding.tvSaveAnnual.isEnabled = false
            mBinding.annualTotalTv.isVisible = false
            mBinding.goalToLowTv.isVisible = true
            mBinding.goalToLowTv.setText(if (goal < minGoal) R.string.annual_goal_to_low else R.string.annual_goal_to_high)
            mBinding.goalAchievementDesc.isVisible = false
            updateGoalText(content)
            return
        }
        mBinding.tvSaveAnnual.isEnabled = true
        mBinding.annualTotalTv.isVisible = false
        mBinding.goalToLowTv.isVisible = false
        mBinding.goalAchievementDesc.isVisible = true
        // The monthly amount divides the typed text, still in display units, by 12 to two
        // decimals; for example, 1200 gives 100.
        SpanUtils.with(mBinding.goalAchievementDesc)
            .append(getString(mViewModel.getAnnualAchievementDesc(entity.goalType)))
            .append(NumberUtils.formatNumber(content.toFloat() / 12, 2).toString())
            .append(getString(mViewModel.getAnnualUnit(entity.goalType))).append(", ")
            .append(getString(R.string.achieve_goal)).create()
        updateGoalText(content)
    }

    /**
     * Weight limits are defined in kg and converted to pounds when the imperial unit is selected.
     */
    private fun getWeightUnitData(data: Float): Float {
        return if (isKmUnit) data else UnitConvertUtils.kgToLb(data)
    }

    /**
     * Both fields must be non-empty and between 10 and 300 kg, expressed in the display unit.
     */
    private fun isWeightSaveEnable(): Boolean {
        return !TextUtils.isEmpty(mBinding.annual1Edt.text.toString()) && mBinding.annual1Edt.text.toString()
            .toFloat() >= getWeightUnitData(10f) && mBinding.annual1Edt.text.toString()
            .toFloat() <= getWeightUnitData(300f) && !TextUtils.isEmpty(mBinding.annual2Edt.text.toString()) && mBinding.annual2Edt.text.toString()
            .toFloat() >= getWeightUnitData(10f) && mBinding.annual2Edt.text.toString()
            .toFloat() <= getWeightUnitData(300f)
    }

    /**
     * Upper bounds are compared against the metric goal: type 2 allows up to 9999999, type 4 up to
     * 999999 and the other types up to 99999.
     */
    private fun getGoalMaxData(type: Int): Float {
        return when (type) {
            2 -> 9999999f
            4 -> 999999f
            else -> 99999f
        }
    }
}
