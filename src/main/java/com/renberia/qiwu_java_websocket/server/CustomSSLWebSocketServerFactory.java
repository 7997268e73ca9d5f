/*
 * Builds server-side TLS channels for the WebSocket server like its parent factory, but lets the
 * caller fix the enabled protocol and cipher-suite lists. A null list leaves the engine's own
 * default for that setting, and the parent's cipher-suite removal is not applied here because
 * wrapChannel is fully overridden.
 */
package com.renberia.qiwu_java_websocket.server;

import org.java_websocket.SSLSocketChannel2;

import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 *
 * 构成CustomSSLWebSocketServerFactory的子类，使用自定义协议和密码套件网络套接字工厂
 */
public class CustomSSLWebSocketServerFactory extends DefaultSSLWebSocketServerFactory {
    private final String[] enabledProtocols;
    private final String[] enabledCiphersuites;

    public CustomSSLWebSocketServerFactory(SSLContext context, String[] enabledProtocols, String[] enabledCiphersuites) {
        // The short constructor creates a new single-thread executor, which is passed to every
        // SSLSocketChannel2 and is shut down by the parent's close().
        this(context, Executors.newSingleThreadScheduledExecutor(),enabledProtocols,enabledCiphersuites);
    }

    public CustomSSLWebSocketServerFactory(SSLContext context, ExecutorService executorService, String[] enabledProtocols, String[] enabledCiphersuites) {
        super(context,executorService);
        this.enabledProtocols = enabledProtocols;
        this.enabledCiphersuites = enabledCiphersuites;
    }

    @Override
    public ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) throws IOException {
        SSLEngine e = this.sslcontext.createSSLEngine();
        if(this.enabledProtocols != null) {
            e.setEnabledProtocols(this.enabledProtocols);
        }

        if(this.enabledCiphersuites != null) {
            e.setEnabledCipherSuites(this.enabledCiphersuites);
        }

        // Set after the lists so each accepted socket's engine takes the server side of the
        // handshake.
        e.setUseClientMode(false);
        return new SSLSocketChannel2(channel, e, this.exec, key);
    }
}
