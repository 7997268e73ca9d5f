/*
 * Runs a chat screen driven by voice and keyboard. Speech recognition (ASR), language
 * understanding (NLU) and queued spoken replies (TTS) report through wake-up and session
 * listeners, and those handlers update a chat list and a status area. Two flag maps keep the
 * stages in order: idleMap holds a busy/done flag per stage, and the idle prompt appears only when
 * checkOnIdle accepts it; beginASRMap lets listening start on its own only when playback is done
 * and voice mode is active. Listeners are attached in onSupportVisible and detached in
 * onSupportInvisible, which also cancels every stage and sets all flags back to done. When
 * playback is interrupted, the reply lines it had not yet spoken are still added to the chat. The
 * tap handler of the voice area is replaced at each stage, and one shared timer debounces taps.
 */
package com.renberia.xiaowustorysdk.module.chat;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Dialogue;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.WakeupHelper;
import com.dravavio.qiwusession.WakeupManager;
import com.dravavio.tool.utils.KeyboardUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.MapUtils;
import com.dravavio.tool.utils.PermissionUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.module.QiWuMainFragment;
import com.renberia.xiaowustorysdk.utils.PermissionVoiceControl;
import com.renberia.xiaowustorysdk.utils.PreventKeyboardBlockUtil;
import com.renberia.xiaowustorysdk.utils.SoundPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeChatFragment extends BaseFragment {

    /**
     * 授权提示对话框文字
     */
    private static final String REQUEST_RECORD_PERMISSION_TEXT = "请前往手机系统设置中开启授权才能体验作品哦～";

    RecyclerView chatRecyclerView;
    View inputLayout;
    TextView stateHintText;
    ImageView stateImage;
    ImageView keyIcon;
    View keyboardModeLayout;
    View voiceModeLayout;
    EditText inputView;
    View toVoiceModeView;
    View inputConfirmView;
    View home_chat_pos;
    View homeChatRoot;

    RefreshLoadView refreshLoadView;


    /**
     * Handles the wake phrase. If a reply is still playing, its unplayed lines go into the chat
     * first; resolveCurrentUnPlayDialogue only acts while playback is active, so it must run
     * before cancelQueueTTSPlay. The TTS flags are then set to done so the cancelled playback does
     * not block checkBeginASR.
     */
    WakeupHelper.OnWakeUpListener onWakeUpListener = new WakeupHelper.OnWakeUpListener() {
        @Override
        public void onWakeResult(String owner) {
            LogUtils.d("唤醒成功 " + owner);
            if (SessionManager.getInstance().isInQueueTTSPlay()) {
                resolveCurrentUnPlayDialogue();
                SessionManager.getInstance().cancelQueueTTSPlay();
                beginASRMap.put("TTS",true);
                idleMap.put("TTS", true);
            }
            // Switching to voice mode sets the InputMode condition, so a wake-up while typing can
            // still start listening.
            onVoiceMode();
            checkBeginASR();
        }

        @Override
        public void onWakeError(Error error) {
            // Wake errors are only logged; no flag or view changes.
            LogUtils.d("语音报错" + error.getInfo());
        }
    };

    /**
     * Each session callback below is reposted to the UI thread, and views and flag maps are
     * touched only inside those posted runnables.
     */
    SessionManager.OnSessionListener onSessionListener = new SessionManager.OnSessionListener() {
        @Override
        public void onSpeechBegin() {

        }

        @Override
        public void onRecognizeBegin() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionVoiceControl.beginWakeUp();
                    HomeChatFragment.this.onRecognizeBegin();
                }
            });
        }

        @Override
        public void onVolumeChanged(int volume) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomeChatFragment.this.onVolumeChanged(volume);
                }
            });
        }

        @Override
        public void onSpeechEnd() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Audio focus is released before the UI reacts. The recognition-error path
                    // releases it the same way.
                    PermissionVoiceControl.abandonAudioFocus(getContext());
                    HomeChatFragment.this.onSpeechEnd();
                }
            });
        }

        @Override
        public void onRecognizePartial(String text) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomeChatFragment.this.onRecognizeResultPartial(text);
                }
            });
        }

        @Override
        public void onRecognizeResult(String text) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomeChatFragment.this.onRecognizeResultFinal(text);
                }
            });
        }

        @Override
        public void onRecognizeError(Error error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionVoiceControl.abandonAudioFocus(getContext());
                    HomeChatFragment.this.onRecognizeError(error);
                }
            });
        }

        @Override
        public void onRecognizeIntercept() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomeChatFragment.this.onRecognizeIntercept();
                }
            });
        }

        @Override
        public void onUnderstandBegin() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomeChatFragment.this.onUnderstandBegin();
                }
            });
        }

        @Override
        public void onUnderstandResult(ChatMessage message) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomeChatFragment.this.onUnderstandResult(message);
                }
            });
        }

        @Override
        public void onUnderstandError(Error error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomeChatFragment.this.onUnderstandError(error);
                }
            });
        }

        @Override
        public void onUnderstandIntercept() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomeChatFragment.this.onUnderstandIntercept();
                }
            });
        }

        @Override
        public void onQueueDialoguePlayBegin(List<Dialogue> dialogueList) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   // While the guide is open, playback is stopped at once, and neither audio focus
                   // nor any UI or flag change is taken.
                   if (QiWuMainFragment.IsOpenGuide){
                       SessionManager.getInstance().stopCurrentPlay();
                   }else {
                       PermissionVoiceControl.getAudioFocus(getContext());  // 获取焦点
                       HomeChatFragment.this.onQueuePlayDialogueBegin(dialogueList);
                   }
                }
            });
        }

        @Override
        public void onIndexDialoguePlayBegin(List<Dialogue> dialogueList, int index) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Per-line events are dropped while the guide is open, matching the begin
                    // handler.
                    if (!QiWuMainFragment.IsOpenGuide){
                        HomeChatFragment.this.onIndexDialoguePlay(dialogueList, index);
                    }
                }
            });
        }

        @Override
        public void onQueueDialoguePlayComplete(List<Dialogue> dialogueList) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Completion is ignored while the guide is open. Otherwise the queue ends
                    // normally with no unplayed lines.
                    if (!QiWuMainFragment.IsOpenGuide){
                        HomeChatFragment.this.onQueueDialoguePlayEnd(false, dialogueList, new ArrayList<>());
                    }
                }
            });
        }

        @Override
        public void onQueueDialoguePlayCancel(List<Dialogue> dialogueList, int index) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A cancel reports the index of the line in progress. The queue is split so
                    // that positions 0..index count as played, and the rest are appended to the
                    // chat by onQueueDialoguePlayEnd. Unlike the other playback events, this one
                    // is not gated by the guide.
                    Pair<List<Dialogue>, List<Dialogue>> pair = getUnPlayQueueDialogue(dialogueList, index);
                    HomeChatFragment.this.onQueueDialoguePlayEnd(true, pair.first, pair.second);
                }
            });
        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        /**
         * 最顶层
         */
        homeChatRoot = getActivity().findViewById(R.id.homeChatFragment);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_extra_small));
        chatRecyclerView.addItemDecoration(dividerItemDecoration);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        chatRecyclerView.setAdapter(getChatAdapter());
        chatRecyclerView.setItemAnimator(null);
        refreshLoadView.setPureScrollModeOn(true);

        // Keyboard-avoidance helper. onSupportVisible configures and registers it and
        // onSupportInvisible unregisters it, so it must exist before either runs.
        preventKeyboardBlockUtil = new PreventKeyboardBlockUtil();
        preventKeyboardBlockUtil.setInputAdapter(PreventKeyboardBlockUtil.InputAdapter.ROOT);


        // Tapping a chat item or the keyboard icon switches to typing. Listening is cancelled, the
        // user's unfinished bubble from partial results is removed, and ASR is marked done so the
        // idle prompt can show. onKeyboardMode then clears InputMode so listening does not restart
        // on its own.
        getChatAdapter().setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonViewHolder holder, int position) {
                SessionManager.getInstance().cancelASR();
                getChatAdapter().removeINoCompleteDialogue();
                idleMap.put("ASR", true);
                checkOnIdle();
                onKeyboardMode();
            }
        });
        keyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().cancelASR();
                getChatAdapter().removeINoCompleteDialogue();
                idleMap.put("ASR", true);
                checkOnIdle();
                onKeyboardMode();
            }
        });
        toVoiceModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoiceMode();
            }
        });
        inputConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                // Blank or whitespace-only input is ignored and playback is left untouched.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                // Same interruption order as a wake-up: unplayed lines are saved to the chat
                // before playback is cancelled, and then the TTS flags are released.
                resolveCurrentUnPlayDialogue();
                SessionManager.getInstance().cancelQueueTTSPlay();
                beginASRMap.put("TTS", true);
                idleMap.put("TTS", true);
                // The typed text is shown as a completed user bubble and sent straight to
                // understanding, with no recognition step.
                getChatAdapter().completeIDialogue(new Dialogue(text, null, null, Dialogue.SPEAKER_TYPE_USER, QiWuService.getInstance().getCurUserId()));
                SessionManager.getInstance().beginSessionWithNLU(text);
                inputView.setText("");
            }
        });

        // Limits typed text to CJK unified ideographs, plus the listed punctuation and digits.
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String regEx = "[。！，？1234567890]"; //允许直接输入的中文标点和数字
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(source.toString());
                // matches() needs the whole inserted text to be exactly one listed character. So
                // '，' passes, but pasting '12' fails here and is then rejected by the loop,
                // because '1' is not an ideograph.
                if (matcher.matches()) {
                    return source;
                }

                // 其余输入只保留汉字
                for (int i = start; i < end; i++) {
                    // One disallowed character drops the whole insertion: inserting '你a' returns
                    // "" and nothing is added.
                    if (!isChinese(source.charAt(i))) {
                        return "";
                    }
                }


                // Returning null tells Android to keep the source as typed, for example '你好'.
                return null;
            }

            private boolean isChinese(char c) {
                Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
                // Only the base CJK Unified Ideographs block counts. Extension blocks, kana and
                // full-width Latin letters are rejected.
                if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                    return true;
                }
                return false;
            }
        };
        inputView.setFilters(new InputFilter[]{emojiFilter});
        // Starts in voice mode, which also sets InputMode. The checkOnIdle that follows runs while
        // idleMap has no entries yet, so whether the idle prompt shows here depends on how
        // MapUtils.allTrue treats an empty map.
        onVoiceMode();

        checkOnIdle();

        // Keeps the screen on as long as this fragment's root view is shown.
        getRootView().setKeepScreenOn(true);
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtils.d("打开唤醒");
        // The keyboard helper is configured and registered again on every visible transition. The
        // root view is passed for both of the first two layout slots, content is always shifted as
        // ROOT, and translationMaxHeight returns -1.
        preventKeyboardBlockUtil.initData(getActivity())
                           .setLayout(getRootView(), getRootView(), home_chat_pos, inputLayout)
                           .setEventListener(new PreventKeyboardBlockUtil.EventListener() {
                               @Override
                               public PreventKeyboardBlockUtil.InputAdapter KeyboardAnimatorBefore(boolean openKeyboard) {
                                   return PreventKeyboardBlockUtil.InputAdapter.ROOT;
                               }

                               @Override
                               public void KeyboardAnimatorAfter(boolean openKeyboard) {
                               }

                               @Override
                               public int translationMaxHeight() {
                                   return -1;
                               }
                           }).register();

        // Wake-up and session listeners are attached only when the fragment is not hidden.
        // onSupportInvisible detaches them in every case.
        if (!isHidden()) {
            WakeupManager.getInstance().registerOnWakeupListener(onWakeUpListener);
            PermissionVoiceControl.beginWakeUp();
            SessionManager.getInstance().registerOnSessionListener(onSessionListener);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        LogUtils.d("页面不可见");

        preventKeyboardBlockUtil.unRegister();

        // Unplayed reply lines are written to the chat now, while playback is still active,
        // because cancelQueueTTSPlay comes later in this method.
        resolveCurrentUnPlayDialogue();

        WakeupManager.getInstance().unregisterOnWakeupListener(onWakeUpListener);
        PermissionVoiceControl.endWakeUp();
        SessionManager.getInstance().unregisterOnSessionListener(onSessionListener);
        PermissionVoiceControl.cancelASR();
        SessionManager.getInstance().cancelNLU();
        SessionManager.getInstance().cancelQueueTTSPlay();
        // Every stage is forced to done and TTS stops blocking listening, so the next visit starts
        // from the idle state.
        idleMap.put("ASR", true);
        idleMap.put("TTS", true);
        idleMap.put("NLU", true);
        beginASRMap.put("TTS", true);
        checkOnIdle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_home_chat;
    }

    protected void resolveCurrentUnPlayDialogue() {
        if (SessionManager.getInstance().isInQueueTTSPlay()) {
            List<Dialogue> unPlayDialogue;
            Pair<List<Dialogue>, List<Dialogue>> pair = getUnPlayQueueDialogue(SessionManager.getInstance().getCurrentQueueDialogue(), SessionManager.getInstance().getCurrentDialogueIndex());
            unPlayDialogue = pair.second;
            for (Dialogue dialogue : unPlayDialogue) {
                getChatAdapter().addHeDialogue(dialogue);
            }
        }
    }

    /**
     * Splits a reply queue at index: "played" gets positions 0..index and "unplayed" gets the
     * rest. With 4 lines and index 1 the result is ([0,1], [2,3]). A negative index puts all 4
     * lines in unplayed. index must be below the list size; index size-1 leaves unplayed empty.
     * Both results are new lists.
     */
    protected Pair<List<Dialogue>, List<Dialogue>> getUnPlayQueueDialogue(List<Dialogue> dialogueList, int index) {
        List<Dialogue> playDialogue = new ArrayList<>();
        List<Dialogue> unPlayDialogue = new ArrayList<>();
        if (index < 0) {
            unPlayDialogue.addAll(dialogueList);
        } else {
            playDialogue.addAll(dialogueList.subList(0, index + 1));
            unPlayDialogue.addAll(dialogueList.subList(index + 1, dialogueList.size()));
        }
        return new Pair<>(playDialogue, unPlayDialogue);
    }

    /**
     * Busy flags per stage, keyed "ASR", "NLU" and "TTS". false means the stage is running; true
     * means it finished or was cancelled.
     */
    Map<String, Boolean> idleMap = new HashMap<>(); // 待机状态

    /**
     * Conditions for starting recognition automatically, keyed "TTS" (playback finished) and
     * "InputMode" (voice mode active).
     */
    Map<String, Boolean> beginASRMap = new HashMap<>(); // 开始识别的条件

    /**
     * Shows the idle prompt only when MapUtils.allTrue accepts idleMap. Most stage-end handlers
     * call this, so the idle prompt appears once the last running stage has ended.
     */
    protected void checkOnIdle() {
        if (MapUtils.allTrue(idleMap, true)) {
            onIdle();
        }
    }

    /**
     * Time of the last accepted tap on the voice area, shared by every debounced handler. A tap
     * within 300 ms of the previous accepted tap is ignored; 0 means no tap has been accepted yet.
     */
    long clicktimer = 0;

    /**
     * Idle state: shows the wake prompt and lets a tap start listening through checkBeginASR. That
     * call can still refuse when permission or beginASRMap does not allow it.
     */
    protected void onIdle() {
        stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
        stateHintText.setText("请对我说\n“你好晓悟”\n唤醒我");
        voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clicktimer == 0 || System.currentTimeMillis() - clicktimer > 300) {
                    clicktimer = System.currentTimeMillis();
                    checkBeginASR();
                }
            }
        });
    }

    /**
     * Listening state, with a two-step tap handler. The first tap calls subASR, shows a waiting
     * hint and installs a second handler. The next tap, more than 300 ms later, cancels
     * recognition, removes the unfinished user bubble and returns toward idle. A quick double tap
     * therefore cannot trigger both steps.
     */
    protected void onRecognizeBegin() {
        idleMap.put("ASR", false);
        stateImage.setImageResource(R.mipmap.qiwu_ic_voice);
        stateHintText.setText("倾听中...");
        voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clicktimer == 0 || System.currentTimeMillis() - clicktimer > 300) {
                    clicktimer = System.currentTimeMillis();
                    SessionManager.getInstance().subASR();
                    stateHintText.setText("等待中...");
                    voiceModeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (clicktimer == 0 || System.currentTimeMillis() - clicktimer > 300) {
                                clicktimer = System.currentTimeMillis();

                                SessionManager.getInstance().cancelASR();
                                getChatAdapter().removeINoCompleteDialogue();
                                idleMap.put("ASR", true);
                                checkOnIdle();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Empty hook, called on the UI thread after audio focus is released; a subclass can override
     * it.
     */
    protected void onSpeechEnd() {

    }

    /**
     * Empty hook for volume changes, reposted to the UI thread; a subclass can override it.
     */
    protected void onVolumeChanged(int volume) {

    }

    /**
     * Each partial result replaces the text of the unfinished user bubble instead of adding a new
     * item.
     */
    protected void onRecognizeResultPartial(String text) {
        getChatAdapter().updateIDialogue(new Dialogue(text, null, null, Dialogue.SPEAKER_TYPE_USER, QiWuService.getInstance().getCurUserId()));
    }

    /**
     * Marks ASR done and fixes the user bubble with the final text. Unlike the error and intercept
     * paths, it does not call checkOnIdle.
     */
    protected void onRecognizeResultFinal(String text) {
        idleMap.put("ASR", true);
        SoundPoolUtils.playOnce(R.raw.qiwu_sound_asr_end);
        getChatAdapter().completeIDialogue(new Dialogue(text, null, null, Dialogue.SPEAKER_TYPE_USER, QiWuService.getInstance().getCurUserId()));
    }

    /**
     * Error path: plays the end sound, shows the error text only when it is non-empty, goes idle
     * if no other stage is busy, and drops the unfinished bubble.
     */
    protected void onRecognizeError(Error error) {
        idleMap.put("ASR", true);
        SoundPoolUtils.playOnce(R.raw.qiwu_sound_asr_end);
        if (!TextUtils.isEmpty(error.getInfo())) {
            ToastUtils.show(error.getInfo());
        }
        checkOnIdle();
        getChatAdapter().removeINoCompleteDialogue();
    }

    /**
     * Same as the error path, without a toast.
     */
    protected void onRecognizeIntercept() {
        idleMap.put("ASR", true);
        SoundPoolUtils.playOnce(R.raw.qiwu_sound_asr_end);
        checkOnIdle();
        getChatAdapter().removeINoCompleteDialogue();
    }

    /**
     * While understanding runs, the voice area's listener is removed, so taps do nothing.
     */
    protected void onUnderstandBegin() {
        idleMap.put("NLU", false);
        stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
        stateHintText.setText("...");
        voiceModeLayout.setOnClickListener(null);
    }

    /**
     * Only clears the NLU flag. No idle check runs here, so the idle prompt waits for a later
     * stage to call checkOnIdle.
     */
    protected void onUnderstandResult(ChatMessage chatMessage) {
        idleMap.put("NLU", true);
    }

    /**
     * Clears NLU, passes the error text to the toast and goes idle if no other stage is busy.
     */
    protected void onUnderstandError(Error error) {
        idleMap.put("NLU", true);
        ToastUtils.show(error.getInfo());
        checkOnIdle();
    }

    /**
     * Same as the error path, without a toast.
     */
    protected void onUnderstandIntercept() {
        idleMap.put("NLU", true);
        checkOnIdle();
    }

    /**
     * Playback start marks TTS busy in both maps, so neither the idle prompt nor automatic
     * listening can start until the queue ends. Recognition that is still running is cancelled and
     * its unfinished bubble removed. A tap on the voice area then stops the current line.
     */
    protected void onQueuePlayDialogueBegin(List<Dialogue> dialogueList) {
        idleMap.put("TTS", false);
        beginASRMap.put("TTS", false);
        if (SessionManager.getInstance().isInASR()) {
            SessionManager.getInstance().cancelASR();
            getChatAdapter().removeINoCompleteDialogue();
            idleMap.put("ASR", true);
        }
        stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
        stateHintText.setText("晓悟: ");
        voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().stopCurrentPlay();
            }
        });
    }

    /**
     * Each line is added to the chat when it starts playing, so the reply appears one line at a
     * time.
     */
    protected void onIndexDialoguePlay(List<Dialogue> dialogueList, int index) {
        getChatAdapter().addHeDialogue(dialogueList.get(index));
    }

    /**
     * Ends a queue: removes the tap handler and appends lines that never played. Only on normal
     * completion does it release TTS and pick the next state. If the newest chat item has an empty
     * voice URL, the screen goes idle. Otherwise, or when the chat is empty, listening restarts,
     * and the screen goes idle if checkBeginASR refuses. For a cancelled queue, the code in this
     * class that cancels playback sets the TTS flags itself.
     */
    protected void onQueueDialoguePlayEnd(boolean canceled, List<Dialogue> originList, List<Dialogue> unPlayDialogueList) {
        voiceModeLayout.setOnClickListener(null);
        for (Dialogue dialogue : unPlayDialogueList) {
            getChatAdapter().addHeDialogue(dialogue);
        }
        if (!canceled) {
            idleMap.put("TTS", true);
            beginASRMap.put("TTS", true);
            if (getChatAdapter().getItemList().size() > 0) {
                if (TextUtils.isEmpty(getChatAdapter().getItemList().get(getChatAdapter().getItemCount() - 1).getTextVoiceUrl())) {
                    checkOnIdle();
                } else {
                    if (!checkBeginASR()) {
                        checkOnIdle();
                    }
                }
            } else if (!checkBeginASR()) {
                checkOnIdle();
            }
        }
    }

    /**
     * Starts listening only when PermissionVoiceControl allows it and MapUtils.allTrue accepts
     * beginASRMap. The begin sound plays first and the ASR session starts from its completion
     * callback, so true is returned before recognition has actually begun.
     */
    protected boolean checkBeginASR() {
        if (PermissionVoiceControl.checkBeginASR() && MapUtils.allTrue(beginASRMap, true)) {
            SoundPoolUtils.playOnce(R.raw.qiwu_sound_asr_begin, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    SessionManager.getInstance().beginSessionWithASR();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for the microphone permission. Nothing happens on grant, and the explanation dialog
     * appears only when at least one permission is denied forever.
     */
    private void requestRecordPermission() {
        LogUtils.d("获取录音权限");
        PermissionUtils.permission("MICROPHONE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                if (deniedForever.size() > 0) {
                    // Because isForeverDenied is true, the dialog's button only dismisses it and
                    // no new request is made.
                    userDeniedPermission(REQUEST_RECORD_PERMISSION_TEXT, "我知道了", true);
                }
            }
        }).request();
    }

    /**
     * 拒绝授权
     *
     * @param showText        显示文字
     * @param btnText         按钮文字
     * @param isForeverDenied 是否为永久拒绝
     */
    private void userDeniedPermission(String showText, String btnText, boolean isForeverDenied) {
        // Builds the dialog on the UI thread: not cancelable, 80% of the screen width, height
        // fitted to content. When isForeverDenied is false, the button asks for the permission
        // again after dismissing.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new NormalDialog(getContext())
                        .setCustomView(R.layout.qiwu_layout_normaldialog)
                        .setStyle(R.style.TranslucentDialog)
                        .setWidth((int) (ScreenUtils.getScreenWidth() * 0.8f))
                        .setHeightWrap()
                        .setCancelable(false)
                        .setPositiveText(btnText)
                        .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog) {
                                dialog.dismiss();
                                if (!isForeverDenied) {
                                    requestRecordPermission();
                                }
                            }
                        })
                        .setContent(showText)
                        .show();
            }
        });
    }


    /**
     * Typing mode. Clearing InputMode makes checkBeginASR refuse, so finished playback does not
     * start listening while the keyboard is up.
     */
    protected void onKeyboardMode() {
        beginASRMap.put("InputMode", false);
        keyboardModeLayout.setVisibility(View.VISIBLE);
        voiceModeLayout.setVisibility(View.GONE);
        KeyboardUtils.showSoftInput(inputView);
    }

    /**
     * Voice mode sets InputMode again, shows the voice area and hides the soft keyboard.
     */
    protected void onVoiceMode() {
        beginASRMap.put("InputMode", true);
        voiceModeLayout.setVisibility(View.VISIBLE);
        keyboardModeLayout.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(inputView);
    }


    /**
     * One adapter instance is shared by the list and every handler; they all reach it through
     * getChatAdapter, which subclasses may override.
     */
    protected ChatAdapter chatAdapter = new ChatAdapter();

    protected ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    private class ChatAdapter extends AbstractChatAdapter {

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, Dialogue dialogue, int pos) {
            holder.getTextView(R.id.contentView).setText(dialogue.getText());
        }

        @Override
        protected Object getIItemView() {
            return R.layout.qiwu_item_home_chat_i;
        }

        @Override
        protected Object getHeItemView() {
            return R.layout.qiwu_item_home_chat_he;
        }
    }

    /**
     * Forwards the story id to the parent ChatListener only when getParentBehavior finds one.
     */
    private void dispatchOnEnterStory(String storyId) {
        if (getParentBehavior(ChatListener.class) != null) {
            getParentBehavior(ChatListener.class).onEnterStory(storyId);
        }
    }

    /**
     * Forwards the instruction to the parent ChatListener only when getParentBehavior finds one.
     */
    private void dispatchOnInstruction(String instr) {
        if (getParentBehavior(ChatListener.class) != null) {
            getParentBehavior(ChatListener.class).onInstruction(instr);
        }
    }

    /**
     * Stays null until onSupportCreate creates it; the visibility callbacks rely on that order.
     */
    PreventKeyboardBlockUtil preventKeyboardBlockUtil = null;
}
