/*
 * Press-and-hold voice recorder for a chat screen. Holding the button records audio to a
 * timestamped .amr file, sliding the finger up discards it, and releasing sends it as a voice
 * message to the current conversation. ACTION_DOWN checks the microphone permission and arms a 300
 * ms timer whose expiry calls startRecording, which starts the MediaRecorder, the 60-second cap
 * timer and the amplitude sampler and shows the full-screen indicator dialog. ACTION_UP either
 * drops a too-short press, discards after an upward slide, or calls finishRecord, which stops the
 * recorder and builds and sends the message on a pool thread. While a recording runs the global
 * "mute_global" preference is forced on, and it is written back when the touch ends.
 */
package jiguang.chat.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.RxTimerUtil;
import com.tormeria.common.utils.SoundPlayer;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.databinding.FriendRecordVoiceDialogBinding;

import java.io.File;

import jiguang.chat.adapter.ChattingListAdapter;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;
import jiguang.chat.utils.HandleResponseCode;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class RecordVoiceButton2 extends GifImageView {
    private final String TAG = "RecordVoiceButton2";
    private Context mContext;
    private Conversation mConv;
    /**
     * Upward finger travel, in pixels as MotionEvent.getY reports them, beyond which the gesture
     * counts as a cancel; for example, a press at y=900 moved to y=550 has travelled 350 and is
     * cancelled.
     */
    private final float MIN_CANCEL_DISTANCE = 300;
    private ChattingListAdapter mMsgListAdapter;
    private ChatView mChatView;

    private Function0 mPressListener;
    private UserInfo mUserInfo;

    /**
     * RxTimerUtil callback that calls startRecording whatever tick value it receives.
     */
    private final RxTimerUtil.RxAction rxAction = tick -> startRecording();
    /**
     * Wall-clock times of the current press and release; ACTION_UP compares them with each other
     * and with startTime to spot presses that are too short.
     */
    private long time1;
    private long time2;
    /**
     * showCancelDialog posts this to hide the too-short notice one second later; it is kept as one
     * instance so a newer post can remove the pending one.
     */
    private final Runnable runnable = () -> {
        LogUtils.i(TAG, "dismissCancelDialog");
        dismissCancelDialog();
    };
    private Dialog mDialogTimeShort;
    private Dialog mDialogRecordIndicator;
    /**
     * Set only after the recorder has actually started, so a value earlier than time1 means this
     * press never reached recording.
     */
    private long startTime;

    private FriendRecordVoiceDialogBinding mBinding;
    /**
     * Y of the latest move, of the press and of the release; the press value is the reference for
     * both the live cancel hint and the final slide check.
     */
    private float mTouchY;
    private float mTouchY1;
    private float mTouchY2;

    /**
     * File of the latest recording; it still points there after the recorder is released, which
     * lets ACTION_UP delete it and finishRecord send it.
     */
    private File myRecAudioFile;
    private Function0<Void> mStartRecordVoice;

    public RecordVoiceButton2(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public RecordVoiceButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public RecordVoiceButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Builds both dialogs once per view: the too-short notice from a layout resource, and the
     * recording indicator from its view binding, which the move handler and amplitude sampler then
     * update.
     */
    private void init() {
        mDialogTimeShort = new Dialog(getContext(), R.style.jmui_record_voice_dialog);
        mDialogTimeShort.setContentView(R.layout.send_voice_time_short);

        mDialogRecordIndicator = new Dialog(getContext(), R.style.jmui_record_voice_dialog);
        mBinding = FriendRecordVoiceDialogBinding.inflate(LayoutInflater.from(getContext()));
        mDialogRecordIndicator.setContentView(mBinding.getRoot());
        initWindow();
    }

    /**
     * Makes the indicator dialog's window transparent, padding-free and full-screen; does nothing
     * if the dialog has no window.
     */
    private void initWindow() {
        Window dialogWindow = mDialogRecordIndicator.getWindow();
        if (dialogWindow == null) {
            return;
        }

        View content = dialogWindow.getDecorView();
        content.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * The adapter and chat view receive each sent message; the conversation given here is used
     * unless setUserInfo has supplied a user, in which case finishRecord replaces it.
     */
    public void initConv(Conversation conv, ChattingListAdapter listAdapter, ChatView chatView) {
        this.mConv = conv;
        this.mMsgListAdapter = listAdapter;
        mChatView = chatView;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Replaces mConv with the single conversation for mUserInfo's user name, creating one and
     * posting a createConversation event when none exists; with no user set, the conversation from
     * initConv is kept.
     */
    private void initConvWithSingle() {
        if (mUserInfo == null) return;
        mConv = JMessageClient.getSingleConversation(mUserInfo.getUserName());
        if (mConv == null) {
            if (mUserInfo != null) {
                mConv = Conversation.createSingleConversation(mUserInfo.getUserName());
                EventBus.getDefault().post(new Event.Builder()
                        .setType(EventType.createConversation)
                        .setConversation(mConv)
                        .build());
            }
        }
    }

    public void setPressListener(Function0 listener) {
        mPressListener = listener;
    }

    public void setStartRecordVoice(Function0<Void> startRecordVoice) {
        this.mStartRecordVoice = startRecordVoice;
    }

    /**
     * Drives the whole recording lifecycle from touch events and always returns true, so the view
     * keeps receiving the rest of the gesture after ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.setPressed(true);
        LogUtils.i(TAG, "action:" + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mPressListener != null) mPressListener.invoke();
                time1 = System.currentTimeMillis();
                mTouchY1 = event.getY();
                // Without the permission nothing is armed, so the later ACTION_UP finds startTime
                // older than time1 and shows the too-short notice.
                boolean voicePermission = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
                if (voicePermission) {
                    setVisibility(View.INVISIBLE);
                    playRingWithStart();
                    // Recording begins only after 300 ms; a release sooner cancels this timer
                    // through cancelRecord, so startRecording never runs for a quick tap.
                    mCountDownTimerInit.start();
                } else {
                    ToastUtils.showToast(mContext.getString(R.string.jmui_record_voice_permission_denied));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mTouchY = event.getY();
                // Live hint only: switches the indicator between its cancel and keep looks as the
                // finger crosses the threshold; nothing is discarded until ACTION_UP.
                if (mTouchY1 - mTouchY > MIN_CANCEL_DISTANCE) {
                    mBinding.tvState.setVisibility(View.VISIBLE);
                    mBinding.tvState2.setVisibility(View.INVISIBLE);
                    mBinding.ivCancel.setImageResource(R.drawable.ic_j_friend_voice_cancel_2);
                    mBinding.btnVoice.setImageResource(R.drawable.ic_j_friend_voice_2);
                } else {
                    mBinding.tvState.setVisibility(View.INVISIBLE);
                    mBinding.tvState2.setVisibility(View.VISIBLE);
                    mBinding.ivCancel.setImageResource(R.drawable.ic_j_friend_voice_cancel_1);
                    mBinding.btnVoice.setImageResource(R.drawable.ic_j_friend_voice_1);
                }
                break;
            case MotionEvent.ACTION_UP:
                setVisibility(View.VISIBLE);
                this.setPressed(false);
                mTouchY2 = event.getY();
                time2 = System.currentTimeMillis();
                // Restores the global mute value that startRecording saved before forcing mute on,
                // if this press forced it.
                restoreMute();

                // Either the press ended before the 300 ms start delay ran out, or no recorder
                // started during this press, or the recording lasted under one second. All are
                // dropped with a brief notice.
                if ((time2 - time1) < 300 || startTime < time1 || (time2 - startTime < 1000)) {
                    // 录音时间太短
                    cancelRecord();
                    showCancelDialog();
                    break;
                }

                //滑动松开 取消
                if (mTouchY1 - mTouchY2 > MIN_CANCEL_DISTANCE) {
                    cancelRecord();
                    // Deletes the recorded file, since nothing will be sent for it.
                    FileUtils.delete(myRecAudioFile);
                    break;
                }

                //正常发送
                if (time2 - startTime < 60 * 1000) {
                    // A recording that reached 60 s was already sent by mCountDownTimer's onFinish
                    // while the finger was down, so this guard stops a second send; a release 65 s
                    // after startTime skips finishRecord.
                    finishRecord();
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                setVisibility(View.VISIBLE);
                // The system took the gesture away, so the recording is torn down without sending.
                cancelRecord();
                restoreMute();
                break;
        }
        return true;
    }

    /**
     * Shows the too-short notice and re-arms its one-second auto-hide; removing the pending
     * runnable first keeps the notice up for a full second after the latest tap when taps come
     * quickly.
     */
    private void showCancelDialog() {
        LogUtils.i(TAG, "showCancelDialog");
        if (!mDialogTimeShort.isShowing()) {
            mDialogTimeShort.show();
        }

        ThreadUtils.getMainHandler().removeCallbacks(runnable);
        ThreadUtils.getMainHandler().postDelayed(runnable, 1000);
    }

    private void dismissCancelDialog() {
        if (mDialogTimeShort != null) {
            mDialogTimeShort.dismiss();
        }
    }

    /**
     * Stops all three timers: the 300 ms start delay, the 60 s cap and the amplitude sampler, so
     * none of them can fire after a teardown.
     */
    private void cancelTimer() {
        mCountDownTimerInit.cancel();
        mCountDownTimer.cancel();
        mIntervalCountDownTimer.cancel();
    }

    /**
     * Stops recording on the calling thread, then checks, builds and sends the message on a pool
     * thread; the list update and scroll are posted back to the UI thread.
     */
    private void finishRecord() {
        LogUtils.i(TAG, "finishRecord");
        dismissDialog();
        cancelTimer();
        releaseRecorder();

        ThreadUtils.getFixedPool(5).execute(() -> {
            // Elapsed time is measured when the pool task runs, so it includes recorder teardown;
            // under one second the file is deleted and nothing is sent.
            long time = System.currentTimeMillis() - startTime;
            if (time < 1000) {
                // 录音时间太短
                FileUtils.delete(myRecAudioFile);
            } else {
                if (FileUtils.isFileExists(myRecAudioFile)) {
                    try {
                        // Whole seconds clamped to 1..60; for example 2700 ms gives 2, and 61500
                        // ms gives 61, clamped to 60.
                        int duration = (int) (time / 1000);
                        if (duration < 1) {
                            duration = 1;
                        } else if (duration > 60) {
                            duration = 60;
                        }

                        initConvWithSingle();
                        VoiceContent content = new VoiceContent(myRecAudioFile, duration);
                        Message msg = mConv.createSendMessage(content);

                        // The message is added to the list and handed to the friend service only
                        // when an adapter was supplied through initConv.
                        ThreadUtils.runOnUiThread(() -> {
                            if (mMsgListAdapter != null) {
                                mMsgListAdapter.addMsgFromReceiptToList(msg);
                                ServiceManager.getFriendService().sendMsgContent(msg, false);
                            }

                            if (mChatView != null) {
                                mChatView.setToBottom();
                            }
                        });

                        // Sends through the SDK with a read receipt requested, without waiting for
                        // the UI-thread block above, which may not have run yet.
                        MessageSendingOptions options = new MessageSendingOptions();
                        options.setNeedReadReceipt(true);
                        JMessageClient.sendMessage(msg, options);

                        playRingWithSend();
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_FRIEND_RECORD_BUTTON);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Plays the send tone on a pool thread unless the friend_msg_out preference, default true, is
     * off; playRingWithStart does the same for the start tone.
     */
    private void playRingWithSend() {
        ThreadUtils.getFixedPool(5).execute(() -> {
            boolean enableVoice = SPUtils.getInstance().getBoolean("friend_msg_out", true);

            if (enableVoice) {
                soundPlayer.play(R.raw.voice_send);
            }
        });
    }

    private void playRingWithStart() {
        ThreadUtils.getFixedPool(5).execute(() -> {
            boolean enableVoice = SPUtils.getInstance().getBoolean("friend_msg_out", true);

            if (enableVoice) {
                soundPlayer.play(R.raw.voice_start);
            }
        });
    }

    /**
     * Teardown without sending: stops the timers, then releases the recorder and hides the
     * indicator.
     */
    private void cancelRecord() {
        cancelTimer();
        releaseRecorder();
        dismissDialog();
    }

    private MediaRecorder recorder;
    private final SoundPlayer soundPlayer = new SoundPlayer(getContext());
    /**
     * Finishes the recording and clears the pressed state on tick 1 only; other ticks are ignored.
     */
    private final RxTimerUtil.RxAction rxAction2 = tick -> {
        if (tick == 1) {
            finishRecord();
            setPressed(false);
        }
    };
    /**
     * Same peak-to-bar mapping as mIntervalCountDownTimer's onTick.
     */
    private final RxTimerUtil.RxAction rxAction3 = new RxTimerUtil.RxAction() {
        @Override
        public void action(long aLong) {
            if (recorder != null) {
                int maxAmplitude = recorder.getMaxAmplitude();
                if (maxAmplitude != 0) {
                    int size = 200;
                    size = Math.min(size, maxAmplitude / 35);
                    mBinding.btnWxVoice.addVoiceSize(size);
                }
            }
        }
    };
    /**
     * Mute value saved by startRecording, and whether this press forced mute on; restoreMute
     * writes the saved value back only while the flag is set, then clears it, so a second call
     * does nothing.
     */
    private boolean isMute;
    private boolean mMuteForced;

    private void restoreMute() {
        if (mMuteForced) {
            mMuteForced = false;
            SPUtils.getInstance().put("mute_global", isMute);
        }
    }

    /**
     * Runs when the 300 ms start delay expires: configures a new MediaRecorder with default
     * source, format and encoder writing to a file named by the current time, starts it, then
     * starts the cap and amplitude timers.
     */
    private void startRecording() {
        try {
            if (mStartRecordVoice != null) {
                mStartRecordVoice.invoke();
            }
            String startRecordingDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd_HHmmss"));
            myRecAudioFile = new File(AppPath.getVoicePath() + startRecordingDate + ".amr");
            LogUtils.i(TAG, "开始录音:" + myRecAudioFile);

            // 初始化录音
            recorder = new MediaRecorder();

            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

            recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
            recorder.prepare();

            recorder.setOnErrorListener(onErrorListener);
            recorder.start();  //    开始录音
            // Set only once start succeeded, so a failed start leaves startTime older than time1
            // and the press is treated as too short.
            startTime = System.currentTimeMillis();
            mCountDownTimer.start();
            mIntervalCountDownTimer.start();
            mDialogRecordIndicator.show();

            // Saves the current mute setting, then forces mute while recording. ACTION_UP or
            // ACTION_CANCEL writes the saved value back.
            isMute = SPUtils.getInstance().getBoolean("mute_global");
            SPUtils.getInstance().put("mute_global", true);
            mMuteForced = true;
        } catch (Exception e) {
            // Any failure while preparing or starting reports code 1003 and tears down; if it
            // happens before the mute lines, mMuteForced stays false and restoreMute does nothing.
            LogUtils.e(TAG, "Exception==startRecording:" + e.getMessage());
            HandleResponseCode.onHandle(mContext, 1003, false);
            cancelRecord();
        }
    }

    /**
     * Only logs recorder errors; the recording keeps running.
     */
    private final MediaRecorder.OnErrorListener onErrorListener = (mr, what, extra) ->
            LogUtils.e(TAG, "recorder prepare failed! what:" + what + "  errMsg:" + extra);

    /**
     * stop() can throw, for example right after start; the finally block still releases and nulls
     * the recorder, which also makes the amplitude sampler skip later ticks.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "Catch exception: stop recorder failed!" + e.getMessage());
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    //// 60 秒的计时
    private final CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LogUtils.e(TAG, "60秒倒计时结束");
            // Fires 60 s after recording started while the finger is still down: sends the
            // recording and clears the pressed state.
            finishRecord();
            setPressed(false);
        }
    };

    //// 300 毫秒间隔执行下 开始录音动作
    private final CountDownTimer mCountDownTimerInit = new CountDownTimer(300, 100) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LogUtils.e(TAG, "开始录音");
            // Fires 300 ms after ACTION_DOWN unless a release or cancel in that window stopped
            // this timer.
            startRecording();
        }
    };

    //// 定时统计录音分贝，写入 UI
    private final CountDownTimer mIntervalCountDownTimer = new CountDownTimer(60 * 1000, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
            //  计算分贝
            if (recorder != null) {
                // getMaxAmplitude reports the peak since the previous call, and zero readings are
                // skipped. Bar size is the peak divided by 35, capped at 200: 3500 gives 100, and
                // 10000 gives 285, capped to 200.
                int maxAmplitude = recorder.getMaxAmplitude();
                if (maxAmplitude != 0) {
                    int size = 200;
                    size = Math.min(size, maxAmplitude / 35);
                    mBinding.btnWxVoice.addVoiceSize(size);
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };

    private void dismissDialog() {
        if (mDialogRecordIndicator != null) {
            mDialogRecordIndicator.dismiss();
        }
    }
}
