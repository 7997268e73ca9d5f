package com.dravavio.tool.utils.http;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A POST whose parameters hold files goes out as one multipart form: a part for each file of each
 * entry, then the closing delimiter once.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void uploadWithTwoFileEntriesSendsBothInOneBody() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("image", file("photo.jpg", "photo-bytes"));
        form.put("attachments", new File[]{file("log.txt", "log-lines")});
        final BlockingQueue<Object> answer = new LinkedBlockingQueue<>();

        new HttpUtils().call("upload", Request.newInstance().setUrl(server.url("/feedback/upload").toString())
                .setRequestMethod("POST").setBody(form), new ResponseCallback() {
            @Override
            public void onResponse(Response response) throws Exception {
                answer.add(response.getString());
            }

            @Override
            public void onFailed(Exception e, int code) {
                answer.add(e);
            }

            @Override
            public void onCancel() {
                answer.add("cancelled");
            }
        });

        assertEquals("ok", answer.poll(10, TimeUnit.SECONDS));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String boundary = request.getHeader("Content-Type").split("boundary=")[1];
        assertEquals("\r\n--" + boundary + "\r\n"
                + "Content-Disposition: form-data;name=\"image\";filename=\"photo.jpg\"\r\n"
                + "Content-Type:application/octet-stream\r\n\r\nphoto-bytes"
                + "\r\n--" + boundary + "\r\n"
                + "Content-Disposition: form-data;name=\"attachments\";filename=\"log.txt\"\r\n"
                + "Content-Type:application/octet-stream\r\n\r\nlog-lines"
                + "\r\n--" + boundary + "--\r\n", request.getBody().readUtf8());
    }

    private File file(String name, String content) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("utf-8"));
        }
        return file;
    }
}
