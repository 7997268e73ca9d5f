/*
 * Shows one bot line full screen, together with the speaker, a voice-state icon and a hint.
 * Startup content comes from SessionManager's current queued dialogue if there is one, otherwise
 * from the fragment arguments. While the fragment is visible, wake-up and session listeners are
 * registered. Each session callback is re-posted to the UI thread and forwarded to a protected
 * hook. The hooks keep ASR, NLU and TTS busy flags in idleMap, and checkOnIdle passes these flags
 * to MapUtils.allTrue before showing the wake-phrase prompt. A separate TTS flag in beginASRMap,
 * combined with PermissionVoiceControl, decides whether recognition may begin instead of idling.
 */
package com.renberia.xiaowustorysdk.module.chat;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Dialogue;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.Npc;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.WakeupHelper;
import com.dravavio.qiwusession.WakeupManager;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.MapUtils;
import com.dravavio.tool.utils.PermissionUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.utils.PermissionVoiceControl;
import com.renberia.xiaowustorysdk.widget.DrawableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFullScreenFragment extends BaseFragment {
    private DrawableTextView full_screen_btn;
    /**
     * Expected to hold one of the VoiceModeStatus strings; Init switches on it, and a switch on a
     * null String throws NullPointerException.
     */
    private String voice_state;
    private String voice_text;
    private String npc_name;
    private String chat_data;
    public static final String CHAT_DATA="Chat";
    public static final String VOICE_STATE="VoiceState";
    public static final String VOICE_TEXT="VoiceText";
    public static final String CHAT_NPC="Chat_Npc";
    private DrawableTextView ncp_icon;
    View full_screen;
    View full_voiceModeLayout;
    ImageView stateImage;
    TextView stateHintText;
    TextView bot_chat;

    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        // All four values are read before the view is set up, so onSupportCreate and Init can use
        // them.
        chat_data=arguments.getString(CHAT_DATA);
        voice_text=arguments.getString(VOICE_TEXT);
        voice_state=arguments.getString(VOICE_STATE);
        npc_name = arguments.getString(CHAT_NPC);
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        full_screen_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // SessionManager's current index is used directly as the position in its queue, so the two
        // must agree.
        if(SessionManager.getInstance().getCurrentQueueDialogue().size()>0){
        Dialogue dialogue = SessionManager.getInstance().getCurrentQueueDialogue().get( SessionManager.getInstance().getCurrentDialogueIndex());
            bot_chat.setText(dialogue.getText());
            ncp_icon.setText(dialogue.getSpeakerInfo());
        }else{
            bot_chat.setText(chat_data);
            // With no npc name passed, the default assistant name is shown.
            if(TextUtils.isEmpty(npc_name)){
                ncp_icon.setText("晓悟");
            }else {
                ncp_icon.setText(npc_name);
            }
        }
        stateHintText.setText(voice_text);
        // This listener only forwards clicks; onIdle and onRecognizeBegin later replace it with
        // their own listeners.
        full_voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentBehavior(FullScreenListener.class)!=null){
                    ((FullScreenListener)getParentBehavior(FullScreenListener.class)).clickVoiceModeLayout();
                }
            }
        });

        Init();

        // The screen stays on only while this fragment's root view is shown.
        getRootView().setKeepScreenOn(true);

    }

    private void Init(){
        // The two states that mean recognition can start only switch to idle if checkOnIdle allows
        // it. The listening states show the voice icon, and the understanding and playback states
        // show the default npc icon. Any other string leaves the icon from the layout unchanged.
        switch (voice_state){
            case VoiceModeStatus.canBeginAsr:
                checkOnIdle();
                break;
            case VoiceModeStatus.subAsr:
                stateImage.setImageResource(R.mipmap.qiwu_ic_voice);
                break;
            case VoiceModeStatus.understandBegin:
                stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
                break;
            case VoiceModeStatus.playDialogueBegin:
                stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
                break;
            case VoiceModeStatus.dialoguePlayEnd:
                checkOnIdle();
                break;
            case VoiceModeStatus.inUseAsr:
                stateImage.setImageResource(R.mipmap.qiwu_ic_voice);
                break;
            default:break;
        }
    }

    /**
     * Implemented by a parent found through getParentBehavior; when none is found, voice-layout
     * clicks change only local state.
     */
    public interface FullScreenListener{
        void clickVoiceModeLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_chat_full_screen;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the full-screen view forces the host activity back to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Keys are "ASR", "NLU" and "TTS": false marks a stage as busy, true marks it as done, and the
     * map starts empty.
     */
    Map<String, Boolean> idleMap = new HashMap<>();
    protected void checkOnIdle() {
        if (MapUtils.allTrue(idleMap, true)) {
            onIdle();
        }
    }

    /**
     * Re-installing the plain forwarding listener replaces the two-step listener left by
     * onRecognizeBegin.
     */
    protected void onIdle() {
        stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
            stateHintText.setText("请对我说 “你好晓悟”");
            full_voiceModeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentBehavior(FullScreenListener.class)!=null){
                        ((FullScreenListener)getParentBehavior(FullScreenListener.class)).clickVoiceModeLayout();
                    }
                }
            });
    }


    /**
     * Marks ASR busy and installs a click listener for the first tap. That tap shows the waiting
     * text, forwards the click, and then swaps in the listener for the second tap.
     */
    protected void onRecognizeBegin() {
        idleMap.put("ASR", false);
        stateImage.setImageResource(R.mipmap.qiwu_ic_voice);
        stateHintText.setText("倾听中...");
        full_voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateHintText.setText("等待中...");
                if (getParentBehavior(FullScreenListener.class)!=null){
                    ((FullScreenListener)getParentBehavior(FullScreenListener.class)).clickVoiceModeLayout();
                }
                // the next click marks ASR as finished and checks for idle
                full_voiceModeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idleMap.put("ASR", true);
                        if (getParentBehavior(FullScreenListener.class)!=null){
                            ((FullScreenListener)getParentBehavior(FullScreenListener.class)).clickVoiceModeLayout();
                        }
                        checkOnIdle();
                    }
                });
            }
        });
    }

    protected void onRecognizeResultPartial(String result) {

    }

    /**
     * Only the flag changes; there is no idle check here, so the screen keeps its listening look
     * until a later stage checks.
     */
    protected void onRecognizeResultFinal(String result){
        idleMap.put("ASR", true);
    }

    protected void onRecognizeError(Error error) {
        ToastUtils.show(error.getInfo());
        // A recognition error ends ASR, so it is marked finished before the idle check.
        idleMap.put("ASR", true);
        checkOnIdle();
    }

    /**
     * Handled like an error, without a toast.
     */
    protected void onRecognizeIntercept(){
        idleMap.put("ASR", true);
        checkOnIdle();
    }

    protected void onVolumeChanged(int volume){

    }

    /**
     * Marks NLU busy and clears the hint to an ellipsis while the reply is worked out.
     */
    protected void onUnderstandBegin(){
        idleMap.put("NLU", false);
        stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
        stateHintText.setText("...");
    }

    /**
     * Marks NLU done without an idle check, so the display waits for a playback callback.
     */
    protected void onUnderstandResult(ChatMessage chatMessage){
        idleMap.put("NLU", true);
    }

    protected void onUnderstandError(Error error) {
        idleMap.put("NLU", true);
        ToastUtils.show(error.getInfo());
        checkOnIdle();
    }

    protected void onUnderstandIntercept(){
        idleMap.put("NLU", true);
        checkOnIdle();
    }

    protected void onSpeechEnd(){

    }

    /**
     * TTS is marked busy in both maps. If recognition is running, SessionManager is told to cancel
     * it and ASR is marked done here, so the ASR flag does not stay false after the cancel.
     */
    protected void onQueuePlayDialogueBegin(List<Dialogue> dialogueList) {
        idleMap.put("TTS", false);
        beginASRMap.put("TTS", false);
        if (SessionManager.getInstance().isInASR()) {
            SessionManager.getInstance().cancelASR();
            idleMap.put("ASR", true);
        }
    }

    /**
     * playIndex must be a valid index into dialogueList. With no Npc entry for the speaker, the
     * default icon is shown with the raw speaker id as prefix, or the default name when the id is
     * null. With an entry, its header image is loaded, falling back to the default icon.
     */
    protected void onIndexDialoguePlay(List<Dialogue> dialogueList, int playIndex) {


        Npc npc = npcMap.get(dialogueList.get(playIndex).getSpeakerInfo());
        if (npc == null) {
            stateImage.setImageResource(R.mipmap.qiwu_ic_default_npc);
            if (dialogueList.get(playIndex).getSpeakerInfo() == null) {
                stateHintText.setText("晓悟: ");
            } else {
                stateHintText.setText(dialogueList.get(playIndex).getSpeakerInfo() + ": ");

            }
        } else {
            ImageLoader.loadImage(getContext(), npc.getNpcHeaderUrl(), R.mipmap.qiwu_ic_default_npc, stateImage);
            stateHintText.setText(npc.getNpcName() + ": ");
        }
        bot_chat.setText(dialogueList.get(playIndex).getText());
        ncp_icon.setText(dialogueList.get(playIndex).getSpeakerInfo());
    }

    /**
     * Shows the last line that was not played, if any. When cancelPlay is true the TTS flags are
     * left as they were, and neither the recognition check nor the idle check runs.
     */
    protected void onQueueDialoguePlayEnd(boolean cancelPlay, List<Dialogue> playedDialogueList, List<Dialogue> unPlayedDialogueList) {

        if(unPlayedDialogueList.size()>0){
            bot_chat.setText(unPlayedDialogueList.get(unPlayedDialogueList.size() - 1).getText());
        }

        if (!cancelPlay) {
            idleMap.put("TTS",true);
            beginASRMap.put("TTS", true);
            // checkBeginASR only returns a boolean; it starts nothing by itself.
            if (checkBeginASR()) {
                // ASR may begin, so do not switch to idle
            } else {
                checkOnIdle();
            }
        }
    }

    /**
     * playIndex must run from -1 to size-1. For five dialogues and playIndex 2, played holds 0 to
     * 2 and unplayed holds 3 and 4. For playIndex -1, all five are unplayed, and for playIndex 4
     * the unplayed list is empty.
     */
    protected Pair<List<Dialogue>, List<Dialogue>> getUnPlayQueueDialogue(List<Dialogue> dialogueList, int playIndex) {
        List<Dialogue> playedDialogueList = new ArrayList<>();
        List<Dialogue> unPlayedDialogueList = new ArrayList<>();

        if (playIndex < 0) {
            unPlayedDialogueList.addAll(dialogueList);
        } else {
            playedDialogueList.addAll(dialogueList.subList(0, playIndex + 1));
            unPlayedDialogueList.addAll(dialogueList.subList(playIndex + 1, dialogueList.size()));
        }

        return new Pair<>(playedDialogueList, unPlayedDialogueList);
    }
    /**
     * Values that callers pass under VOICE_STATE and that Init matches.
     */
    public class VoiceModeStatus{
        public static final String subAsr="subAsr";
        public static final String understandBegin="understandBegin";
        public static final String playDialogueBegin="playDialogueBegin";
        public static final String dialoguePlayEnd="dialoguePlayEnd";
        public static final String inUseAsr="inUserAsr";
        public static final String canBeginAsr="canBeginAsr";

    }

    /**
     * Keyed by a dialogue's speaker info; read in onIndexDialoguePlay to choose the speaker's
     * image and name.
     */
    Map<String, Npc> npcMap = new HashMap<>();
    /**
     * Only the "TTS" key is written in this class; checkBeginASR passes the map to
     * MapUtils.allTrue.
     */
    Map<String, Boolean> beginASRMap = new HashMap<>();

    protected boolean checkBeginASR() {
        return PermissionVoiceControl.checkBeginASR() && MapUtils.allTrue(beginASRMap, true);
    }

    /**
     * Asks for the microphone permission. Granting does nothing further, and a plain denial shows
     * nothing. Only a denial marked forever opens the settings hint dialog, which is created with
     * isForeverDenied true.
     */
    private void requestRecordPermission(){
        PermissionUtils.permission("MICROPHONE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (permissionsDeniedForever.size()>0){
                            ChatFullScreenFragment.this.userDeniedPermission("请前往手机系统设置中开启授权才能体验作品哦～","我知道了",true);
                        }
                    }
                })
                .request();
    }

    /**
     * The dialog is built on the UI thread, is 80% of the screen width and cannot be cancelled.
     * Its button dismisses it and asks for the permission again only when the denial was not
     * permanent.
     */
    private void userDeniedPermission(String showText,String btnText,final boolean isForeverDenied){
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new NormalDialog(getContext()).setCustomView(R.layout.qiwu_layout_normaldialog).setStyle(R.style.TranslucentDialog)
                        .setWidth((int)(ScreenUtils.getScreenWidth()*0.8f)).setHeightWrap().setCancelable(false)
                        .setPositiveText(btnText).setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        if (!isForeverDenied){
                            ChatFullScreenFragment.this.requestRecordPermission();
                        }
                    }
                }).setContent(showText).show();
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registering here and unregistering on invisible means wake-up and session callbacks
        // reach this fragment only while it is visible.
        WakeupManager.getInstance().registerOnWakeupListener(onWakeUpListener);
        SessionManager.getInstance().registerOnSessionListener(onSessionListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        WakeupManager.getInstance().unregisterOnWakeupListener(onWakeUpListener);
        SessionManager.getInstance().unregisterOnSessionListener(onSessionListener);
    }

    WakeupHelper.OnWakeUpListener onWakeUpListener = new WakeupHelper.OnWakeUpListener() {


        @Override
        public void onWakeError(Error error) {

        }

        // A wake-up during queued playback marks TTS done in both maps before the recognition
        // check runs.
        @Override
        public void onWakeResult(String wakeupResult) {
            if (SessionManager.getInstance().isInQueueTTSPlay()) {
                beginASRMap.put("TTS", true);
                idleMap.put("TTS", true);
            }

            checkBeginASR();
        }
    };

    /**
     * Audio focus is taken when queued playback begins. It is abandoned when speech ends and when
     * recognition fails, and wake-up is started as recognition begins.
     */
    SessionManager.OnSessionListener onSessionListener = new SessionManager.OnSessionListener() {

        @Override
        public void onRecognizeBegin() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionVoiceControl.beginWakeUp();
                    ChatFullScreenFragment.this.onRecognizeBegin();
                }
            });
        }

        @Override
        public void onSpeechBegin() {

        }

        @Override
        public void onSpeechEnd() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionVoiceControl.abandonAudioFocus( getContext() );
                    ChatFullScreenFragment.this.onSpeechEnd();
                }
            });
        }

        @Override
        public void onVolumeChanged(int volume) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatFullScreenFragment.this.onVolumeChanged(volume);
                }
            });
        }

        @Override
        public void onRecognizePartial(String result) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRecognizeResultPartial(result);
                }
            });
        }

        @Override
        public void onRecognizeResult(String result) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRecognizeResultFinal(result);
                }
            });
        }

        @Override
        public void onRecognizeError(Error error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionVoiceControl.abandonAudioFocus( getContext() );
                    ChatFullScreenFragment.this.onRecognizeError(error);
                }
            });
        }

        @Override
        public void onRecognizeIntercept() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatFullScreenFragment.this.onRecognizeIntercept();
                }
            });
        }

        @Override
        public void onUnderstandBegin() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatFullScreenFragment.this.onUnderstandBegin();
                }
            });
        }

        @Override
        public void onUnderstandResult(ChatMessage result) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatFullScreenFragment.this.onUnderstandResult(result);
                }
            });

        }

        @Override
        public void onUnderstandError(Error error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatFullScreenFragment.this.onUnderstandError(error);
                }
            });
        }

        @Override
        public void onUnderstandIntercept() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatFullScreenFragment.this.onUnderstandIntercept();
                }
            });
        }

        @Override
        public void onQueueDialoguePlayBegin(final List<Dialogue> dialogueList) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionVoiceControl.getAudioFocus( getContext() );
                    onQueuePlayDialogueBegin(dialogueList);
                }
            });

        }

        @Override
        public void onIndexDialoguePlayBegin(final List<Dialogue> dialogueList, final int index) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onIndexDialoguePlay(dialogueList, index);
                }
            });

        }

        @Override
        public void onQueueDialoguePlayComplete(final List<Dialogue> dialogueList) {
            LogUtils.d(dialogueList);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Completion passes an empty unplayed list, so the bot line shown by the last
                    // onIndexDialoguePlay stays on screen.
                    onQueueDialoguePlayEnd(false, dialogueList, new ArrayList<Dialogue>());
                }
            });
        }

        @Override
        public void onQueueDialoguePlayCancel(final List<Dialogue> dialogueList, final int index) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancellation splits the queue at the index of the dialogue being played, so
                    // the first unplayed line follows it.
                    Pair<List<Dialogue>, List<Dialogue>> dialoguesPair = getUnPlayQueueDialogue(dialogueList, index);

                    onQueueDialoguePlayEnd(true, dialoguesPair.first, dialoguesPair.second);
                }
            });

        }
    };

}
