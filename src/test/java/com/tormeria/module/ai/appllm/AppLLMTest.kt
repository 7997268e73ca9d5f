package com.tormeria.module.ai.appllm

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.ai.AppLLMPromptConfig
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.api.AiService
import com.tormeria.commponent.module.device.work.SetLanguageUtil
import com.tormeria.module.ai.appllm.order.AppLLMAnalyzer
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A watch wakes the app's LLM: the session opens at the address of the LLM config, the watch is
 * told the LLM is awake, and a function call of the model (here "exit") runs its task, whose
 * answer goes back to the LLM under the call's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AppLLMTest {
    private val server = ServerTestSetup.server
    private val received = CopyOnWriteArrayList<JSONObject>()

    @Before
    fun setUp() {
        ServerTestSetup.startServer(server)
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        val llm = object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val event = JSONObject(text)
                received.add(event)
                if (event.optString("type") == "session.update") {
                    webSocket.send("""{"type":"session.created"}""")
                    webSocket.send("""{"type":"response.function_call_arguments.done","name":"exit","call_id":"c1","arguments":"{}"}""")
                }
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {}
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/llm") -> MockResponse().withWebSocketUpgrade(llm)
                request.path!!.contains("getAiConfigData") -> MockResponse().setBody(
                    """{"msg":"","code":200,"data":{"mcpToken":"","languageId":"1","asrLanguageCode":"en",""" +
                        """"ttsLanguageCode":"en","ttsVoiceCode":"v1","url":"{\"domain\":\"${llmUrl()}\"}",""" +
                        """"prompt_endpoint":"${server.url("/prompt")}?v=1"}}"""
                )
                else -> MockResponse().setBody("""{"system_prompt":"You help.","tools":[]}""")
            }
        }
        // the config fetched within the last 12 hours, as a former wake-up stored it
        val language = SetLanguageUtil.getLanguageIdV2().toString()
        val config = AppLLMPromptConfig("You help.", "[]", "[]", "[]", "en", "v1", llmUrl(), System.currentTimeMillis(), "", "")
        CacheManager.saveString("appllm_config_cache_key__$language", Gson().toJson(config))
    }

    private fun llmUrl() = server.url("/llm").toString().replaceFirst("http", "ws")

    @After
    fun tearDown() {
        AppLLM.close()
        ServerTestSetup.stopServer(server)
    }

    @Test
    fun aWokenLLMRunsTheFunctionItCallsAndAnswersIt() {
        ARouter.getInstance().build("/ai/api").navigation() as AiService
        // the watch's frame: app LLM (0x3c), wake-up (1), woken (1)
        val frame = listOf(0xea, 0x00, 0x04, 0x00, 0x3c, 0x01, 0x01)
        AppLLMAnalyzer().analyzeOrder("AA:BB:CC:DD:EE:FF", frame.map { it.toByte() }.toByteArray(), frame)

        val deadline = System.currentTimeMillis() + 10_000
        while (received.none { it.optString("type") == "conversation.item.create" } &&
            System.currentTimeMillis() < deadline
        ) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals("session.update", received.first().optString("type"))
        assertEquals("You help.", received.first().getJSONObject("session").optString("instructions"))
        val answer = received.first { it.optString("type") == "conversation.item.create" }.getJSONObject("item")
        assertEquals("function_call_output", answer.optString("type"))
        assertEquals("c1", answer.optString("call_id"))
        assertEquals("stop", answer.getJSONObject("control").optString("mode"))
        assertTrue(FakeWatch.sent.contains("App大模型 发送唤醒结果"))
    }
}
