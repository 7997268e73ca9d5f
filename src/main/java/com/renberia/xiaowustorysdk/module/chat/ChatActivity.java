/*
 * Runs one story's chat screen, where speech or typed text goes to the session manager, the reply
 * lines play as a queue, and each line is appended to the list as it starts. The session callbacks
 * set ASR, NLU and TTS flags in idleMap and beginASRMap, and these flags decide when the idle
 * prompt shows and when a new recognition round may start on its own. Each phase swaps the click
 * listener on voiceModeLayout, so one tap means start, submit, cancel or stop depending on the
 * phase. onSupportVisible and onSupportInvisible register and remove the wake, session, keyboard
 * and event listeners as a pair. A plot image and an info-stream ad share the area above the chat,
 * and ad priority decides which one shows.
 */
package com.renberia.xiaowustorysdk.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.addata.abstractClass.ChatAdAction;
import com.dravavio.addata.abstractClass.ChatAdInfo;
import com.dravavio.bridgemodule.AdBridge.AdInFoManagerBridge;
import com.dravavio.bridgemodule.ad.BaseAdInFoManagerBridge;
import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Dialogue;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.Npc;
import com.dravavio.qiwuentity.StoryInfo;
import com.dravavio.qiwuentity.UserInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.WakeupHelper;
import com.dravavio.qiwusession.WakeupManager;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.KeyboardUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.MapUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.tool.utils.countdown.AppCountDown;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseActivity;
import com.renberia.xiaowustorysdk.module.SessionGlobal.SessionGlobal;
import com.renberia.xiaowustorysdk.module.story.activity.StoryDetailActivity;
import com.renberia.xiaowustorysdk.sdk.QiWuFragmentManager;
import com.renberia.xiaowustorysdk.utils.ChatActionUtils;
import com.renberia.xiaowustorysdk.utils.PermissionVoiceControl;
import com.renberia.xiaowustorysdk.utils.PreventKeyboardBlockUtil;
import com.renberia.xiaowustorysdk.utils.SoundPoolUtils;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;
import com.renberia.xiaowustorysdk.widget.RatioView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements ChatFullScreenFragment.FullScreenListener{
    /**
     * Bundle key for the story name; inChat writes it and onInitParam reads it.
     */
    public static final String KEY_STORY_NAME = "StoryName";
    UniverseView errorView;
    RefreshLoadView refreshLoadView;
    View keyboardModeLayout;
    View toKeyboardModeView;
    View voiceModeLayout;
    ImageView plotImage;
    View toVoiceModeView;
    EditText inputView;
    View inputConfirmView;
    View inputLayout;
    RecyclerView chatRecyclerView;
    View posView;
    View chat_box;
    ViewGroup screen_chat_box;
    StateLayout stateLayout;
    ImageView stateImage;
    TextView stateHintText;
    String storyName;
    /**
     * Ad id forwarded to ChatAdAction.updateInfoStreamAd; the no-argument overload resets it to
     * null before each refresh.
     */
    String nowAdId;
    /**
     * Static holder for the info-stream ad view, so every instance of this screen sees the same
     * view; onSupportDestroy empties it.
     */
    static RatioView container;

    /**
     * Set in onSupportVisible only when the queried ad has the stream enabled; while it is null,
     * every ad path here returns early.
     */
    ChatAdAction nowChatAdAction;

    /**
     * On the wake word, it finishes the screen if the NLU has flagged the session's end. Otherwise
     * it stops queued playback, marks TTS done in both flag maps so the allTrue test in
     * checkBeginASR can pass, switches to voice mode and tries to start recognition.
     */
    WakeupHelper.OnWakeUpListener onWakeUpListener = new WakeupHelper.OnWakeUpListener() {
        @Override
        public void onWakeResult(String text) {
            if (willSessionEnd) {
                onExitStory();
            }else {
                if (SessionManager.getInstance().isInQueueTTSPlay()) {
                    // Runs before cancelQueueTTSPlay because it reads the current queue and index
                    // from the session manager, so the lines not yet spoken still reach the list.
                    resolveCurrentUnPlayDialogue();
                    SessionManager.getInstance().cancelQueueTTSPlay();
                    beginASRMap.put("TTS", true);
                    idleMap.put("TTS", true);
                }
                onVoiceMode();
                checkBeginASR();
            }
        }

        @Override
        public void onWakeError(Error error) {

        }
    };

    /**
     * Forwards each session event to the activity's protected hooks; audio focus is taken when
     * queued playback begins and released on speech end or a recognition error.
     */
    SessionManager.OnSessionListener onSessionListener = new SessionManager.OnSessionListener() {
        @Override
        public void onVolumeChanged(int volume) {
            ChatActivity.this.onVolumeChanged(volume);
        }

        @Override
        public void onSpeechBegin() {

        }

        @Override
        public void onSpeechEnd() {
            PermissionVoiceControl.abandonAudioFocus(getContext());
            ChatActivity.this.onSpeechEnd();
        }

        @Override
        public void onRecognizeBegin() {
            ChatActivity.this.onRecognizeBegin();
        }

        @Override
        public void onRecognizePartial(String text) {
            ChatActivity.this.onRecognizeResultPartial(text);
        }

        @Override
        public void onRecognizeResult(String text) {
            ChatActivity.this.onRecognizeResultFinal(text);
        }

        @Override
        public void onRecognizeError(Error error) {
            PermissionVoiceControl.abandonAudioFocus(getContext());
            ChatActivity.this.onRecognizeError(error);
        }

        @Override
        public void onRecognizeIntercept() {
            ChatActivity.this.onRecognizeIntercept();
        }

        @Override
        public void onUnderstandBegin() {
            ChatActivity.this.onUnderstandBegin();
        }

        @Override
        public void onUnderstandResult(ChatMessage chatMessage) {
            ChatActivity.this.onUnderstandResult(chatMessage);
        }

        @Override
        public void onUnderstandError(Error error) {
            ChatActivity.this.onUnderstandError(error);
        }

        @Override
        public void onUnderstandIntercept() {
            ChatActivity.this.onUnderstandIntercept();
        }

        @Override
        public void onQueueDialoguePlayBegin(List<Dialogue> list) {
            PermissionVoiceControl.getAudioFocus(getContext());
            ChatActivity.this.onQueuePlayDialogueBegin(list);
        }

        @Override
        public void onIndexDialoguePlayBegin(List<Dialogue> list, int index) {
            ChatActivity.this.onIndexDialoguePlay(list, index);
        }

        @Override
        public void onQueueDialoguePlayComplete(List<Dialogue> list) {
            // A finished queue has no unplayed lines, so the empty list makes
            // onQueueDialoguePlayEnd append nothing before it runs the idle or ASR logic.
            ChatActivity.this.onQueueDialoguePlayEnd(false, list, new ArrayList<>());
        }

        @Override
        public void onQueueDialoguePlayCancel(List<Dialogue> list, int index) {
            Pair<List<Dialogue>, List<Dialogue>> pair = getUnPlayQueueDialogue(list, index);
            ChatActivity.this.onQueueDialoguePlayEnd(true, pair.first, pair.second);
        }
    };

    /**
     * 对话功能
     *
     * @param storyName
     * @return 是否被拦截
     */
    public static boolean inChat(String storyName, ChatMessage chatMessage) {
        // Returns false only when the top activity is a ChatActivity already on the same story,
        // compared with the null-safe TextUtils.equals. A StoryDetailActivity on top returns true
        // without starting anything, and every other case opens a new ChatActivity and returns
        // true.
        if (ActivityUtils.getTopActivity() instanceof ChatActivity) {
            if (TextUtils.equals(storyName, ((ChatActivity) ActivityUtils.getTopActivity()).storyName)) {
                return false;
            }
        }
        if (ActivityUtils.getTopActivity() instanceof StoryDetailActivity) {
            return true;
        }
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString(KEY_STORY_NAME, storyName).build(), ChatActivity.class);
        return true;
    }


    /**
     * Tag of the current voice phase, such as canBeginAsr, inUserAsr, subAsr, understandBegin,
     * playDialogueBegin or dialoguePlayEnd, rewritten by each phase hook.
     */
    String voiceStatus = "";
    /**
     * Maps a dialogue's speaker info to its Npc; a missing key falls back to the default avatar,
     * and the raw speaker info is shown as the name.
     */
    Map<String, Npc> npcMap = new HashMap<>();
    /**
     * Set when an NLU result carries a pageStatus other than 3; the screen finishes at the next
     * completed playback or wake word, not at once.
     */
    boolean willSessionEnd = false;
    /**
     * One-shot timer armed by the event_chat_CountDown event; a final recognition result and
     * onSupportInvisible both cancel it.
     */
    CountDownTimer chatCountDownTimer;

    @Override
    public void onInitParam(Bundle bundle) {
        super.onInitParam(bundle);
        // onNewIntent also calls this method, so a new intent replaces storyName before the
        // reload.
        this.storyName = bundle.getString(KEY_STORY_NAME);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_chat;
    }

    /**
     * Keys "ASR", "NLU" and "TTS". Each phase sets its key to false when it begins and back to
     * true when it ends, fails or is intercepted, and checkOnIdle shows the idle prompt only when
     * MapUtils.allTrue accepts the whole map.
     */
    Map<String, Boolean> idleMap = new HashMap<>();
    /**
     * Keys "TTS" and "InputMode"; recognition starts by itself only while playback is done and the
     * screen is in voice mode.
     */
    Map<String, Boolean> beginASRMap = new HashMap<>();
    /**
     * Created in onSupportCreate, registered in onSupportVisible and unregistered in
     * onSupportInvisible, so it is only active while the page is visible.
     */
    PreventKeyboardBlockUtil preventKeyboardBlockUtil = null;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {

        // 处理底半屏，按照单位屏蔽输入法布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // The window stays the same size when the keyboard opens; the PreventKeyboardBlockUtil set
        // up in onSupportVisible moves the layout instead.
        super.onSupportCreate(savedInstanceState);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_extra_small));
        chatRecyclerView.addItemDecoration(decoration);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        chatRecyclerView.setAdapter(getChatAdapter());
        // With no item animator, the frequent partial-result updates replace the user's row
        // without change animations.
        chatRecyclerView.setItemAnimator(null);
        refreshLoadView.setPureScrollModeOn(true);

        preventKeyboardBlockUtil = new PreventKeyboardBlockUtil();
        // ROOT is the default adapter; KeyboardAnimatorBefore picks one each time the keyboard
        // moves.
        preventKeyboardBlockUtil.setInputAdapter(PreventKeyboardBlockUtil.InputAdapter.ROOT);
        // The retry listener detaches itself while a query runs, so repeated taps do not start
        // parallel queries. queryStory calls the callback when the query succeeds or fails, so the
        // listener comes back after every retry. On success the content view replaces the
        // error view.
        errorView.getPositiveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only count while the error view is showing.
                if (errorView.getVisibility() == View.VISIBLE) {
                    errorView.getPositiveView().setOnClickListener(null);
                    queryStory(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            resetClickListener();
                        }
                    });
                }
            }

            private void resetClickListener() {
                errorView.getPositiveView().setOnClickListener(this);
            }
        });
        // Cancels any recognition, drops the unfinished user row and marks ASR idle so the prompt
        // can reset. Setting InputMode to false in onKeyboardMode keeps checkBeginASR from
        // starting recognition while the keyboard is in use.
        toKeyboardModeView.setOnClickListener(new View.OnClickListener() {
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
                // Only restores the voice layout and the InputMode flag; recognition waits for a
                // tap, the wake word or the end of playback.
                onVoiceMode();
            }

        });
        inputConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                // Empty or whitespace-only input is ignored and stays in the box.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }

                // Pending lines are shown before playback is cut, so typed input does not lose
                // them. The cancel path does not mark TTS done, so both TTS flags are set here.
                resolveCurrentUnPlayDialogue();
                SessionManager.getInstance().cancelQueueTTSPlay();
                beginASRMap.put("TTS", true);
                idleMap.put("TTS", true);

                // The typed line is added as a finished user row, then sent straight to NLU, so no
                // recognition round takes place.
                getChatAdapter().completeIDialogue(new Dialogue(text, null,
                        null, Dialogue.SPEAKER_TYPE_USER, QiWuService.getInstance().getCurUserId()));
                SessionManager.getInstance().beginSessionWithNLU(text);
                // The box is cleared only after the text has been sent; the filter lets the empty
                // replacement through.
                inputView.setText("");
            }
        });

        // Accepts a change when the whole inserted text is one character from the regex class,
        // because matches() must cover the full string. Otherwise any character outside the CJK
        // Unified Ideographs block drops the whole insertion, and returning null keeps it. For
        // example, typing "7" passes the regex. Pasting two ideographs followed by "7" fails it,
        // and the loop hits '7' and drops all three characters. A deletion has an empty source, so
        // the loop never runs and null lets it through.
        InputFilter inputFilter = new InputFilter() {
            /**
             * @param source 新输入的字符串
             * @param start 新输入的字符串起始下标，一般为0
             * @param end 新输入的字符串终点下标（不含），一般为source长度
             * @param dest 输入之前文本框内容
             * @param dstart 被替换内容在原文本中的起始下标
             * @param dend 被替换内容在原文本中的终点下标
             * @return 输入内容
             */
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = source.toString();
                // The pattern is compiled again on each call; it allows only the four listed
                // full-width marks and the ten ASCII digits.
                Pattern pattern = Pattern.compile("[。！，？1234567890]");
                Matcher matcher = pattern.matcher(str);
                if (matcher.matches()) {
                    return source;
                }
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!isChinese(codePoint))
                        return "";
                }
                return null;
            }

            //根据Unicode编码判断中文汉字
            private boolean isChinese(char c) {
                // Only the basic block counts, so characters from the extension blocks and any
                // other punctuation are rejected.
                Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
                return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
            }
        };
        inputView.setFilters(new InputFilter[]{inputFilter});

        KeyboardUtils.registerSoftInputChangedListener((Activity) getContext(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Any keyboard height change scrolls to the newest message, so it stays in view.
                getChatAdapter().scrollToLast();
            }
        });

        getRootView().setKeepScreenOn(true);

        // Starts in voice mode, which sets InputMode to true before any recognition is attempted.
        onVoiceMode();

        // idleMap has no entries yet at this point, so whether the prompt appears depends on how
        // MapUtils.allTrue treats an empty map.
        checkOnIdle();
        // Content shows before the query returns; the error callback swaps in the error state if
        // the query fails.
        stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_content));
        queryStory(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the new intent's story name through the same path as the first launch.
        onInitParam(intent.getExtras());
        queryStory(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
    }

    /**
     * Last StoryInfo from queryStory or onSupportVisible; the menu card, the favourite toggle and
     * the favourite event all read or update its favourite flag.
     */
    StoryInfo mstoryInfo;

    /**
     * Clears the plot image and the chat list before loading. On success it builds the title bar
     * and menu, enters the story and clears lastStoryName. On failure it shows the error state and
     * passes false. On success it passes true.
     */
    protected void queryStory(Consumer<Boolean> callback) {

        // Hides the plot image and empties the list before the request, so the old story's
        // messages are gone while the new one loads.
        plotImage.setVisibility(View.GONE);
        getChatAdapter().setItemList(new LinkedList<>());
        QiWuService.getInstance().queryStoryInfo(storyName, new APICallback<StoryInfo>() {
            @Override
            public void onSuccess(StoryInfo storyInfo) {
                // Stored on the callback's thread; all view work follows inside runOnUiThread.
                mstoryInfo = storyInfo;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_content));
                        getTitleBar().setAuthorNameDes("作者:" + storyInfo.getAuthorName());
                        getTitleBar().setAuthorNameDesAppearance(R.style.TitleBarMyTitleText);
                        // Tapping the work name opens the story's detail page, keyed by
                        // "WorkName".
                        getTitleBar().setWorkName(storyName, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtils.startActivity(BundleUtil.newBuilder().putString("WorkName",
                                        storyName).build(), StoryDetailActivity.class);
                            }
                        });
                        getTitleBar().setWorkNamCAppearance(R.style.TitleBarTitleText);
                        getTitleBar().addActionIcon(R.mipmap.qiwu_menu_btn, "menu", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TitleActionCard titleActionCard = new TitleActionCard();
                                // The current favourite state goes to the card as the "data"
                                // boolean, so the card can show the matching option.
                                titleActionCard.setArguments(BundleUtil.newBuilder().putBoolean("data", mstoryInfo.isFavorite()).build());
                                titleActionCard.show(getSupportFragmentManager(), "TitleActionCard");
                                titleActionCard.setClickLinstener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int id = v.getId();
                                        if (id == R.id.card_full_screen) {
                                            // Full screen is done by forcing landscape, and in
                                            // landscape updateInfoStreamAd skips ad loading.
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        } else if (id == R.id.card_restart) {
                                            ToastUtils.show("为你重新开始");
                                            ChatActionUtils.reStartStory();
                                        } else if (id == R.id.card_detail) {
                                            ActivityUtils.startActivity(BundleUtil.newBuilder().putString("WorkName", storyName).build(),
                                                    StoryDetailActivity.class);
                                        } else if (id == R.id.card_favourite) {
                                            // Picks delete or add from the cached flag. On success
                                            // the flag takes the new value, and on failure it is
                                            // set back to its old value.
                                            if (mstoryInfo.isFavorite()) {
                                                QiWuService.getInstance().deleteFavouriteStory(mstoryInfo.getWorkName(), new APICallback<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        ToastUtils.show("已取消收藏");
                                                        mstoryInfo.setFavorite(false);
                                                    }

                                                    @Override
                                                    public void onError(Error error) {
                                                        ToastUtils.show("取消收藏失败");
                                                        mstoryInfo.setFavorite(true);
                                                    }
                                                });
                                            } else {
                                                QiWuService.getInstance().addFavouriteStory(mstoryInfo.getWorkName(), new APICallback<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        ToastUtils.show("收藏作品成功");
                                                        mstoryInfo.setFavorite(true);
                                                    }

                                                    @Override
                                                    public void onError(Error error) {
                                                        ToastUtils.show("收藏作品失败");
                                                        mstoryInfo.setFavorite(false);
                                                    }
                                                });
                                            }
                                        } else if (id == R.id.card_report_the_problem) {
                                            ChatActionUtils.reportTheProblem();
                                        }

                                        // The card closes after any tap, including ids that match
                                        // none of the branches.
                                        titleActionCard.finish();
                                    }
                                });
                            }
                        });
                        ImageLoader.loadImage(getContext(), storyInfo.getImage(), R.mipmap.qiwu_pic_story_default, getTitleBar().getWorkIconView());
                        // Entering the story happens after the title bar is set up; enterStory
                        // posts to the UI thread again, so it runs after this runnable ends.
                        enterStory(storyName);
                        // Clears the name that onSupportVisible stores for "open-work-after" ads
                        // once the story has loaded.
                        QiWuFragmentManager.getInstance().lastStoryName = "";
                        callback.accept(true);
                    }
                });
            }

            @Override
            public void onError(Error error) {
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error state replaces the content, and the retry listener in
                        // onSupportCreate is put back through the callback with false.
                        stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_error));
                        callback.accept(false);
                    }
                });

            }
        });
    }

    protected void resolveCurrentUnPlayDialogue() {
        // Only acts while queued playback runs; it appends the lines after the current index so
        // they still show once playback is cut.
        if (SessionManager.getInstance().isInQueueTTSPlay()) {
            Pair<List<Dialogue>, List<Dialogue>> pair = getUnPlayQueueDialogue(SessionManager.getInstance().getCurrentQueueDialogue(), SessionManager.getInstance().getCurrentDialogueIndex());
            for (Dialogue dialogue : pair.second) {
                getChatAdapter().addHeDialogue(dialogue);
            }
        }
    }

    /**
     * A negative index counts the whole list as unplayed; otherwise the split is inclusive of the
     * index. For example, three lines with index 2 give all three as played and none as unplayed.
     * An index of list.size() or more makes subList throw.
     */
    protected Pair<List<Dialogue>, List<Dialogue>> getUnPlayQueueDialogue(List<Dialogue> list, int index) {
        List<Dialogue> heList = new ArrayList<>();
        List<Dialogue> iList = new ArrayList<>();
        if (index < 0) {
            iList.addAll(list);
        } else {
            heList.addAll(list.subList(0, index + 1));
            iList.addAll(list.subList(index + 1, list.size()));
        }
        return new Pair<>(heList, iList);
    }


    /**
     * Binds both row types. Speaker rows take their name and avatar from npcMap, keyed by speaker
     * info; user rows use the current user's photo and nickname from QiWuService.
     */
    private class ChatAdapter extends AbstractChatAdapter {

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, Dialogue data, int position) {
            if (holder.getViewType() == TYPE_HE) {
                Npc npc = npcMap.get(data.getSpeakerInfo());
                if (npc == null) {
                    holder.getImageView(R.id.avatarView).setImageResource(R.mipmap.qiwu_ic_default_npc);
                    holder.getTextView(R.id.nameView).setText(data.getSpeakerInfo());
                } else {
                    ImageLoader.loadImage(getContext(), npc.getNpcHeaderUrl(),
                            R.mipmap.qiwu_ic_default_npc,
                            holder.getImageView(R.id.avatarView));
                    holder.getTextView(R.id.nameView).setText(npc.getNpcName());
                }
            } else {
                UserInfo userInfo = QiWuService.getInstance().getUserInfo();
                ImageLoader.loadImage(getContext(), userInfo.getPhotoName(),
                        R.mipmap.qiwu_ic_default_npc,
                        holder.getImageView(R.id.avatarView));
                holder.getTextView(R.id.nameView).setText(userInfo.getNickName());
            }
            holder.getTextView(R.id.contentView).setText(data.getText());
        }

        @Override
        protected Object getIItemView() {
            // Layout resource ids are returned as Object, the type the base adapter's hooks
            // declare.
            return R.layout.qiwu_item_chat_i;
        }

        @Override
        protected Object getHeItemView() {
            return R.layout.qiwu_item_chat_he;
        }
    }

    ChatAdapter chatAdapter = new ChatAdapter();


    public void enterStory(String workName) {
        // Posting to the UI thread lets callers on any thread enter the story.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ChatActionUtils.enterStory(workName);
            }
        });
    }


    public void setNewBundle(String worNane) {
        // Replaces the story name directly, without onInitParam, and reloads through queryStory
        // with a no-op callback.
        this.storyName = worNane;
        queryStory(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();

        // Ad data is uploaded before the ad action is destroyed and cleared.
        AdInFoManagerBridge.getInstance().uploadAdData();
        if (nowChatAdAction != null) {
            nowChatAdAction.onDestroy();
            nowChatAdAction = null;
        }

        // Only when the static container exists does it clear the ad views, drop this class's
        // countdowns and flag the next NLU request with new_session set to "true" through the
        // one-shot extras.
        if (container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            AppCountDown.removeTypeCountDownList(ChatActivity.class.getName());
            SessionManager.getInstance().setOneshotNLUExtras(MapUtils.newHashMap(new Pair<String, String>("new_session", "true")));
        }
    }



    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // isFront gates ad refreshes in updateInfoStreamAd, so it is set before anything can
        // trigger one.
        isFront = true;
        // The ad query is nested in the story query's success, so no ad is queried if story info
        // fails to load.
        QiWuService.getInstance().queryStoryInfo(storyName, new APICallback<StoryInfo>() {
            @Override
            public void onSuccess(StoryInfo storyInfo) {
                mstoryInfo = storyInfo;

                AdInFoManagerBridge.getInstance().queryChatAd(ChatActivity.this.getContext(), storyName,
                        new BaseAdInFoManagerBridge.QueryAdInfoCallBackBridge<ChatAdAction>() {
                            @Override
                            public void onHasAd(ChatAdAction chatAdAction) {

                                // Logs the ad's priority, screen limits, cmd and the two switches
                                // before they are acted on.
                                LogUtils.d("有广告" + chatAdAction.getPriority() + "  "
                                        + chatAdAction.getScreenLimits() + "    " + chatAdAction.getCmd() + "  "
                                        + chatAdAction.isOpenStream + "  " + chatAdAction.isOpenInterstitial + " " + chatAdAction.interstitialOpen);

                                /**
                                 * 插屏
                                 * */
                                if (chatAdAction.isOpenInterstitial) {
                                    LogUtils.d("有插屏广告");
                                    //直接弹出插屏广告
                                    if (chatAdAction.interstitialOpen.equals("open-work-before")) {
                                        //直接弹窗
                                        chatAdAction.updateInterstitialAd(ChatActivity.this, null, new ChatAdAction.ActionListener() {
                                            @Override
                                            public void Succeed(ChatAdInfo adInfo) {

                                            }

                                            @Override
                                            public void Close() {

                                            }

                                            @Override
                                            public void Failed(ChatAdInfo chatAdInfo, Error error) {

                                            }
                                        });
                                    }
                                    //退出作品弹出
                                    else if (chatAdAction.interstitialOpen.equals("open-work-after")) {
                                        LogUtils.d("进入退出后有插屏广告的作品，直接进入作品");
                                        // Records on the fragment manager that this story has an
                                        // ad after exit, keyed by its name; queryStory's success
                                        // clears that name again.
                                        QiWuFragmentManager.getInstance().isLastChatActivityContainAd = true;
                                        QiWuFragmentManager.getInstance().lastStoryName = storyName;
                                    }
                                    //使用中弹出
                                    else if (chatAdAction.interstitialOpen.equals("open-work-play")) {
                                        LogUtils.d("进入使用中有插屏广告的作品，直接进入作品");
                                    }
                                }

                                /**
                                 * 信息流
                                 * */
                                if (chatAdAction.isOpenStream) {
                                    // Stream ads with cmd 2 wait for updatePlotImage to refresh
                                    // them after NLU results; every other cmd loads now.
                                    nowChatAdAction = chatAdAction;
                                    if (nowChatAdAction.getCmd() != 2) {
                                        LogUtils.d("加载信息流广告");
                                        updateInfoStreamAd();
                                    }
                                } else {
                                    //清空Layout
                                    if (container.getChildCount() > 0) {
                                        container.removeAllViews();
                                        ViewGroup.LayoutParams params = container.getLayoutParams();
                                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        container.setLayoutParams(params);
                                    }
                                }
                            }

                            @Override
                            public void onNoAd() {


                            }
                        });
            }

            @Override
            public void onError(Error error) {

            }
        });

        // Wires the keyboard helper to the chat box, list, anchor view and input layout; the
        // listener below chooses how far and what to move.
        preventKeyboardBlockUtil.initData(this).setLayout(chat_box, chatRecyclerView, posView, inputLayout)
                .setEventListener(new PreventKeyboardBlockUtil.EventListener() {
                    @Override
                    public PreventKeyboardBlockUtil.InputAdapter KeyboardAnimatorBefore(boolean open) {
                        //若当前页有背景图或者信息流广告 直接根据其平移
                        if (plotImage.getVisibility() == View.VISIBLE) {
                            return PreventKeyboardBlockUtil.InputAdapter.ROOT;
                        } else if (container != null && container.getChildCount() > 0) {
                            return PreventKeyboardBlockUtil.InputAdapter.ROOT;
                        }
                        //其他手动操作  被输入法遮挡  判断本窗体所占比例
                        int[] location = new int[2];
                        chatRecyclerView.getLocationOnScreen(location);
                        LogUtils.d("当前距离屏幕Y的距离  " + location[1]+"  屏幕的高度"+(screen_chat_box.getHeight()*0.5));
                        if (location[1] > (screen_chat_box.getHeight() *0.5)) {
                            LogUtils.d("高度小于屏幕的3/2");
                            return PreventKeyboardBlockUtil.InputAdapter.ROOT;
                        }
                        return null;
                    }

                    @Override
                    public int translationMaxHeight() {
                        if (plotImage.getVisibility() == View.VISIBLE) {
                            return plotImage.getHeight();
                        } else {
                            if (container.getChildCount() > 0) {
                                return container.getHeight();
                            }
                        }
                        return 0;
                    }

                    @Override
                    public void KeyboardAnimatorAfter(boolean open) {
                        // After the keyboard animation, jumps to the last row so the newest
                        // message is not left hidden.
                        chatRecyclerView.scrollToPosition(getChatAdapter().getItemList().size() - 1);
                    }
                }).register();
        // Each registration here has a matching removal in onSupportInvisible; the countdown event
        // uses its own listener, and the other four events share onEventListener.
        WakeupManager.getInstance().registerOnWakeupListener(onWakeUpListener);
        PermissionVoiceControl.beginWakeUp();
        SessionManager.getInstance().registerOnSessionListener(onSessionListener);
        SessionGlobal.registerOnEventListener("ReceiveAdInfoStreamConfig", onEventListener);
        SessionGlobal.registerOnEventListener("ReceiveAdInterstitialConfig", onEventListener);
        SessionGlobal.registerOnEventListener("event_restart_work", onEventListener);
        SessionGlobal.registerOnEventListener("event_chat_CountDown", onChatCountDownListener);
        SessionGlobal.registerOnEventListener("event_favourite_work", onEventListener);

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Everything started while visible is stopped here, so the page comes back to an idle
        // state.
        isFront = false;
        hideSoftInput(inputView);
        preventKeyboardBlockUtil.unRegister();
        // Runs before cancelQueueTTSPlay below, while the queue and index are still readable, so
        // lines not yet spoken land in the list.
        resolveCurrentUnPlayDialogue();
        SessionGlobal.unregisterOnEventListener("ReceiveAdInfoStreamConfig", onEventListener);
        SessionGlobal.unregisterOnEventListener("ReceiveAdInterstitialConfig", onEventListener);
        SessionGlobal.unregisterOnEventListener("event_restart_work", onEventListener);
        SessionGlobal.unregisterOnEventListener("event_favourite_work", onEventListener);
        SessionGlobal.unregisterOnEventListener("event_chat_CountDown", onChatCountDownListener);
        WakeupManager.getInstance().unregisterOnWakeupListener(onWakeUpListener);
        PermissionVoiceControl.endWakeUp();
        SessionManager.getInstance().unregisterOnSessionListener(onSessionListener);
        PermissionVoiceControl.cancelASR();
        SessionManager.getInstance().cancelNLU();
        SessionManager.getInstance().cancelQueueTTSPlay();
        // A pending chat countdown is dropped, so ChatActionUtils.chatCountDown does not fire
        // while the page is hidden.
        if (chatCountDownTimer != null) {
            chatCountDownTimer.cancel();
            chatCountDownTimer = null;
        }
        // Every idle flag and the TTS start flag are forced true because the canceled phases may
        // not report their end through the removed session listener; checkOnIdle then resets the
        // prompt. InputMode keeps its value.
        idleMap.put("ASR", true);
        idleMap.put("TTS", true);
        idleMap.put("NLU", true);
        beginASRMap.put("TTS", true);
        checkOnIdle();
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon goes through back() rather than finishing directly.
                back();
            }
        });
    }

    protected void checkOnIdle() {
        // The idle prompt appears only when every phase flag is true.
        if (MapUtils.allTrue(idleMap, true)) {
            onIdle();
        }
    }

    /**
     * Shows the default avatar and the wake prompt; a tap then tries to start recognition through
     * checkBeginASR.
     */
    protected void onIdle() {
        LogUtils.d();

        stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
        stateHintText.setText("请对我说 “你好晓悟”");
        voiceStatus = "canBeginAsr";
        voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBeginASR();
            }
        });
    }

    protected void onRecognizeBegin() {
        LogUtils.d();
        // ASR is busy until a final result, error, intercept or cancel sets the flag back to true.
        idleMap.put("ASR", false);

        stateImage.setImageResource(R.mipmap.qiwu_ic_voice);
        stateHintText.setText("倾听中...");
        voiceStatus = "inUserAsr";
        // A tap during listening calls subASR and shows the waiting text; a second tap cancels,
        // drops the unfinished user row and marks ASR idle.
        voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().subASR();
                stateHintText.setText("等待中...");
                voiceStatus = "subAsr";
                voiceModeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionManager.getInstance().cancelASR();
                        getChatAdapter().removeINoCompleteDialogue();
                        idleMap.put("ASR", true);
                        checkOnIdle();
                    }
                });
            }
        });
    }

    protected void onRecognizeResultPartial(String parResult) {
        // Each partial result replaces the unfinished user row rather than adding a new one.
        getChatAdapter().updateIDialogue(new Dialogue(parResult, null,
                null, Dialogue.SPEAKER_TYPE_USER, QiWuService.getInstance().getCurUserId()));
    }

    protected void onRecognizeResultFinal(String result) {
        LogUtils.d();
        // Finished speech cancels any pending chat countdown, so ChatActionUtils.chatCountDown
        // does not fire.
        if (chatCountDownTimer != null) {
            chatCountDownTimer.cancel();
            chatCountDownTimer = null;
        }

        // Unlike the error and intercept paths, this one does not call checkOnIdle, so the prompt
        // is left for the later phases to change.
        idleMap.put("ASR", true);
        SoundPoolUtils.playOnce(R.raw.qiwu_sound_asr_end);
        getChatAdapter().completeIDialogue(new Dialogue(result, null,
                null, Dialogue.SPEAKER_TYPE_USER, QiWuService.getInstance().getCurUserId()));
    }

    protected void onRecognizeError(Error error) {
        idleMap.put("ASR", true);
        SoundPoolUtils.playOnce(R.raw.qiwu_sound_asr_end);
        // The toast shows only when the error carries text; the end sound plays either way.
        if (!TextUtils.isEmpty(error.getInfo())) {
            ToastUtils.show(error.getInfo());
        }
        checkOnIdle();
        getChatAdapter().removeINoCompleteDialogue();
    }

    protected void onRecognizeIntercept() {
        idleMap.put("ASR", true);
        SoundPoolUtils.playOnce(R.raw.qiwu_sound_asr_end);
        // Same cleanup as an error, without a toast.
        checkOnIdle();
        getChatAdapter().removeINoCompleteDialogue();
    }

    protected void onUnderstandBegin() {
        // Taps are disabled while understanding runs, and NLU counts as busy until a result, error
        // or intercept.
        idleMap.put("NLU", false);

        stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
        stateHintText.setText("...");
        voiceStatus = "understandBegin";
        voiceModeLayout.setOnClickListener(null);
    }

    /**
     * Empty hook for subclasses; the session listener calls it after releasing audio focus.
     */
    protected void onSpeechEnd() {
    }

    /**
     * Empty hook for subclasses; the session listener forwards each volume change here.
     */
    protected void onVolumeChanged(int volume) {
    }

    protected void onUnderstandResult(ChatMessage chatMessage) {
        // NLU is marked done, but checkOnIdle is not called, so the prompt waits for playback to
        // finish.
        idleMap.put("NLU", true);
        updatePlotImage(chatMessage);
        try {
            // pageStatus is read with optInt, which gives 0 for a non-numeric value. So
            // {"pageStatus":3} keeps the session going, while {"pageStatus":1} or a non-numeric
            // status marks it to end; a missing key or a JSON parse error leaves the flag
            // unchanged.
            JSONObject intentData = new JSONObject(chatMessage.getIntentData());
            if (intentData.has("pageStatus")) {
                int pageStatus = intentData.optInt("pageStatus");
                if (pageStatus != 3) {
                    willSessionEnd = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void showInterstitialAd() {
        // Only shown when a stream ad action was stored in onSupportVisible; the
        // ReceiveAdInterstitialConfig event triggers it.
        if (nowChatAdAction == null) {
            return;
        }
        //插屏
        nowChatAdAction.updateInterstitialAd(this, null, new ChatAdAction.ActionListener() {
            @Override
            public void Succeed(ChatAdInfo adInfo) {

            }

            @Override
            public void Close() {

            }

            @Override
            public void Failed(ChatAdInfo adInfo, Error error) {

            }
        });


    }

    public boolean isScreenOriatationPortrait() {

        // Returns true when the configuration is landscape, and updateInfoStreamAd skips loading
        // when it returns true.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Last ad info handed to refreshAd; it is reused to rearm the refresh timer when the ad is
     * covered or the page is not in front.
     */
    ChatAdInfo lastChatAdInfo = null;

    private void updateInfoStreamAd() {
        // Passes null, which also clears nowAdId.
        updateInfoStreamAd(null);
    }

    private int getViewLocationYInScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Only the y coordinate is returned; it is read to tell whether the ad has moved off the
        // top of the screen.
        return location[1];
    }

    private void updateInfoStreamAd(String adId) {
        // The id is stored before the checks, so even an early return leaves nowAdId updated.
        nowAdId = adId;
        LogUtils.d("更新广告信息");
        //无广告信息直接返回
        if (nowChatAdAction == null) {
            return;
        }
        //横屏时不加载
        if (isScreenOriatationPortrait()) {
            LogUtils.d("是横屏");
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the post because onSupportDestroy may clear the action
                // before the runnable runs.
                if (nowChatAdAction == null) {
                    return;
                }

                // Priority above 30 makes the ad win over the plot image: the image is hidden and
                // the container shown.
                if (nowChatAdAction.getPriority() > 30) {
                    if (plotImage.getVisibility() == View.VISIBLE) {
                        plotImage.setVisibility(View.GONE);
                    }
                    if (container.getVisibility() != View.VISIBLE) {
                        container.setVisibility(View.VISIBLE);
                    }
                }
                if (container.getVisibility() == View.VISIBLE) {

                    //前台页
                    if (isFront) {
                        // 判断是否被输入法遮挡

                        if (getViewLocationYInScreen(container) > 0) {
                            LogUtils.d("前台进行广告刷新 倒计时刷新");
                            Parcelable recyclerViewState;
                            // The list's scroll state is saved before the ad view changes size, so
                            // the visible messages do not jump.
                            recyclerViewState = chatRecyclerView.getLayoutManager().onSaveInstanceState();
                            nowChatAdAction.updateInfoStreamAd(ChatActivity.this, null, nowAdId, container, screen_chat_box, new ChatAdAction.ActionListener() {
                                @Override
                                public void Succeed(ChatAdInfo chatAdInfo) {
                                    refreshAd(chatAdInfo);
                                    if (chatRecyclerView != null) {
                                        // The restore is posted to run after the next layout pass,
                                        // once the new ad height has taken effect.
                                        chatRecyclerView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        chatRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void Failed(ChatAdInfo chatAdInfo, Error error) {
                                    LogUtils.d("广告接口报错 " + error.toString());
                                    // A failure that still carries ad info rearms the refresh
                                    // timer, so refreshes keep going after an error.
                                    if (chatAdInfo != null) {
                                        refreshAd(chatAdInfo);
                                    }
                                }

                                @Override
                                public void Close() {

                                }
                            });
                        } else {
                            LogUtils.d("广告被输入法遮挡 不进行倒计时刷新");
                            if (lastChatAdInfo != null) {
                                refreshAd(lastChatAdInfo);
                            }
                        }
                    }
                    //后台页
                    else {
                        LogUtils.d("进入后台不进行广告刷新 倒计时刷新");
                        if (lastChatAdInfo != null) {
                            refreshAd(lastChatAdInfo);
                        }
                    }

                }
            }
        });
    }

    private void refreshAd(ChatAdInfo chatAdInfo) {
        // Stored before the null check, so the last info is kept even after the action is cleared.
        this.lastChatAdInfo = chatAdInfo;
        if (nowChatAdAction == null) {
            return;
        }
        //通用广告 根据时间刷新
        if (chatAdInfo.getCmdAd() == 0) {
            //时间 刷新广告
            if (!TextUtils.isEmpty(chatAdInfo.getShowTimeInterval())) {
                // The interval is in milliseconds and converted to whole seconds by integer
                // division, so "30000" gives 30 and "29999" gives 29.
                LogUtils.d("进入时间刷新广告" + Integer.parseInt(chatAdInfo.getShowTimeInterval()) / 1000);
                AppCountDown.addCountDownList(ChatActivity.class.getName() + "_AD", System.currentTimeMillis(),
                        Integer.parseInt(chatAdInfo.getShowTimeInterval()) / 1000, 1, new AppCountDown.CountDownListener() {
                            @Override
                            public void countDown(String tag, Long startTime, Integer totalTime, Integer index, Long rtime) {
                                LogUtils.d(tag + "  剩余时间 " + (System.currentTimeMillis() - startTime) + " ms   " + rtime + "s");
                            }

                            @Override
                            public void countDownEnd() {
                                LogUtils.d("倒计时结束");
                                // At the end of the countdown the ad is refreshed, and that
                                // refresh calls refreshAd again, so the cycle repeats while the ad
                                // stays visible.
                                updateInfoStreamAd();
                            }
                        });
            } else {
                LogUtils.d("进入通用广告不存在时间参数");
            }
        }
        //指令广告 根据-cmd-ad- 下发指令刷新
        else if (chatAdInfo.getCmdAd() == 1) {
            LogUtils.d("进入指令广告");

        } else if (chatAdInfo.getCmdAd() == -1) {

        }
    }

    private void updatePlotImage(ChatMessage chatMessage) {
        // Runs on every NLU result, before the session-end check in onUnderstandResult.
        try {
            JSONObject intentData = new JSONObject(chatMessage.getIntentData());
            String plotImgUrl = intentData.optString("plotImgUrl");
            LogUtils.d("使用背景图  " + plotImgUrl);
            if (!TextUtils.isEmpty(plotImgUrl)) {

                //判断是否已经启动信息流广告 如果存在直接刷新 以广告优先级
                if (nowChatAdAction != null && nowChatAdAction.getPriority() > 30) {
                    LogUtils.d("广告信息不为空 广告优先级 " + nowChatAdAction.getPriority() + "  " + nowChatAdAction.getCmd());
                    if (plotImage.getVisibility() == View.VISIBLE) {
                        plotImage.setVisibility(View.GONE);
                    }
                    if (container.getVisibility() != View.VISIBLE) {
                        container.setVisibility(View.VISIBLE);
                    }
                    if (nowChatAdAction.getCmd() == 2) {
                        LogUtils.d("对话轮数加载广告");
                        updateInfoStreamAd();
                    }
                } else {
                    LogUtils.d("背景图片不为空 广告优先级不足 使用背景图");
                    // Otherwise the image wins: the ad container is hidden and the image is loaded
                    // into plotImage.
                    if (container.getVisibility() == View.VISIBLE) {
                        container.setVisibility(View.GONE);
                    }
                    if (plotImage.getVisibility() != View.VISIBLE) {
                        plotImage.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.loadImage(getContext(), plotImgUrl, plotImage);
                }
            } else {
                LogUtils.d("没有背景图 加载广告");
                // With no plot image, only cmd 2 ads refresh here; other ads keep their own timer.
                if (nowChatAdAction != null) {
                    //广告对话轮加载
                    if (nowChatAdAction.getCmd() == 2) {
                        updateInfoStreamAd();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onUnderstandError(Error error) {
        LogUtils.d();
        // Unlike a result, an error ends understanding with an idle check, because no playback
        // follows.
        idleMap.put("NLU", true);
        ToastUtils.show(error.getInfo());
        checkOnIdle();
    }

    protected void onUnderstandIntercept() {
        LogUtils.d();
        // Same as an error, without the toast.
        idleMap.put("NLU", true);
        checkOnIdle();
    }

    protected void onQueuePlayDialogueBegin(List<Dialogue> dialogueList) {
        // Recognition cannot start by itself until playback finishes or is cut.
        beginASRMap.put("TTS", false);
        // A recognition still running when playback begins is canceled, and its unfinished row is
        // removed.
        if (SessionManager.getInstance().isInASR()) {
            SessionManager.getInstance().cancelASR();
            getChatAdapter().removeINoCompleteDialogue();
            idleMap.put("ASR", true);
        }
        voiceStatus = "playDialogueBegin";
        // During playback, a tap stops the line that is playing.
        voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().stopCurrentPlay();
            }
        });
    }

    protected void onIndexDialoguePlay(List<Dialogue> dialogueList, int index) {
        // The speaker's Npc sets the avatar and name; with no Npc, a missing speaker gets a fixed
        // name and any other speaker shows its raw info.
        Npc npc = npcMap.get(dialogueList.get(index).getSpeakerInfo());
        if (npc == null) {
            stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
            if (dialogueList.get(index).getSpeakerInfo() == null) {
                stateHintText.setText("晓悟: ");
            } else {
                stateHintText.setText(dialogueList.get(index).getSpeakerInfo() + ": ");
            }
        } else {
            ImageLoader.loadImage(getContext(), npc.getNpcHeaderUrl(), R.mipmap.qiwu_ic_default_npc, stateImage);
            stateHintText.setText(npc.getNpcName() + ": ");
        }
        // Each line is appended as it starts. getUnPlayQueueDialogue counts the current index as
        // played, so that line is not added twice on cancel.
        getChatAdapter().addHeDialogue(dialogueList.get(index));
    }

    protected void onQueueDialoguePlayEnd(boolean cancel, List<Dialogue> playedDialogueList, List<Dialogue> unPlayDialogueList) {
        LogUtils.d("音频播放  播放结束");

        voiceModeLayout.setOnClickListener(null);
        voiceStatus = "dialoguePlayEnd";
        // Lines that were cut short are appended, so the whole reply ends up in the list.
        for (Dialogue dialogue : unPlayDialogueList) {
            getChatAdapter().addHeDialogue(dialogue);
        }
        // On cancel the caller handles the flags, so only a natural end frees TTS and runs the
        // next step.
        if (!cancel) {
            idleMap.put("TTS", true);
            beginASRMap.put("TTS", true);
            if (willSessionEnd) {
                onExitStory();

            } else {
                //idle
                if (getChatAdapter().getItemList().size() > 0) {
                    // If the last row has no voice URL, only the idle prompt shows. Otherwise
                    // recognition is tried, and it falls back to idle if it cannot start; an empty
                    // list also tries recognition.
                    if (TextUtils.isEmpty(getChatAdapter().getItemList().get(getChatAdapter().getItemCount() - 1).getTextVoiceUrl())) {
                        checkOnIdle();
                    } else {
                        if (!checkBeginASR()) {
                            checkOnIdle();
                        }
                    }
                } else {
                    if (!checkBeginASR()) {
                        checkOnIdle();
                    }
                }
            }
        }
    }

    protected boolean checkBeginASR() {
        LogUtils.d("打开asr");
        // Requires PermissionVoiceControl.checkBeginASR and every beginASRMap flag true. Returning
        // true means recognition is scheduled, since it begins only when the start sound's
        // callback runs.
        if (PermissionVoiceControl.checkBeginASR()) {
            if (MapUtils.allTrue(beginASRMap, true)) {
                SoundPoolUtils.playOnce(R.raw.qiwu_sound_asr_begin, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        SessionManager.getInstance().beginSessionWithASR();
                    }
                });
                return true;
            } else {
                // If only TTS blocks the start, a tap stops the current playback. An InputMode of
                // false changes nothing and returns false.
                for (Map.Entry<String, Boolean> entry : beginASRMap.entrySet()) {
                    if (entry.getKey().equals("TTS")) {
                        if (!entry.getValue()) {
                            voiceModeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SessionManager.getInstance().stopCurrentPlay();
                                }
                            });
                        }
                    }
                }
            }
        }
        return false;
    }

    protected void onKeyboardMode() {
        // Marking InputMode false blocks any automatic start of recognition while the keyboard is
        // in use.
        beginASRMap.put("InputMode", false);
        keyboardModeLayout.setVisibility(View.VISIBLE);
        voiceModeLayout.setVisibility(View.GONE);
        KeyboardUtils.showSoftInput(inputView);
    }

    protected void onVoiceMode() {
        // InputMode true lets checkBeginASR start recognition again.
        beginASRMap.put("InputMode", true);
        voiceModeLayout.setVisibility(View.VISIBLE);
        keyboardModeLayout.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(inputView);
    }

    protected ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    private void onExitStory() {
        // Reached at the end of the session, from the end of playback or from the wake word.
        finish();
    }

    //是否处于前台
    private boolean isFront = false;

    SessionGlobal.OnEventListener onEventListener = new SessionGlobal.OnEventListener() {
        @Override
        public void onEvent(String event, Object data) {
            // Events are handled on the UI thread because each branch touches views or the
            // adapter.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (event) {
                        case "ReceiveAdInfoStreamConfig":
                            updateInfoStreamAd();
                            break;
                        case "ReceiveAdInterstitialConfig":
                            //直接弹出插屏广告
                            showInterstitialAd();
                            break;
                        case "event_restart_work":
                            LogUtils.d("重新开始");
                            // On restart, unplayed lines are flushed before playback is canceled,
                            // then the list is cleared to an empty ArrayList.
                            resolveCurrentUnPlayDialogue();
                            SessionManager.getInstance().cancelQueueTTSPlay();
                            getChatAdapter().setItemList(new ArrayList<>());
                            break;
                        case "event_favourite_work": {
                            // The payload must be an Integer for this cast to work; 10006 sets the
                            // favourite flag, 10012 clears it, and any other code leaves it as is.
                            int op = (int) data;
                            if (op == 10006) {
                                mstoryInfo.setFavorite(true);
                            } else if (op == 10012) {
                                mstoryInfo.setFavorite(false);
                            }
                        }
                        default:
                            break;
                    }
                }
            });
        }
    };

    SessionGlobal.OnEventListener<Integer> onChatCountDownListener = new SessionGlobal.OnEventListener<Integer>() {
        @Override
        public void onEvent(String event, Integer data) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new event replaces any running countdown, so only the latest duration
                    // counts.
                    if (chatCountDownTimer != null) {
                        chatCountDownTimer.cancel();
                    }
                    // The payload is a duration in milliseconds, and using it as both length and
                    // interval means no tick falls before the end. For example, 60000 calls
                    // ChatActionUtils.chatCountDown after 60 seconds unless a final recognition
                    // result cancels it first.
                    chatCountDownTimer = new CountDownTimer(data, data) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            ChatActionUtils.chatCountDown();
                            chatCountDownTimer.cancel();
                            chatCountDownTimer = null;
                        }
                    };
                    chatCountDownTimer.start();
                }
            });

        }
    };

    @Override
    public void clickVoiceModeLayout() {
        LogUtils.d("通知点击");
        // Runs whichever click listener the current phase installed, such as starting recognition
        // when idle or stopping playback while lines play.
        voiceModeLayout.callOnClick();
    }
}
