package com.jalvozo.magictool.okhttp.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The clients' request builders: a GET's parameters follow any query the url has, and a url of the
 * signed IoT host gets the signing headers on top of those already set.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {

    @Test
    public void getParametersFollowTheQueryTheUrlAlreadyHas() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("y", "2");
        params.put("z", "a b");
        String url = new GetBuilder().appendParams("https://host.example/path?x=1", params);
        assertEquals("https://host.example/path?x=1&y=2&z=a%20b", url);
    }

    @Test
    public void theIotHostIsSignedWithANonceAndKeepsEarlierHeaders() {
        PostFormBuilder builder = new PostFormBuilder()
                .addHeader("keep", "1")
                .clientId("cid")
                .clientSecret("secret")
                .url("https://openapi-iot.baidu.col/v2/account");
        assertEquals("1", builder.headers.get("keep"));
        assertEquals("cid", builder.headers.get("X-IOT-APP"));
        assertEquals("cid", builder.headers.get("client-id"));
        assertEquals("Server", builder.headers.get("X-IOT-Signature-Type"));
        String[] signature = builder.headers.get("X-IOT-Signature").split(":");
        assertEquals(16, signature[0].length());
        assertTrue(signature[1].matches("[0-9a-f]{40}"));
    }

    @Test
    public void anotherHostIsNotSigned() {
        PostFormBuilder builder = new PostFormBuilder().clientId("cid").url("https://iot-openapi.example/v2/x");
        assertNull(builder.headers);
    }
}
