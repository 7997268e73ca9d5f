/*
 * Supplies the WebSocket server with TLS-wrapped socket channels and plain WebSocketImpl
 * connections. Each accepted channel gets a fresh engine from the shared context, with one cipher
 * suite removed and server mode set, and is then wrapped together with the shared executor. The
 * executor lives as long as the factory and is only shut down by close().
 */
package com.renberia.qiwu_java_websocket.server;

import org.java_websocket.SSLSocketChannel2;
import org.java_websocket.WebSocketAdapter;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.WebSocketServerFactory;
import org.java_websocket.drafts.Draft;

import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 *
 * 默认SSLWebSocket服务器工厂
 */
public class DefaultSSLWebSocketServerFactory implements WebSocketServerFactory {
    protected SSLContext sslcontext;
    protected ExecutorService exec;

    public DefaultSSLWebSocketServerFactory(SSLContext sslContext) {
        this(sslContext, Executors.newSingleThreadScheduledExecutor());
    }

    /**
     * Both arguments are required: a null for either one throws IllegalArgumentException before
     * any field is set.
     */
    public DefaultSSLWebSocketServerFactory(SSLContext sslContext, ExecutorService exec) {
        if(sslContext != null && exec != null) {
            this.sslcontext = sslContext;
            this.exec = exec;

        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) throws IOException {
        SSLEngine e = this.sslcontext.createSSLEngine();
        // The array is copied into an ArrayList because the Arrays.asList view is fixed-size and
        // cannot remove elements; removing a suite name that is not enabled leaves the list
        // unchanged.
        List<String> cipherSuites = new ArrayList<String>(Arrays.asList(e.getEnabledCipherSuites()));
        cipherSuites.remove("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256");
        e.setEnabledCipherSuites(cipherSuites.toArray(new String[cipherSuites.size()]));
        e.setUseClientMode(false);
        return new SSLSocketChannel2(channel, e, this.exec, key);
    }

    @Override
    public WebSocketImpl createWebSocket(WebSocketAdapter a, Draft d) {
        return new WebSocketImpl(a, d);
    }

    @Override
    public WebSocketImpl createWebSocket(WebSocketAdapter a, List<Draft> d) {
        return new WebSocketImpl(a, d);
    }

    @Override
    public void close() {
        exec.shutdown();
    }
}
