package com.tormeria.feature.course.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.network.entity.course.CourseDetailBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A course's action list: a row repeating the action before it is folded away, every other row shows. */
@RunWith(RobolectricTestRunner::class)
class CourseTrainAdapterTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun actions(vararg names: String) = names.map {
        Gson().fromJson("""{"name":"$it"}""", CourseDetailBean.CourseActionVoBean::class.java)
    }.toMutableList()

    @Test
    fun onlyARowRepeatingTheOneBeforeItIsFolded() {
        ServerTestSetup.startApp()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = CourseTrainAdapter(actions("Squat", "Squat", "Lunge"))
        val holder = adapter.createViewHolder(list, 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(0, holder.itemView.layoutParams.height)
        // The folded row's holder is reused for the next, different action.
        adapter.onBindViewHolder(holder, 2)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, holder.itemView.layoutParams.height)

        // A course of one action, its list bound again as after a reload of the course.
        val single = CourseTrainAdapter(actions("Squat"))
        val row = single.createViewHolder(list, 0)
        single.onBindViewHolder(row, 0)
        single.onBindViewHolder(row, 0)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.itemView.layoutParams.height)
    }
}
