package com.tormeria.feature.health

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesFormPrefill
import com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesHealthAdvisorActivity
import com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesRiskFormActivity
import com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesRiskResultActivity
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The diabetes risk assessment, from the form the blood glucose pages' entry opens: the values
 * typed in (or read by the AI from an uploaded report) and the lifestyle go to the AI, whose
 * streamed answer the result page shows; the result page's advisor asks on with that report as
 * its context.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DiabetesRiskScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startServer(server)
        ServerTestSetup.startApp(signedIn = true)
    }

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        ServerTestSetup.stopServer(server)
    }

    @Test
    fun typedValuesAndLifestyle_areAssessed_andTheResultShowsTheAnswer() {
        val form = openForm()
        form.findViewById<View>(R.id.btn_upload_manual).performClick()
        val fields = form.findViewById<ViewGroup>(R.id.manual_fields_container).children<EditText>()
        assertEquals("6.1", fields[0].text.toString())
        fields[2].setText("6.5")
        form.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.scroll_lifestyle).visibility)
        form.findViewById<ViewGroup>(R.id.lifestyle_fields_container).children<CheckBox>()
            .first { it.text == "吸烟" }.performClick()

        server.enqueue(stream("## 风险\n中等"))
        form.findViewById<View>(R.id.btn_next).performClick()
        waitFor { form.isFinishing }

        val body = takeRequest("/moeagi/v1/chat/completions").body.readUtf8()
        assertTrue(body, body.contains("App记录血糖6.1mmol/L（空腹）"))
        assertTrue(body, body.contains("糖化血红蛋白6.5%"))
        assertTrue(body, body.contains("吸烟：是"))
        val resultIntent = shadowOf(form).nextStartedActivity
        assertEquals(DiabetesRiskResultActivity::class.java.name, resultIntent.component!!.className)
        val result = Robolectric.buildActivity(DiabetesRiskResultActivity::class.java, resultIntent).setup().get()
        val shown = result.findViewById<TextView>(R.id.tv_result).text.toString()
        assertTrue(shown, shown.contains("风险") && shown.contains("中等") && !shown.contains("#"))
    }

    @Test
    fun anUploadedReport_isRead_orOffersTheManualInputWhenItCannotBe() {
        val form = openForm()
        upload(form)
        takeRequest("/moeagi/v1/files")

        server.enqueue(answer("<think>looking</think>```json\n{\"glucoseValue\":\"7.2\",\"hba1c\":\"6.8\",\"tc\":null}\n```"))
        form.findViewById<View>(R.id.btn_start_parse).performClick()
        waitFor { form.findViewById<View>(R.id.scroll_upload_review).visibility == View.VISIBLE }
        assertTrue(takeRequest("/moeagi/v1/chat/completions").body.readUtf8().contains("file-1"))
        val rows = form.findViewById<ViewGroup>(R.id.parse_preview_container).children<TextView>()
        assertEquals(listOf("空腹血糖  7.2 mmol/L", "糖化血红蛋白  6.8 %"), rows.map { it.text.toString() })

        // An answer without the values: the page offers a new upload or the manual input.
        val other = openForm()
        upload(other)
        server.enqueue(answer("I cannot read this file."))
        other.findViewById<View>(R.id.btn_start_parse).performClick()
        waitFor { other.findViewById<View>(R.id.scroll_upload_failed).visibility == View.VISIBLE }
        other.findViewById<View>(R.id.btn_failed_manual).performClick()
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.scroll_manual).visibility)
    }

    @Test
    fun theAdvisor_asksOnWithTheReportAsContext() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DiabetesRiskResultActivity.start(host, com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesFormData(), emptyList(), "Risk: low", 1)
        val result = Robolectric.buildActivity(DiabetesRiskResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        result.findViewById<View>(R.id.chip_diet).performClick()
        val advisorIntent = shadowOf(result).nextStartedActivity
        assertEquals(DiabetesHealthAdvisorActivity::class.java.name, advisorIntent.component!!.className)
        val advisor = Robolectric.buildActivity(DiabetesHealthAdvisorActivity::class.java, advisorIntent).setup().get()
        val input = advisor.findViewById<EditText>(R.id.et_input)
        assertEquals(result.getString(R.string.diabetes_chip_diet), input.text.toString())

        server.enqueue(stream("Eat less sugar."))
        advisor.findViewById<View>(R.id.btn_send).performClick()
        val messages = advisor.findViewById<ViewGroup>(R.id.messages_container)
        waitFor { (messages.getChildAt(messages.childCount - 1) as TextView).text.toString().trim() == "Eat less sugar." }
        val body = takeRequest("/moeagi/v1/chat/completions").body.readUtf8()
        assertTrue(body, body.contains("Risk: low") && body.contains(result.getString(R.string.diabetes_chip_diet)))
    }

    /** The form as the blood glucose entry opens it: upload mode, the page's glucose prefilled. */
    private fun openForm(): DiabetesRiskFormActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DiabetesRiskFormActivity.start(host, "upload", DiabetesFormPrefill(selectedGlucose = "6.1", selectedTimeType = "空腹"), "day")
        return Robolectric.buildActivity(DiabetesRiskFormActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun upload(form: DiabetesRiskFormActivity) {
        val report = File(app.cacheDir, "report.pdf").apply { writeText("%PDF-1.4") }
        server.enqueue(MockResponse().setBody("{\"id\":\"file-1\"}"))
        form.findViewById<View>(R.id.upload_empty_zone).performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(report)))
        waitFor { form.findViewById<View>(R.id.btn_start_parse).isEnabled }
    }

    private fun stream(text: String) = MockResponse().setHeader("Content-Type", "text/event-stream").setBody(
        "data: {\"choices\":[{\"delta\":{\"content\":${org.json.JSONObject.quote(text)}}}]}\n\ndata: [DONE]\n\n"
    )

    private fun answer(text: String) = MockResponse().setBody(
        "{\"choices\":[{\"message\":{\"content\":${org.json.JSONObject.quote(text)}}}]}"
    )

    /** The next request to path (the bury points' requests pass by). */
    private fun takeRequest(path: String): RecordedRequest {
        while (true) {
            val request = server.takeRequest(5, TimeUnit.SECONDS) ?: throw AssertionError("no request to $path")
            if (request.path!!.endsWith(path)) return request
        }
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private inline fun <reified T : View> ViewGroup.children(): List<T> =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<T>()
}
