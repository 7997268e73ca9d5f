/*
 * Plays a list of items in order on a background thread, where each item is either an audio URL
 * played as given or text that is first synthesized to a URL and then played. Each queue gets a
 * random key mapped to its thread in queueThreadMap, and its loop runs only while that key is
 * present. inTTS and inAudioPlay use a latch to turn the callback-based helpers, which every queue
 * shares, into blocking calls, so interrupting the thread aborts the item in progress.
 */
package com.dravavio.qiwusession;

import android.text.TextUtils;
import android.util.Pair;

import com.dravavio.qiwuentity.Error;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class QueueTTSPlay {
    /**
     * Type tags for the first member of each Pair: 1 means text to synthesize, 0 means a URL to
     * play as given.
     */
    public static int TTS_TYPE_TEXT = 1;
    public static int TTS_TYPE_URL = 0;
    /**
     * Maps each running queue's key to its thread; while a key is present, that queue keeps going
     * and has not yet reported completion.
     */
    final Map<String, Thread> queueThreadMap = new HashMap<>();
    private TTSHelper ttsHelper;
    private AudioPlayHelper audioPlayHelper;

    public QueueTTSPlay(BaseHelper.HelperOwnerBehavior ownerBehavior) {
        ttsHelper = new TTSHelper(ownerBehavior);
        audioPlayHelper = new AudioPlayHelper(ownerBehavior);
    }

    /**
     * 按顺序播放url语音队列
     */
    public void beginQueuePlay(List<String> playObjectList, final OnQueueTTSPlayListener onQueueTTSPlayListener) {
        // Wraps each URL as a TTS_TYPE_URL pair, so ["a.mp3"] becomes [(0, "a.mp3")].
        List<Pair<Integer, String>> ttsList = new LinkedList<>();
        for (String url : playObjectList) {
            ttsList.add(new Pair<>(TTS_TYPE_URL, url));
        }
        beginQueueTTSPlay(ttsList, onQueueTTSPlayListener);
    }

    /**
     * 按顺序播放语音队列，文本类型先合成再播放
     */
    public void beginQueueTTSPlay(final List<Pair<Integer, String>> ttsObjectList, final OnQueueTTSPlayListener onQueueTTSPlayListener) {
        final String key = UUID.randomUUID().toString();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The key is checked before every item, so a queue removed by cancelQueueTTSPlay
                // stops before it starts its next item.
                for (int i = 0; i < ttsObjectList.size() && queueThreadMap.containsKey(key); i++) {
                    try {
                        int ttsType = ttsObjectList.get(i).first;
                        String ttsContent = ttsObjectList.get(i).second;
                        onQueueTTSPlayListener.onIndexTTSPlayBegin(i, ttsType, ttsContent);
                        if (ttsType == TTS_TYPE_TEXT) {
                            //合成文本语音
                            Pair<String, Error> ttsResult = inTTS(ttsContent);
                            // A failed or missing synthesis turns the content into an empty
                            // string, which skips playback; for example, [(1, "hi"), (0, "b.mp3")]
                            // still plays b.mp3 if synthesizing "hi" fails.
                            ttsContent = (ttsResult == null || ttsResult.second != null) ? "" : ttsResult.first;
                        }
                        if (!TextUtils.isEmpty(ttsContent)) {
                            inAudioPlay(ttsContent);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //判断自己是否已经被取消
                if (queueThreadMap.containsKey(key)) {
                    synchronized (queueThreadMap) {
                        if (queueThreadMap.containsKey(key)) {
                            queueThreadMap.remove(key);
                            onQueueTTSPlayListener.onQueueTTSPlayComplete();
                        }
                    }
                }
            }
        };
        Thread playThread = new Thread(runnable);
        // The key is stored before the thread starts; otherwise the loop could find no key and
        // exit without playing anything.
        synchronized (queueThreadMap) {
            queueThreadMap.put(key, playThread);
        }
        playThread.start();
    }

    // 合成一条语句完成再返回
    private Pair<String, Error> inTTS(final String text) throws InterruptedException {
        // A one-element array lets the anonymous callback hand its result back to this thread,
        // since captured locals cannot be reassigned.
        final Pair<String, Error>[] ttsResult = new Pair[1];
        try {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            ttsHelper.beginTTS(text, new TTSHelper.OnTTSListener() {
                @Override
                public void onSynthesisResult(String url) {
                    ttsResult[0] = new Pair<>(url, null);
                    countDownLatch.countDown();
                }

                @Override
                public void onSynthesisError(Error error) {
                    ttsResult[0] = new Pair<>(null, error);
                    countDownLatch.countDown();
                }
            });
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // When interrupted, the method cancels synthesis and returns whatever was set, usually
            // null, which the caller treats as a failure.
            ttsHelper.cancelTTSPlay();
        }
        return ttsResult[0];
    }

    // 阻塞播放完当前语句再返回
    private Error inAudioPlay(String audioPath) throws InterruptedException {
        final Error[] playError = new Error[1];
        try {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            audioPlayHelper.setOnPlayListener(new AudioPlayHelper.OnPlayListener() {
                @Override
                public void onStateChanged(String state) {

                }

                @Override
                public void onPrepared(long totalTime) {
                    audioPlayHelper.starPlay();
                }

                @Override
                public void onPlayBegin() {

                }

                @Override
                public void onPlayingProgress() {

                }

                @Override
                public void onBufferingProgress() {

                }

                @Override
                public void onPlayComplete() {
                    playError[0] = null;
                    countDownLatch.countDown();
                }

                @Override
                public void onPlayError(Error error) {
                    playError[0] = error;
                    countDownLatch.countDown();
                }
            });
            audioPlayHelper.preparePlay(audioPath);
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            audioPlayHelper.setOnPlayListener(null);
            // An interrupt from stopCurrentPlay or cancelQueueTTSPlay ends the wait here: the
            // listener is detached, playback stops, and the loop goes on if the key is still
            // present.
            audioPlayHelper.stopPlay();
        }
        return playError[0];
    }

    public boolean isWorking() {
        return !queueThreadMap.isEmpty();
    }

    /**
     * 取消队列播放语音，停止当前播放并结束队列
     **/
    public void cancelQueueTTSPlay() {
        if (queueThreadMap.isEmpty()) {
            return;
        }
        synchronized (queueThreadMap) {
            //确认队列不为空
            if (queueThreadMap.isEmpty()) {
                return;
            }
            // Removing the key before interrupting ends the loop once the current item aborts, and
            // it also keeps onQueueTTSPlayComplete from being called.
            Thread firstThread = queueThreadMap.remove(getFirstEntry(queueThreadMap).getKey());
            firstThread.interrupt();
        }
    }

    /**
     * 停止当前,下一条开始播放
     **/
    public void stopCurrentPlay() {
        if (queueThreadMap.isEmpty()) {
            return;
        }
        synchronized (queueThreadMap) {
            if (queueThreadMap.isEmpty()) {
                return;
            }
            // Unlike cancel, this keeps the key, so only the interrupted item is abandoned and the
            // queue carries on with the next one.
            Thread firstThread = queueThreadMap.get(getFirstEntry(queueThreadMap).getKey());
            firstThread.interrupt();
        }
    }

    //获取map中的第一个条目
    private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        // Copies the entries and returns the one the map's iteration yields first; when only one
        // queue is running, that is its entry.
        List<Map.Entry<K, V>> entryLinkedList = new ArrayList<>(map.entrySet());
        return entryLinkedList.get(0);
    }

    /**
     * 播放语音队列回调用
     */
    public interface OnQueueTTSPlayListener {

        void onIndexTTSPlayBegin(int index, int dataType, String dataUrl);

        void onQueueTTSPlayComplete();
    }
}
