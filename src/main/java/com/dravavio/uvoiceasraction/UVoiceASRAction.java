/*
 * Adapts UVoiceASR to ASRAction. start reads the server url and a wait time from the registry,
 * arms a timeout, and forwards partial, final and error callbacks to the dispatch methods. Audio
 * written to the exposed OutputStream goes to the recognizer.
 */
package com.dravavio.uvoiceasraction;

import android.os.CountDownTimer;
import android.util.Log;

import com.dravavio.abstractaction.ASRAction;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class UVoiceASRAction extends ASRAction {

  UVoiceASR uVoiceASR = new UVoiceASR();

  @Override
  public String getName() {
    return "UVoiceASR";
  }

  @Override
  public void init() {

  }

  private CountDownTimer countDownTimer;

  AtomicBoolean isStop = new AtomicBoolean(false);

  @Override
  protected void start(final String receiveId) {
    Log.d("语音识别 ", "开始声翰");
    final String url = RegistryManager.getInstance().get("/ShengHan/Url");
    // The wait time is in milliseconds, 15000 when the registry has none.
    final int waitTime = RegistryManager.getInstance().getInt("/ShengHan/WaitTime", 15000);
    LogUtils.d("使用url "+url+" waitTime "+waitTime);
    isStop.set(false);
    // The timer covers only the wait for the first partial: onPartial cancels it, while onResult
    // and onError cancel it and set isStop.
    startCountDownTimer(waitTime);
    uVoiceASR.start(url, new UVoiceASR.OnASRListener() {
      @Override
      public void onPartial(String result) {
        stopCountDownTimer();
        dispatchOnRecognizePartial(receiveId, result);
      }

      @Override
      public void onResult(String result) {
          isStop.set(true);
        stopCountDownTimer();
        dispatchOnRecognizeResult(receiveId, result);
      }

      @Override
      public void onError(String err, int code) {
          isStop.set(true);
        stopCountDownTimer();
        dispatchOnRecognizeError(receiveId,
            new com.dravavio.qiwuentity.Error(err, null, getName(), String.valueOf(code)));
      }
    });
  }

  private void startCountDownTimer(int millisInFuture) {
    stopCountDownTimer();
    this.countDownTimer = new CountDownTimer(millisInFuture, 1000) {
      @Override
      public void onTick(long l) {

      }

      @Override
      public void onFinish() {
        LogUtils.d("倒计时结束 ");
        // On timeout the session is interrupted through sub, which keeps its id registered so the
        // final result or error can still be dispatched; isStop skips this once a final callback
        // arrived.
        if (!isStop.get()){
            UVoiceASRAction.this.sub();
        }
      }
    }.start();
  }

  private void stopCountDownTimer(){
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  @Override
  protected void stop() {
    uVoiceASR.stop();
  }

  @Override
  protected void sub() {
    uVoiceASR.sub();
  }

  /**
   * Single-byte writes are wrapped in a one-byte array. writeAudio drops data unless a session is
   * streaming, and its InterruptedException is printed and swallowed.
   */
  OutputStream outputStream = new OutputStream() {
    @Override
    public void write(int arg0) throws IOException {
      write(new byte[]{(byte) arg0});
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
      try {
        uVoiceASR.writeAudio(bytes, off, len);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  };

  @Override
  protected OutputStream getExternalAudioStream() {
    return outputStream;
  }

}
