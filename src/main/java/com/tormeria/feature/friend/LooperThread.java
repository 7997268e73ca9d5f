/*
 * Plays incoming voice messages one at a time on a dedicated worker thread. sendMessage appends to
 * a lock-guarded queue and signals; the worker loop peeks at the head and hands it to
 * handleMessage, which starts playback when the player is idle. playVoice sets isLooperPlay so the
 * loop then waits on the condition instead of re-reading the head. The head stays queued until
 * playback completes, is closed from the floating view, or fails; only then is it polled and the
 * flag cleared. While a clip plays, a floating view shows the sender or group title and avatar,
 * and the message is marked read locally and on the server.
 */
package com.tormeria.feature.friend;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.tormeria.common.GlobalLiveDataManager;
import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.ServiceManager;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LooperThread {

    private final String TAG = "LooperThread";

    /**
     * Touched only while holding mLock; its head is the message currently being played or about to
     * be.
     */
    private Queue<Message> mMessageQueue = new LinkedList<>();

    private Lock mLock;
    private Condition mCondition;
    /**
     * The loop compares this with its own thread, so a stopped thread exits even if start has
     * already created a new one.
     */
    private volatile Thread mThread;

    private volatile boolean mIsLooperQuit;
    /**
     * Written from player callbacks and read by the worker loop, hence volatile; true means a clip
     * owns the player and the loop should wait.
     */
    private volatile boolean isLooperPlay;

    private FileDescriptor mFD;
    private FileInputStream mFIS;

    private Bitmap head;

    public LooperThread() {
        this.mLock = new ReentrantLock();
        this.mCondition = mLock.newCondition();
        this.mIsLooperQuit = false;
        this.isLooperPlay = false;
    }

    /**
     * A no-op while a thread exists; after stop a fresh worker thread is created.
     */
    public void start() {
        if (mThread != null) {
            return;
        }
        mIsLooperQuit = false;
        mThread = new Thread(mLooperRunnable);
        mThread.start();
    }

    /**
     * The quit flag is set before the signal, so a waiting loop wakes, sees it and exits; the
     * queue is cleared under the lock. A clip already playing is not stopped here.
     */
    public void stop() {
        if (mThread == null) {
            return;
        }
        mIsLooperQuit = true;
        mLock.lock();
        mCondition.signal();
        mMessageQueue.clear();
        mLock.unlock();
        mThread = null;
    }

    /**
     * Messages sent before start or after stop are dropped.
     */
    public void sendMessage(Message message) {
        if (mThread == null) {
            return;
        }
        LogUtils.i(TAG, "收到消息了:" + message.getId());
        mLock.lock();
        mMessageQueue.add(message);
        mCondition.signal();
        mLock.unlock();
    }

    protected Runnable mLooperRunnable = () -> {
        while (!mIsLooperQuit && mThread == Thread.currentThread()) {
            mLock.lock();
            Message message = null;
            try {
                // While a clip plays the loop blocks here until finishMediaPlay, stop or
                // sendMessage signals.
                if (isLooperPlay) {
                    mCondition.await();
                } else {
                    // peek does not remove, so the same message comes back on each pass until
                    // finishMediaPlay or the error path polls it.
                    message = mMessageQueue.peek();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mLock.unlock();
            }
            // Called after the lock is released, so setting up playback never blocks senders.
            handleMessage(message);
        }
    };

    private void handleMessage(Message message) {
        if (message == null) {
            return;
        }
        // mp is null after a clip finishes or fails, which is what lets the next message start.
        if (mp == null || !mp.isPlaying()) {
            playVoice(message);
        }
    }

    private MediaPlayer mp = new MediaPlayer();
    /**
     * Chooses the voice-call stream when true and the music stream otherwise.
     */
    private boolean mIsEarPhoneOn = false;

    private void playVoice(Message message) {
        try {
            LogUtils.d(TAG, "playVoice = " + message.getId());
            // Set first so that the loop's next pass waits instead of picking the same head
            // message again.
            isLooperPlay = true;
            String title;
            if (message.getTargetType() == ConversationType.single) {
                // A default avatar is set synchronously; the callback replaces it only on code
                // zero, and the floating view gets whatever head holds when preparation completes.
                head = ImageUtils.getBitmap(R.drawable.image_default_avatar);
                title = message.getFromUser().getDisplayName();
                message.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int i, String s, Bitmap bitmap) {
                        if (i == 0)
                            head = bitmap;
                    }
                });


            } else {
                head = ImageUtils.getBitmap(R.drawable.ic_group_default);
                GroupInfo groupInfo = (GroupInfo) message.getTargetInfo();
                title = groupInfo.getGroupName();
                groupInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int i, String s, Bitmap bitmap) {
                        if (i == 0)
                            head = bitmap;

                    }
                });
            }

            VoiceContent voiceContent = (VoiceContent) message.getContent();
            // The descriptor is handed to the player before the finally block closes the stream.
            mFIS = new FileInputStream(voiceContent.getLocalPath());
            mFD = mFIS.getFD();
            if (mp != null) {
                mp.release();
            }
            mp = new MediaPlayer();
            mp.setDataSource(mFD);
            mp.setAudioStreamType(mIsEarPhoneOn ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            // Once prepared, the message is marked read and the floating view shown, whose close
            // action ends playback the same way completion does; only then does playback start.
            mp.setOnPreparedListener((mp) -> {
                        LogUtils.i(TAG, "onPrepared = " + message.getId());
                        setVoiceMsgHasRead(message);
                        FloatHelper.INSTANCE.showVoiceFloatView(title, head, String.valueOf(message.getId()), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                finishMediaPlay(String.valueOf(message.getId()));
                                return null;
                            }
                        });
                        mp.start();
                    }
            );
            mp.setOnCompletionListener(mp -> {
                LogUtils.i(TAG, "onComplete = " + message.getId());
                finishMediaPlay(String.valueOf(message.getId()));
            });
            // Preparation is asynchronous; errors raised synchronously up to here fall into the
            // catch below.
            mp.prepareAsync();


        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "playVoice error = " + e.getMessage());
            // This path runs on the worker thread itself, so no signal is needed: clearing the
            // flag lets the loop go straight on to the next queued message.
            if (mp != null) {
                mp.release();
                mp = null;
            }
            mLock.lock();
            mMessageQueue.poll();
            mLock.unlock();
            isLooperPlay = false;
        } finally {
            CloseUtils.closeIO(mFIS);
        }
    }

    /**
     * Runs on a player or floating-view callback, not on the worker. The head is polled before the
     * flag is cleared, so the loop cannot replay the finished message, and the final signal wakes
     * the loop from its wait.
     */
    private void finishMediaPlay(String messageId) {
        mp.release();
        mp = null;
        mLock.lock();
        mMessageQueue.poll();
        mLock.unlock();
        isLooperPlay = false;
        FloatHelper.INSTANCE.dismissVoiceFloatView(messageId);
        mLock.lock();
        mCondition.signal();
        mLock.unlock();
    }

    /**
     * Group messages are looked up by group id, single ones by the target user's name. If a
     * conversation is found it gets an isRead extra and its unread count drops by one, and once
     * the server accepts the read receipt the friend service is told the conversation id and
     * message id. The total unread count is published whether or not a conversation was found.
     */
    private void setVoiceMsgHasRead(Message message) {
        Conversation conv;
        if (message.getTargetType() == ConversationType.group) {
            GroupInfo groupInfo = (GroupInfo) message.getTargetInfo();
            conv = JMessageClient.getGroupConversation(groupInfo.getGroupID());
        } else {
            UserInfo userInfo = (UserInfo) message.getTargetInfo();
            conv = JMessageClient.getSingleConversation(userInfo.getUserName());
        }
        if (conv != null) {
            conv.updateMessageExtra(message, "isRead", true);
            conv.setUnReadMessageCnt(conv.getUnReadMsgCnt() - 1);
            message.setHaveRead(new BasicCallback() {
                @Override
                public void gotResult(int code, String desc) {
                    if (code == 0) {
                        //设置消息已读
                        ServiceManager.getFriendService().sendMsgHaveRead(conv.getId(), message.getId() + "");
                    }
                }
            });
        }
        GlobalLiveDataManager.Companion.getInstance().getConvUnReadMsgCountLiveData().postValue(JMessageClient.getAllUnReadMsgCount());

    }

}
