/*
 * Manages WebSocket clients keyed by the base url given to connect, with text and binary sends,
 * connection checks and disconnects by that key. connect appends query parameters, registers the
 * client before connecting, and reports success or failure once through its callback. Incoming
 * messages and closes go to one listener of each kind shared by every client, and only while that
 * client is still registered. Removal in disConnect therefore keeps a local close from being
 * reported as an error.
 */
package com.dravavio.uvoiceasraction;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebSocketKit {

  public interface OnConnectErrorListener {

    void onConnectError(String socketAddress, String err, int code);
  }

  public interface OnReceiveOctetListener {

    void onReceiveOctet(String socketAddress, byte[] buf, int offset, int length);
  }

  public interface OnReceiveTextListener {

    void onReceiveText(String socketAddress, String data);
  }

  public interface Consumer<T> {

    void accept(T t);
  }

  /**
   * Keyed by the url passed to connect before query parameters are added, so later calls must use
   * that same url. Guarded by its own lock.
   */
  private final Map<String, WebSocketClient> socketClientMap = new HashMap<>();
  /**
   * One listener of each kind, shared by all connections; each setter replaces the previous one.
   */
  OnReceiveTextListener onReceiveTextListener;
  OnReceiveOctetListener onReceiveOctetListener;
  OnConnectErrorListener onConnectErrorListener;

  public void connect(String url, Map<String, ?> httpHeader, Map<String, ?> urlParam, final Consumer<Boolean> callback) {
    final String address = url;
    synchronized (socketClientMap) {
      try {
        url = concatUrlParam(url, urlParam);
        // The client is stored before connect() so isConnected and the send methods can find it,
        // and so onClose can tell whether disConnect already removed it.
        socketClientMap.put(address, new WebSocketClient(new URI(url), convertMap(httpHeader)) {
          // Lets the connect callback fire at most once: true from onOpen, or false from onClose
          // if the socket closes before opening.
          final AtomicBoolean hasCallback = new AtomicBoolean(false);
          @Override
          public void onOpen(ServerHandshake serverHandshake) {
            callbackConsumer(true);
          }

          @Override
          public void onMessage(String text) {
            if (socketClientMap.containsKey(address)) {
              if (onReceiveTextListener != null) {
                onReceiveTextListener.onReceiveText(address, text);
              }
            }
          }

          @Override
          public void onMessage(ByteBuffer bytes) {
            if (socketClientMap.containsKey(address)) {
              if (onReceiveOctetListener != null) {
                onReceiveOctetListener
                    .onReceiveOctet(address, bytes.array(), bytes.arrayOffset() + bytes.position(),
                        bytes.remaining());
              }
            }
          }

          @Override
          public void onClose(int i, String error, boolean remote) {
            // After a successful open this call does nothing.
            callbackConsumer(false);
            synchronized (socketClientMap) {
              // Only a close of a still-registered client is reported, with the close code as the
              // error code; disConnect removes the entry first, so a local disconnect raises no
              // onConnectError.
              if (socketClientMap.containsKey(address)) {
                socketClientMap.remove(address);
                if (onConnectErrorListener != null) {
                  onConnectErrorListener.onConnectError(address, error, i);
                }
              }
            }
          }

          @Override
          public void onError(Exception e) {
            // An error is turned into a close, which leads into onClose for removal and reporting.
            WebSocketClient client = clientFor(address);
            if (client != null) {
              client.close();
            }
          }

          void callbackConsumer(boolean success){
            if (!hasCallback.getAndSet(true)){
              callback.accept(success);
            }
          }
        });
        socketClientMap.get(address).connect();
      } catch (URISyntaxException e) {
        e.printStackTrace();
        // A malformed url fails at once through the callback, and nothing is stored in the map.
        callback.accept(false);
      }
    }
  }

  public void disConnect(String url) {
    final String address = url;
    // The entry is removed under the lock but closed outside it; the resulting onClose finds no
    // entry and reports nothing.
    if (socketClientMap.containsKey(address)) {
      WebSocketClient socketClient = null;
      synchronized (socketClientMap) {
        if (socketClientMap.containsKey(address)) {
          socketClient = socketClientMap.remove(address);
        }
      }
      if (socketClient != null) {
        socketClient.close();
      }
    }
  }

  public void setOnConnectErrorListener(
      OnConnectErrorListener onConnectErrorListener) {
    this.onConnectErrorListener = onConnectErrorListener;
  }

  public void setOnReceiveOctetListener(
      OnReceiveOctetListener onReceiveOctetListener) {
    this.onReceiveOctetListener = onReceiveOctetListener;
  }

  public void setOnReceiveTextListener(OnReceiveTextListener onReceiveTextListener) {
    this.onReceiveTextListener = onReceiveTextListener;
  }

  public Boolean isConnected(String url) {
    final String address = url;
    WebSocketClient client = clientFor(address);
    // A registered client that has not opened yet counts as not connected.
    return client == null ? false
            : (client.isOpen() && !client.isClosed());
  }

  public void sendText(String url, String text, Consumer<Boolean> callback) {
    final String address = url;
    WebSocketClient client = clientFor(address);
    if (client != null) {
      // true means only that send returned; false means no client is registered for the url.
      client.send(text);
      callback.accept(true);
    } else {
      callback.accept(false);
    }
  }

  public void sendOctet(String url, byte[] bytes, Consumer<Boolean> callback) {
    sendOctet(url, bytes, 0, bytes.length, callback);
  }

  public void sendOctet(String url, byte[] bytes, int offset, int length,
      Consumer<Boolean> callback) {
    final String address = url;
    WebSocketClient client = clientFor(address);
    if (client != null) {
      // WebSocketClient.send(byte[]) sends the whole array, so the requested slice is first copied
      // into an array of exactly length bytes.
      byte[] temporary = new byte[length];
      System.arraycopy(bytes, offset, temporary, 0, length);
      client.send(temporary);
      callback.accept(true);
    } else {
      callback.accept(false);
    }
  }

  private WebSocketClient clientFor(String address) {
    synchronized (socketClientMap) {
      return socketClientMap.get(address);
    }
  }

  private String concatUrlParam(String url, Map<String, ?> map) {
    if (map == null || map.isEmpty()) {
      return url;
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(url);
    // A url without "?" plus {x=1} gets "?x=1" appended; a url that already has "?" gets "&x=1".
    stringBuilder.append(url.contains("?") ? "&" : "?");
    stringBuilder.append(mapToFromString(map));
    return stringBuilder.toString();
  }

  private Map<String, String> convertMap(Map<String, ?> map) {
    Map<String, String> mapString = new HashMap<>();
    for (Map.Entry<String, ?> entry : map.entrySet()) {
      // Objects.toString turns a null header value into the text "null".
      mapString.put(entry.getKey(), Objects.toString(entry.getValue()));
    }
    return mapString;
  }

  /**
   * Joins entries as key=value pairs separated by "&", appended as-is in the map's iteration
   * order; {a=1, b=2} iterated a first gives a=1&b=2.
   */
  private String mapToFromString(Map<String, ?> map) {
    StringBuilder stringBuilder = new StringBuilder();
    for (String key : map.keySet()) {
      if (stringBuilder.length() > 0) {
        stringBuilder.append("&");
      }
      stringBuilder.append(key);
      stringBuilder.append("=");
      stringBuilder.append(map.get(key));
    }
    return stringBuilder.toString();
  }
}
