/*
 * Collects a free-text diet description, one optional meal type, and then either a cuisine and
 * taste choice or seven food amounts, and turns them into a question string. initViews wires the
 * inputs and labels, and initOption builds three single-select tag groups over the three lazy
 * lists. The isSelect flags on those list items are the shared state: click handlers write them,
 * switchLabel clears them, and createRealQuestion reads them. Picking the meal tag at index 2
 * shows the cuisine and taste section; any other meal tag shows the food amount section, and
 * switchLabel resets whichever section is hidden. createQuestion returns only the raw description,
 * while createRealQuestion returns the assembled question with its labelled parts.
 */
package com.tormeria.module.gpt.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.module.gpt.R
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.databinding.ActivityHealthDietBinding
import com.tormeria.module.gpt.entity.TagItemBean
import com.tormeria.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class HealthDietActivity : CreateBaseActivity<BaseViewModel, ActivityHealthDietBinding>() {
    /**
     * Meal types. Index 2 is special: switchLabel and createRealQuestion both treat it as cuisine
     * mode, so reordering this list changes which tag opens the cuisine section. The list is lazy,
     * so getString runs on first use inside initViews and not while the activity is being
     * constructed.
     */
    private val tagList by lazy {
        listOf(
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_reducing_meal)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_muscle_enhancing_meal)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_home_cooking))
        )
    }
    /**
     * Cuisine tags, shown only in cuisine mode. Each item's isSelect flag is the only record of
     * the user's choice.
     */
    private val dishList by lazy {
        listOf(
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_sichuan)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_guangdong)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_hunan)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_ration)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_korean_materials)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_vegetarian)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_southeast_asian)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_western_style_food)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_jiangzhe))
        )
    }
    /**
     * Taste tags. createRealQuestion reads these only when a cuisine is also selected.
     */
    private val tasteList by lazy {
        listOf(
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_sweetness)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_peppery)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_acid)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_spicy)),
            TagItemBean(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_delicate))
        )
    }
    /**
     * Kept as fields, not locals, because switchLabel must refresh both when it clears their
     * selections. The meal adapter is only refreshed from its own click handler, so it stays
     * local.
     */
    private var dishAdapter: TagAdapter<TagItemBean>? = null
    private var tasteAdapter: TagAdapter<TagItemBean>? = null

    /**
     * The seven food amount fields appear in four places: the inputChangeWatch calls here, the
     * labels and clear buttons in initEdit, resetFoodInput and createRealQuestion. A new food
     * field must be added to all four.
     */
    override fun initViews() {
        super.initViews()
        initEdit()
        initOption()
        mBinding.viewHealthCarbonWater.etContent.inputChangeWatch()
        mBinding.viewHealthNut.etContent.inputChangeWatch()
        mBinding.viewHealthFruit.etContent.inputChangeWatch()
        mBinding.viewHealthVegetable.etContent.inputChangeWatch()
        mBinding.viewHealthWhiteMeat.etContent.inputChangeWatch()
        mBinding.viewHealthRedMeat.etContent.inputChangeWatch()
        mBinding.viewHealthSeafood.etContent.inputChangeWatch()
    }

    private fun initEdit() {
        mBinding.viewEat.tvTitle.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet)
        mBinding.viewEat.etGptContent.hint = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_for_example)
        // The counter callback calls refreshBtn(0) only when WeikeChatGpt is not working. Typing
        // while a request is running leaves the button state unchanged.
        mBinding.viewEat.etGptContent.addTextChangedListener(
            TextWatchNum(
                mBinding.viewEat.tvGptContentNum,
                mBinding.viewEat.etGptContent,
                object : BaseCallback<Boolean>() {
                    override fun callback(code: Int, t: Boolean) {
                        if (!WeikeChatGpt.isWorking()) {
                            refreshBtn(0)
                        }
                    }
                })
        )
        // Each clear button is bound to the edit text inside its own included view, so every field
        // clears on its own.
        mBinding.viewEat.tvClear.setOnClickListener {
            clearInput(mBinding.viewEat.etGptContent)
        }
        mBinding.viewHealthCarbonWater.tvClear.setOnClickListener {
            clearInput(mBinding.viewHealthCarbonWater.etContent)
        }
        mBinding.viewHealthNut.tvClear.setOnClickListener {
            clearInput(mBinding.viewHealthNut.etContent)
        }
        mBinding.viewHealthFruit.tvClear.setOnClickListener {
            clearInput(mBinding.viewHealthFruit.etContent)
        }
        mBinding.viewHealthVegetable.tvClear.setOnClickListener {
            clearInput(mBinding.viewHealthVegetable.etContent)
        }
        mBinding.viewHealthWhiteMeat.tvClear.setOnClickListener {
            clearInput(mBinding.viewHealthWhiteMeat.etContent)
        }
        mBinding.viewHealthRedMeat.tvClear.setOnClickListener {
            clearInput(mBinding.viewHealthRedMeat.etContent)
        }
        mBinding.viewHealthSeafood.tvClear.setOnClickListener {
            clearInput(mBinding.viewHealthSeafood.etContent)
        }

        mBinding.viewEat.tvTips.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_for_example_title)
        // These prefix labels use the same string resources that createRealQuestion puts before
        // each amount, so the on-screen label matches the text in the question.
        mBinding.viewHealthCarbonWater.tvPre.isVisible = true
        mBinding.viewHealthCarbonWater.tvPre.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_carbon_water)
        mBinding.viewHealthNut.tvPre.isVisible = true
        mBinding.viewHealthNut.tvPre.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_nut)
        mBinding.viewHealthFruit.tvPre.isVisible = true
        mBinding.viewHealthFruit.tvPre.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_fruit)
        mBinding.viewHealthVegetable.tvPre.isVisible = true
        mBinding.viewHealthVegetable.tvPre.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_vegetable)
        mBinding.viewHealthWhiteMeat.tvPre.isVisible = true
        mBinding.viewHealthWhiteMeat.tvPre.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_fat_meat)
        mBinding.viewHealthRedMeat.tvPre.isVisible = true
        mBinding.viewHealthRedMeat.tvPre.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_lean_meat)
        mBinding.viewHealthSeafood.tvPre.isVisible = true
        mBinding.viewHealthSeafood.tvPre.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_seafood)
    }

    private fun initOption() {
        mBinding.viewFlow.tvFlowTitle.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_dining_select)
        // getView is called for every tag on each notifyDataChanged. The background is chosen from
        // isSelect each time, so the flags alone decide which tag is shown as checked.
        val tagAdapter = object : TagAdapter<TagItemBean>(tagList) {
            override fun getView(parent: FlowLayout?, position: Int, item: TagItemBean): View {
                // Passing the flow layout as the parent with attachToRoot false gives the view its
                // layout params. The flow layout then adds the view itself.
                val iView = LayoutInflater.from(context).inflate(
                    R.layout.view_tv, mBinding.viewFlow.tagFlow, false
                ) as TextView
                iView.text = item.text
                iView.setBackgroundResource(if (item.isSelect) R.drawable.wk_gpt_checked_bg else R.drawable.wk_gpt_normal_bg)
                return iView
            }
        }
        mBinding.viewFlow.tagFlow.adapter = tagAdapter
        // The group is single-select with toggle-off. Suppose tag 0 is selected and the user taps
        // tag 1: every flag is cleared, then tag 1 is set. Tapping tag 1 again leaves nothing
        // selected. switchLabel gets the new state before the redraw, and returning true consumes
        // the click.
        mBinding.viewFlow.tagFlow.setOnTagClickListener { view, position, parent ->
            if (tagList[position].isSelect) {
                tagList[position].isSelect = false
            } else {
                for (data in tagList) {
                    data.isSelect = false
                }
                tagList[position].isSelect = true
            }
            switchLabel(position, tagList[position].isSelect)
            tagAdapter.notifyDataChanged()
            true
        }

        mBinding.viewDish.tvFlowTitle.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_cuisine)
        dishAdapter = object : TagAdapter<TagItemBean>(dishList) {
            override fun getView(parent: FlowLayout?, position: Int, item: TagItemBean): View {
                val iView = LayoutInflater.from(context).inflate(
                    R.layout.view_tv, mBinding.viewDish.tagFlow, false
                ) as TextView
                iView.text = item.text
                iView.setBackgroundResource(if (item.isSelect) R.drawable.wk_gpt_checked_bg else R.drawable.wk_gpt_normal_bg)
                return iView
            }
        }
        mBinding.viewDish.tagFlow.adapter = dishAdapter
        // Same single-select rule as the meal group, but without switchLabel, because the cuisine
        // choice only affects the question text.
        mBinding.viewDish.tagFlow.setOnTagClickListener { view, position, parent ->
            if (dishList[position].isSelect) {
                dishList[position].isSelect = false
            } else {
                for (data in dishList) {
                    data.isSelect = false
                }
                dishList[position].isSelect = true
            }
            dishAdapter?.notifyDataChanged()
            true
        }

        mBinding.viewTaste.tvFlowTitle.text = getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_taste_preference)
        tasteAdapter = object : TagAdapter<TagItemBean>(tasteList) {
            override fun getView(parent: FlowLayout?, position: Int, item: TagItemBean): View {
                val iView = LayoutInflater.from(context).inflate(
                    R.layout.view_tv, mBinding.viewTaste.tagFlow, false
                ) as TextView
                iView.text = item.text
                iView.setBackgroundResource(if (item.isSelect) R.drawable.wk_gpt_checked_bg else R.drawable.wk_gpt_normal_bg)
                return iView
            }
        }
        mBinding.viewTaste.tagFlow.adapter = tasteAdapter
        // Taste follows the same rule. Its selection is kept even when no cuisine is chosen, but
        // createRealQuestion ignores it in that case.
        mBinding.viewTaste.tagFlow.setOnTagClickListener { view, position, parent ->
            if (tasteList[position].isSelect) {
                tasteList[position].isSelect = false
            } else {
                for (data in tasteList) {
                    data.isSelect = false
                }
                tasteList[position].isSelect = true
            }
            tasteAdapter?.notifyDataChanged()
            true
        }
    }

    /**
     * If the meal tag is deselected, all three sections are hidden and nothing is reset. Values
     * typed earlier stay in place, but createRealQuestion stops before reading them because no
     * option is selected.
     */
    private fun switchLabel(position: Int, isSelect: Boolean) {
        if (!isSelect) {
            mBinding.dishLayout.isVisible = false
            mBinding.foodLayout.isVisible = false
            mBinding.foodTableLayout.isVisible = false
            return
        }
        // Example: selecting position 2 shows dishLayout and hides both food layouts. Selecting 0
        // or 1 does the reverse.
        val isDish = position == 2
        mBinding.dishLayout.isVisible = isDish
        mBinding.foodLayout.isVisible = !isDish
        mBinding.foodTableLayout.isVisible = !isDish
        // This runs on every selection, including a switch between two non-cuisine meals such as 0
        // to 1. Amounts typed for the old meal are therefore wiped.
        resetFoodInput()
        // Cuisine and taste flags are cleared only when leaving cuisine mode. Entering cuisine
        // mode keeps any earlier cuisine and taste choice.
        if (!isDish) {
            dishList.forEach {
                it.isSelect = false
            }
            dishAdapter?.notifyDataChanged()
            tasteList.forEach {
                it.isSelect = false
            }
            tasteAdapter?.notifyDataChanged()
        }
    }

    /**
     * Sets each amount field to empty text, so the text watchers on those fields fire as well.
     */
    private fun resetFoodInput() {
        mBinding.viewHealthCarbonWater.etContent.setText("")
        mBinding.viewHealthNut.etContent.setText("")
        mBinding.viewHealthFruit.etContent.setText("")
        mBinding.viewHealthVegetable.etContent.setText("")
        mBinding.viewHealthWhiteMeat.etContent.setText("")
        mBinding.viewHealthRedMeat.etContent.setText("")
        mBinding.viewHealthSeafood.etContent.setText("")
    }

    /**
     * An empty description shows a toast and returns an empty string, with no labelled parts.
     * Otherwise the parts are appended in this order: description, meal type, then either cuisine
     * and taste or the food amounts.
     */
    override fun createRealQuestion(): String {
        val firstDesc = mBinding.viewEat.etGptContent.text.toString()
        if (TextUtils.isEmpty(firstDesc)) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_description))
            return ""
        }
        // The click handlers keep at most one flag set, so find returns either the only selected
        // meal type or null.
        val option = tagList.find { it.isSelect }
        val questionSb = StringBuffer()
        questionSb.append(getString(com.tormeria.commonui.R.string.chat_gpt_health_diet) + " " + firstDesc)
        if (option == null) {
            return questionSb.toString()
        }
        questionSb.append(" " + getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_dining_select) + " ${option.text}")
        // This branch matches the tag at index 2, the same one for which switchLabel shows the
        // cuisine section.
        if (option == tagList[2]) {
            // With no cuisine selected, the method returns here, so a taste is added only after a
            // cuisine. Example: taste "spicy" alone gives description plus meal type only.
            val dish = dishList.find { it.isSelect } ?: return questionSb.toString()
            questionSb.append(" " + getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_cuisine) + " ${dish.text}")
            val taste = tasteList.find { it.isSelect } ?: return questionSb.toString()
            questionSb.append(" " + getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_taste_preference) + " ${taste.text}")
        } else {
            // Amounts are read as raw text and inserted without checking.
            val carbonWater = mBinding.viewHealthCarbonWater.etContent.text.toString()
            val nut = mBinding.viewHealthNut.etContent.text.toString()
            val fruit = mBinding.viewHealthFruit.etContent.text.toString()
            val vegetable = mBinding.viewHealthVegetable.etContent.text.toString()
            val whiteMeat = mBinding.viewHealthWhiteMeat.etContent.text.toString()
            val redMeat = mBinding.viewHealthRedMeat.etContent.text.toString()
            val seafood = mBinding.viewHealthSeafood.etContent.text.toString()
            // Empty amounts are skipped. A filled one adds its label plus the value in grams, for
            // example 150 gives "<label>(150g) ". Each entry carries its own trailing space, and
            // a single space separates the first entry from the tag text.
            if (listOf(carbonWater, nut, fruit, vegetable, whiteMeat, redMeat, seafood).any { it.isNotEmpty() }) {
                questionSb.append(" ")
            }
            // Entries are appended in a fixed order (carbon water, nut, fruit, vegetable, white
            // meat, red meat, seafood), whatever order the user filled them in.
            if (!TextUtils.isEmpty(carbonWater)) {
                questionSb.append(
                    getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_carbon_water)
                            + "($carbonWater" + "g) "
                )
            }
            if (!TextUtils.isEmpty(nut)) {
                questionSb.append(
                    getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_nut)
                            + "($nut" + "g) "
                )
            }
            if (!TextUtils.isEmpty(fruit)) {
                questionSb.append(
                    getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_fruit)
                            + "($fruit" + "g) "
                )
            }
            if (!TextUtils.isEmpty(vegetable)) {
                questionSb.append(
                    getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_vegetable)
                            + "($vegetable" + "g) "
                )
            }
            if (!TextUtils.isEmpty(whiteMeat)) {
                questionSb.append(
                    getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_fat_meat)
                            + "($whiteMeat" + "g) "
                )
            }
            if (!TextUtils.isEmpty(redMeat)) {
                questionSb.append(
                    getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_lean_meat)
                            + "($redMeat" + "g) "
                )
            }
            if (!TextUtils.isEmpty(seafood)) {
                questionSb.append(
                    getString(com.tormeria.commonui.R.string.chat_gpt_health_diet_seafood)
                            + "($seafood" + "g) "
                )
            }
        }
        // When any amount is filled, the result ends with that entry's trailing space. Example:
        // description "x", meal 0, nut 30 gives "<diet> x <dining> <meal> <nut>(30g) ".
        return questionSb.toString()
    }

    /**
     * Returns only the description text, without the meal, cuisine, taste or amount parts that
     * createRealQuestion adds.
     */
    override fun createQuestion(): String {
        return mBinding.viewEat.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_DIET
    }
}
