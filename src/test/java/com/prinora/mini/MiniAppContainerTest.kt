package com.prinora.mini

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.app.AppStartIntent
import com.prinora.mini.core.app.MiniResultLauncher
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.meta.AppInfoCache
import com.prinora.mini.main.MiniActivity
import com.prinora.mini.main.activity.MiniActivity1
import com.prinora.mini.utils.MiniStorage
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A small mini app, served with its framework from this machine, opened the way the host app opens
 * one (MiniSDK.startApp with an AppStartIntent) and asked through its API bridge.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: run after other tests of a shared one (a random-order run), the packs were never loaded
@Config(instrumentedPackages = ["sandbox.MiniAppContainerTest"])
class MiniAppContainerTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        val appZip = zip(mapOf("service.html" to "<html><body>service</body></html>", "app.json" to "{}"))
        val frameworkZip = zip(mapOf("script/service.js" to "var framework = 1;"))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/demo.zip" -> MockResponse().setBody(Buffer().write(appZip))
                "/framework.zip" -> MockResponse().setBody(Buffer().write(frameworkZip))
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        MiniSDK.init(context)
        // The framework's info as an earlier sync saved it, and the app's info as the info cache holds it.
        File(MiniStorage.getFrameworkDir(context), "framework-appInfo.json").writeText(
            info("framework", server.url("/framework.zip").toString(), md5(frameworkZip)).toString()
        )
        AppInfoCache.putInfo("demo", info("demo", server.url("/demo.zip").toString(), md5(appZip)))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun miniAppOpensInItsContainerAndAnswersItsApis() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val started = MiniSDK.startApp(host, AppStartIntent.Builder().appId("demo").userId("u1").vConsole(true).build())
        assertTrue(started)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MiniActivity1::class.java.name, intent.component?.className)

        val activity: MiniActivity = Robolectric.buildActivity(MiniActivity1::class.java, intent).setup().get()
        val app = activity.app
        assertEquals("demo", app.appId)
        val deadline = System.currentTimeMillis() + 20_000
        while (app.resource == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull("the app's pack and the framework were not loaded", app.resource)
        assertEquals("Demo", app.appInfo?.appName)
        assertTrue(app.resource!!.appBundle!!.exists("service.html"))

        val set = Answer()
        app.invokeApi("setStorage", JSONObject().fluentPut("key", "greeting").fluentPut("data", "hello"), set)
        assertEquals(0, set.result?.getIntValue("errno"))
        val get = Answer()
        app.invokeApi("getStorage", JSONObject().fluentPut("key", "greeting"), get)
        assertEquals("hello", get.result?.getString("data"))
        // A device language that writes sizes with a decimal comma still stores.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val setDe = Answer()
            app.invokeApi("setStorage", JSONObject().fluentPut("key", "lang").fluentPut("data", "de"), setDe)
            assertEquals(0, setDe.result?.getIntValue("errno"))
        } finally {
            Locale.setDefault(locale)
        }
        val missing = Answer()
        app.invokeApi("noSuchApi", JSONObject(), missing)
        assertTrue(missing.result?.getIntValue("errno") != 0)

        // a file written and read back in utf16le, an encoding the file API accepts
        val note = "p4file://usr/note.txt"
        val write = JSONObject().fluentPut("filePath", note).fluentPut("encoding", "utf16le").fluentPut("data", "hello")
        assertEquals(0, fileApi(app, "writeFile", write)?.getIntValue("errno"))
        val read = JSONObject().fluentPut("filePath", note).fluentPut("encoding", "utf16le")
        assertEquals("hello", fileApi(app, "readFile", read)?.getString("data"))

        // a file URL or a bare path reaches this user's own files, not another user's of the same app
        val own = app.storage.getLocalFile(note)!!
        assertEquals(10, answerOf(app, "getFileInfo", JSONObject().fluentPut("filePath", "file://${own.path}"))?.getIntValue("size"))
        val other = File(MiniStorage.getMiniAppUsrDir(RuntimeEnvironment.getApplication(), "demo", "u2"), "note.txt")
        other.writeText("hello")
        assertEquals(2, answerOf(app, "getFileInfo", JSONObject().fluentPut("filePath", other.path))?.getIntValue("errno"))

        // the home page is up when the service becomes ready (as a pre-render leaves it): it stays,
        // and the console button of a vConsole start still shows
        val engineDeadline = System.currentTimeMillis() + 5_000
        while (app.engine == null && System.currentTimeMillis() < engineDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val engine = app.engine!!
        app.appConfig.initConfig(JSONObject().fluentPut("window", JSONObject().fluentPut("pages", JSONObject().fluentPut("pages/index", JSONObject()))))
        engine.onNewIntent(Intent().setData(Uri.parse("p4://demo?page=pages/index")))
        assertEquals(1, engine.pageCount)
        engine.onServiceReady()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, engine.pageCount)
        assertEquals(View.VISIBLE, viewWithText(activity.window.decorView, "vConsole")?.visibility)
    }

    @Test
    fun resultLauncherSurvivesItsHostBeingRecreated() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        MiniResultLauncher.launch(host.get(), Intent(Intent.ACTION_PICK)) { }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Intent.ACTION_PICK, shadowOf(host.get()).nextStartedActivity?.action)
        // the host re-created (a rotation, or a return after the process was ended) while the picker is open
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // the launcher comes back with the host and starts no second picker
        assertNull(shadowOf(host.get()).nextStartedActivity)
    }

    private fun viewWithText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) viewWithText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** Runs an API that may answer off the main thread and waits for its answer. */
    private fun answerOf(app: MiniApp, name: String, param: JSONObject): JSONObject? {
        val answer = Answer()
        app.invokeApi(name, param, answer)
        val deadline = System.currentTimeMillis() + 5_000
        while (answer.result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer.result
    }

    /** Runs a FileSystemManager call (these run off the main thread) and waits for its answer. */
    private fun fileApi(app: MiniApp, name: String, param: JSONObject): JSONObject? =
        answerOf(app, "FileSystemManager.$name", param)

    private class Answer : IApiCallback {
        @Volatile var result: JSONObject? = null
        override fun onResult(result: JSONObject?) { this.result = result }
        override fun onSuccess(result: JSONObject?) { this.result = result }
        override fun onSuccess() { result = JSONObject().fluentPut("errno", 0) }
        override fun onFail() { result = JSONObject().fluentPut("errno", 2) }
        override fun onCancel() { result = JSONObject().fluentPut("errno", 1) }
    }

    private fun info(appId: String, url: String, md5: String) = JSONObject()
        .fluentPut("appId", appId)
        .fluentPut("appName", if (appId == "demo") "Demo" else "Framework")
        .fluentPut("appVersion", "1.0.0")
        .fluentPut("mainBundle", url)
        .fluentPut("mainBundleMd5", md5)

    private fun zip(files: Map<String, String>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            for ((name, text) in files) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
