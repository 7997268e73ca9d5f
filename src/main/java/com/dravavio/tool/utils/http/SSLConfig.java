package com.dravavio.tool.utils.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The socket factory and host name check used for HTTPS; the platform's defaults.
 */
class SSLConfig {

    static final SSLConfig DEFAULT_SSL_CONFIG = new SSLConfig(
            HttpsURLConnection.getDefaultSSLSocketFactory(), HttpsURLConnection.getDefaultHostnameVerifier());

    final SSLSocketFactory mSSLSocketFactory;
    final HostnameVerifier mHostnameVerifier;

    SSLConfig(SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier) {
        this.mSSLSocketFactory = sslSocketFactory;
        this.mHostnameVerifier = hostnameVerifier;
    }
}
