package com.tormeria.feature.user

import android.widget.TextView
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.user.report.ReportHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * The sport reports' home (opened from the home page's returning-user card) offers the last
 * complete year's report: its card names last year.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ReportHomeTest {

    @Test
    fun reportHome_offersLastYearsReport() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ReportHomeActivity::class.java).setup().get()

        val lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1
        assertEquals("$lastYear" + activity.getString(R.string.year),
            activity.findViewById<TextView>(R.id.tv_year_report_date).text.toString())
    }
}
