package com.tormeria.module.data.sync

import com.tormeria.common.ServerTestSetup
import java.io.File
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Health files go to object storage and come back from it (the uploads, the blood glucose duplicate
 * check) on the server that wk.server names, as the app's other servers: the bucket in the path.
 */
@RunWith(RobolectricTestRunner::class)
class OssManagerTest {
    private val server = ServerTestSetup.server

    @Before
    fun start() = ServerTestSetup.startServer(server)

    @After
    fun stop() = ServerTestSetup.stopServer(server)

    @Test
    fun aFileUploadedAndReadBack_staysOnTheNamedServer() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "7-100.json").apply { writeText("[1,2]") }
        val key = OssManager.typeToOssFolder(10004) + "/7-100.json"
        server.enqueue(MockResponse().setResponseCode(200))
        server.enqueue(MockResponse().setBody("[1,2]"))

        assertTrue(OssManager.uploadOssFile(key, file.path))
        assertEquals("[1,2]", OssManager.downloadOssFile(key))

        val put = server.takeRequest()
        assertEquals("PUT /shenzhen-oss-data/blood_sugar/7-100.json", "${put.method} ${put.path}")
        assertEquals("[1,2]", put.body.readUtf8())
        assertEquals("GET /shenzhen-oss-data/blood_sugar/7-100.json", server.takeRequest().let { "${it.method} ${it.path}" })
    }
}
