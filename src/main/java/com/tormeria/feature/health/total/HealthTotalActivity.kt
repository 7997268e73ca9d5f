/*
 * Opens the all-data page for the health type code passed in the "type" extra. initData maps that
 * code to a title, an array of HealthTotalFragment pages, each built with its own code, and a
 * matching array of tab titles. The adapter creates the page at index i from fragments, and the
 * mediator labels tab i from titleArray. Both arrays therefore need the same length and order.
 * Branches with a single page hide the tab row, and swiping is turned off so only tabs change the
 * page.
 */
package com.tormeria.feature.health.total

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.R
import com.tormeria.feature.health.databinding.ActivityHealthTotalBinding
import com.tormeria.feature.health.viewmodel.HealthTotalViewModel

class HealthTotalActivity : BaseActivity<HealthTotalViewModel, ActivityHealthTotalBinding>() {
    /**
     * Filled once in initData. createFragment returns these same instances rather than building
     * new ones.
     */
    lateinit var fragments: Array<HealthTotalFragment>
    private lateinit var titleArray: Array<String>

    /**
     * The field and the getIntExtra default are both 10000, so a launch without the extra takes
     * the step branch.
     */
    private var healthType = 10000

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack { finish() }
    }

    override fun initData() {
        super.initData()
        healthType = intent.getIntExtra("type", 10000)
        // Stays empty in the else branch, so the top bar then formats all_data_title with an empty
        // string.
        var title = ""
        when (healthType) {
            // The first page of every branch is built with the type code itself, which shows all
            // records.
            10000 -> {//步数
                title = getString(R.string.step)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType)
                )

                titleArray = arrayOf(
                    getString(R.string.all_data)
                )
                // With one page the tab row carries no choice, so tabLayoutLl is hidden. The
                // 10005, 10010 and else branches do the same.
                mBinding.tabLayoutLl.visibility = View.GONE
            }
            // Page codes follow titleArray order. For example, with 10001, tab 1 shows 10013
            // labelled heart_data_high and tab 2 shows 10012 labelled heart_data_low.
            10001 -> {//心率
                title = getString(R.string.qinyou_xinlv)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(10001),
                    HealthTotalFragment.newInstance(10013),
                    HealthTotalFragment.newInstance(10012)
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.heart_data_high),
                    getString(R.string.heart_data_low)
                )
            }
            10002 -> {//血压
                title = getString(R.string.qinyou_xueya)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(10002),
                    HealthTotalFragment.newInstance(20002)
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.to_high)
                )

            }
            10003 -> {//血氧
                title = getString(R.string.qinyou_xueyang)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(10003),
                    HealthTotalFragment.newInstance( 20003)
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.hypoxia_data)
                )

            }
            // The second and third entries, 20005 and 20004, pair with blood_sugar_to_high and
            // blood_sugar_to_low in that order.
            10004 -> {//血糖
                title = getString(R.string.tip_21_0427_06)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(10004),
                    HealthTotalFragment.newInstance(20005),
                    HealthTotalFragment.newInstance(20004),
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.blood_sugar_to_high),
                    getString(R.string.blood_sugar_to_low)
                )

            }
            10005 -> {//睡眠
                title = getString(R.string.sleep)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                )

                titleArray = arrayOf(
                    getString(R.string.all_data)
                )
                mBinding.tabLayoutLl.visibility = View.GONE
            }
            10006 -> {//疲劳度
                title = getString(R.string.home_pilaodu)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(10006),
                    HealthTotalFragment.newInstance(20006)
                )

                titleArray =
                    arrayOf(getString(R.string.all_data), getString(R.string.device_tip_1032))

            }
            // Like the other three-page branches, the higher code comes first and is labelled as
            // the high list.
            10007 -> {//体温
                title = getString(R.string.tiwen)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(10007),
                    HealthTotalFragment.newInstance(20008),
                    HealthTotalFragment.newInstance(20007),
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.temperature_data_high),
                    getString(R.string.temperature_data_low)
                )

            }
            10008 -> {//呼吸率
                title = getString(R.string.tip_21_0819_03)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(10008),
                    HealthTotalFragment.newInstance(20010),
                    HealthTotalFragment.newInstance(20009),
                )

                titleArray =
                    arrayOf(
                        getString(R.string.all_data),
                        getString(R.string.breath_rate_too_high),
                        getString(R.string.breath_rate_too_low)
                    )

            }
            10010 -> {//有效活动
                title = getString(R.string.youxiaohuodong)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                )

                titleArray = arrayOf(
                    getString(R.string.all_data)
                )
                mBinding.tabLayoutLl.visibility = View.GONE
            }
            10011 -> {//体重
                title = getString(R.string.set_tizhong)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(10011),
                    HealthTotalFragment.newInstance(20012),
                    HealthTotalFragment.newInstance(20011)
                )

                titleArray =
                    arrayOf(
                        getString(R.string.all_data),
                        getString(R.string.weight_to_high),
                        getString(R.string.weight_to_low)
                    )

            }
            else -> {
                // 其他类型：仅显示全部数据，标题为空
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType)
                )

                titleArray = arrayOf(
                    getString(R.string.all_data)
                )
                mBinding.tabLayoutLl.visibility = View.GONE
            }
        }
        // The chosen title is the single format argument of all_data_title.
        mBinding.mTopBar.setTitle(getString(R.string.all_data_title, title))
        // With swiping off, the tab row is the only way to change pages, and single-page types
        // have no way at all.
        mBinding.viewPage.isUserInputEnabled = false
        // 每个页签对应一个数据列表页面
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            // The page count comes from fragments, not titleArray, so a shorter titleArray would
            // fail inside the mediator's label lookup.
            override fun getItemCount(): Int = fragments.size

            // The same prebuilt instance is handed back for its position.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // autoRefresh is true, so the tabs are rebuilt if the adapter reports changes.
        // smoothScroll is false, so tapping a tab jumps straight to its page without animation.
        TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPage, true, false
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titleArray[position]
        }.attach()
    }

    companion object {
        /**
         * 启动页面配置
         *
         * @param context 上下文
         * @param healthType   健康数据类型
         */
        fun startHealthTotalActivity(context: Context, healthType: Int) {
            // The "type" key must match the one initData reads. Unknown codes fall into the else
            // branch with one page and an empty title.
            val intent = Intent(context, HealthTotalActivity::class.java)
            intent.putExtra("type", healthType)
            context.startActivity(intent)
        }
    }
}
