/*
 * Runs speech-recognition sessions against a WebSocket server. start queues a session on a single
 * worker thread, which connects, sends a start command, then streams audio that writeAudio put
 * into byteTransition until that thread is interrupted. Each session is registered in futureMap
 * under a rising numeric id. Whichever path removes the id first (final result, no-speech, close
 * or stop) is the only one allowed to report, so a session yields at most one final result or
 * error. stop and sub act on the oldest registered session, and all sessions share one
 * WebSocketKit and one byteTransition.
 */
package com.dravavio.uvoiceasraction;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.threadknife.getting.Getting;
import com.dravavio.tool.threadknife.ioconverter.ByteTransition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UVoiceASR {

  /**
   * The counter is static, so ids keep rising across every UVoiceASR instance; futureMap's
   * ordering relies on that.
   */
  private static final AtomicInteger ID = new AtomicInteger(0);

  private static int nextID() {
    return ID.incrementAndGet();
  }

  private final WebSocketKit webSocketKit = new WebSocketKit();
  private final AtomicBoolean enableWriteAudio = new AtomicBoolean(false);
  private final ByteTransition byteTransition = new ByteTransition(5120);
  /**
   * A single worker runs sessions one at a time, so a newly started session waits until the
   * previous session's task returns.
   */
  private final ExecutorService executorService = Executors.newSingleThreadExecutor();
  /**
   * Keys are id strings in a TreeMap ordered by their numeric value, so the first entry is the
   * oldest id.
   */
  private final Map<String, Future> futureMap = new TreeMap<>(new Comparator<String>() {
    @Override
    public int compare(String a, String b) {
      // Ids are parsed back to ints so "10" sorts after "9", which plain string order would not
      // do.
      return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
    }
  });

  public void start(String url, OnASRListener onASRListener) {
    final String id = String.valueOf(nextID());
    // The lock is held across submit and put. If the task reaches containWithRemoveId before put,
    // it blocks on futureMap until the id is registered instead of finding it missing.
    synchronized (futureMap) {
      final Future future = executorService.submit(new Runnable() {
        @Override
        public void run() {
          final String address = url;
          Map<String, Object> urlParam = new HashMap<>();
          // These become query parameters in WebSocketKit.connect; sid is the current time in
          // milliseconds.
          urlParam.put("cid", QiWuService.getInstance().getSerialNumber());
          urlParam.put("sid", System.currentTimeMillis());
          urlParam.put("samplerate", 16000);
          urlParam.put("vad", 2);
          urlParam.put("encode", 0);
          urlParam.put("format", 1);
          // An open connection for this url is reused. Otherwise the connect happens inside
          // Getting, whose complete(...) is fed by the connect callback, and an interruption drops
          // the half-made connection. The isConnected check below, not the returned value, decides
          // what follows.
          if (!webSocketKit.isConnected(address)) {
            try {
              new Getting<Boolean>(){
                @Override
                public void onAsyncWork() {
                  webSocketKit.connect(url, new HashMap<String, Object>(), urlParam,
                      new WebSocketKit.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                          complete(aBoolean);
                        }
                      });
                }
              }.get().booleanValue();
            } catch (InterruptedException e) {
              e.printStackTrace();
              webSocketKit.disConnect(address);
            }
          }
          if (webSocketKit.isConnected(address)){
            // Set when the server ended the session by closing or by sending the final result, so
            // the interrupt handler below skips req_stop.
            final AtomicBoolean endByRemote = new AtomicBoolean(false);
            // Listeners live on the shared WebSocketKit and are replaced for every session.
            webSocketKit.setOnConnectErrorListener(new WebSocketKit.OnConnectErrorListener() {
              @Override
              public void onConnectError(String socketAddress, String error, int code) {
                endByRemote.set(true);
                // Removing and cancelling interrupts this session's worker so the audio loop ends;
                // if stop already removed the id, nothing is reported.
                if (containWithRemoveIdAndCancel()) {
                  onASRListener.onError(error == null?"网络异常":error, code);
                }
              }
            });
            webSocketKit.setOnReceiveTextListener(new WebSocketKit.OnReceiveTextListener() {
              @Override
              public void onReceiveText(String socketAddress, String data) {
                ASRResult result = ASRResult.fromJson(data);
                if (result.isTextResult()) {
                  if (result.isLast()) {
                    endByRemote.set(true);
                    if (containWithRemoveIdAndCancel()) {
                      onASRListener.onResult(result.getText());
                    }
                  } else {
                    // Partials pass only while the id is registered, so none follow stop; sub
                    // leaves the id in place, so partials still arrive after it.
                    if (futureMap.containsKey(id)) {
                      onASRListener.onPartial(result.getText());
                    }
                  }
                }else if (result.isVadResult()){
                  // A vad message with status no_speech ends the session with an error, code -1.
                  if ("no_speech".equals(result.status)){
                    if (containWithRemoveIdAndCancel()) {
                      onASRListener.onError("未检测到人声", -1);
                    }
                  }
                }
              }
            });
            // Audio is accepted only from here on; earlier writeAudio calls are dropped.
            enableWriteAudio.set(true);
            webSocketKit.sendText(address, "req_start", new WebSocketKit.Consumer<Boolean>() {
              @Override
              public void accept(Boolean aBoolean) {

              }
            });
            try {
              byte[] bytes = new byte[16 * 160];
              // Sends reads of up to 2560 bytes (16 * 160) from byteTransition. The loop has no
              // normal exit; it is left through the InterruptedException that cancel(true) from
              // stop, sub or the callbacks above can lead to.
              while (true) {
                int length = byteTransition.read(bytes, 0, bytes.length);
                webSocketKit.sendOctet(address, bytes, 0, length,
                    new WebSocketKit.Consumer<Boolean>() {
                      @Override
                      public void accept(Boolean aBoolean) {

                      }
                    });
              }
            } catch (InterruptedException e) {
              e.printStackTrace();
              // req_stop is sent only when the local side ended the session, not after the server
              // already finished it.
              if (!endByRemote.get()){
                webSocketKit.sendText(address, "req_stop", new WebSocketKit.Consumer<Boolean>() {
                  @Override
                  public void accept(Boolean aBoolean) {

                  }
                });
              }
              // Stops accepting audio and resets byteTransition before the worker takes the next
              // queued session.
              enableWriteAudio.set(false);
              byteTransition.reset();
            }
          }else {
            // No connection was made, so the error is reported once if the id is still registered;
            // no cancel is needed because this task returns right after.
            if (containWithRemoveId()) {
              onASRListener.onError("连接失败", -1);
            }
          }
        }

        private boolean containWithRemoveId() {
          synchronized (futureMap) {
            if (futureMap.containsKey(id)) {
              futureMap.remove(id);
              return true;
            }
            return false;
          }
        }

        private boolean containWithRemoveIdAndCancel() {
          synchronized (futureMap) {
            if (futureMap.containsKey(id)) {
              Future future = futureMap.remove(id);
              future.cancel(true);
              return true;
            }
            return false;
          }
        }
      });
      futureMap.put(id, future);
    }
  }

  public void stop() {
    // The unlocked isEmpty test is only a shortcut and is repeated under the lock. Because the id
    // is removed before cancelling, every later listener call of that session is suppressed.
    if (!futureMap.isEmpty()) {
      synchronized (futureMap) {
        if (!futureMap.isEmpty()) {
          Map.Entry<String, Future> entry = getFirstEntry(futureMap);
          futureMap.remove(entry.getKey()).cancel(true);
        }
      }
    }
  }

  /**
   * Interrupts the first session but leaves it in futureMap. Its id stays registered, so
   * a final result or error can still be reported.
   */
  public void sub() {
    synchronized (futureMap) {
      if (!futureMap.isEmpty()) {
        Map.Entry<String, Future> entry = getFirstEntry(futureMap);
        futureMap.get(entry.getKey()).cancel(true);
      }
    }
  }

  public void writeAudio(byte[] bytes, int off, int len) throws InterruptedException {
    if (enableWriteAudio.get()) {
      byteTransition.write(bytes, off, len);
    }
  }

  public interface OnASRListener {

    void onPartial(String result);

    void onResult(String result);

    void onError(String err, int code);
  }

  private static class ASRResult {

    boolean isVadResult() {
      return "vad".equals(type);
    }

    boolean isTextResult() {
      return Arrays.asList("recog_partial", "recog").contains(type);
    }

    boolean isLast() {
      return "recog".equals(type);
    }

    String getText() {
      try {
        // An empty list throws IndexOutOfBoundsException, caught here, so the text becomes an
        // empty string.
        return _hypotheses.get(0)._sentence;
      } catch (RuntimeException e) {
        return "";
      }
    }

    List<hypotheses> _hypotheses;
    String type;
    String status;

    private static class hypotheses {

      String _sentence;

      public hypotheses(String _sentence) {
        this._sentence = _sentence;
      }
    }

    /**
     * Unparseable JSON is logged and leaves type and status null, which matches neither text nor
     * vad, so the receiver ignores it. Missing fields become empty strings through optString.
     */
    private static ASRResult fromJson(String json) {
      ASRResult result = new ASRResult();
      result._hypotheses = new ArrayList<>();
      try {
        JSONObject jsonObject = new JSONObject(json);
        result.type = jsonObject.optString("type");
        result.status = jsonObject.optString("status");
        if (jsonObject.has("_hypotheses")) {
          JSONArray jsonArray = jsonObject.optJSONArray("_hypotheses");
          for (int index = 0; index < jsonArray.length(); index++) {
            JSONObject item = jsonArray.optJSONObject(index);
            result._hypotheses.add(new hypotheses(item.optString("_sentence")));
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return result;
    }
  }

  private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
    if (map == null || map.isEmpty()) {
      return null;
    }
    // Copies the entries and takes the first. For the TreeMap that is the smallest id, the oldest
    // session. An empty map gives null, so callers test emptiness first.
    return new ArrayList<>(map.entrySet()).get(0);
  }

}
