package com.dravavio.qiwusession;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

/**
 * Plays one audio url through the audio-play action and passes its reports to one listener.
 */
public class AudioPlayHelper extends BaseHelper {

    private OnPlayListener onPlayListener;

    private final OnActionListener reportListener = new OnActionListener() {
        @Override
        public void onAction(String ability, String actionName, String event, Object data) {
            OnPlayListener listener = onPlayListener;
            if (listener == null || !actionName.equals(getActionName(ActionDefine.ABILITY_AUDIO_PLAY))) {
                return;
            }
            if (ActionDefine.EVENT_AUDIO_PLAY_ON_STATE_CHANGED.equals(event)) {
                listener.onStateChanged((String) data);
            } else if (ActionDefine.EVENT_AUDIO_PLAY_ON_PREPARED.equals(event)) {
                listener.onPrepared(data == null ? 0 : (Long) data);
            } else if (ActionDefine.EVENT_AUDIO_PLAY_ON_PLAY_BEGIN.equals(event)) {
                listener.onPlayBegin();
            } else if (ActionDefine.EVENT_AUDIO_PLAY_ON_PLAYING_PROGRESS.equals(event)) {
                listener.onPlayingProgress();
            } else if (ActionDefine.EVENT_AUDIO_PLAY_ON_BUFFERING_PROGRESS.equals(event)) {
                listener.onBufferingProgress();
            } else if (ActionDefine.EVENT_AUDIO_PLAY_ON_PLAY_COMPLETE.equals(event)) {
                listener.onPlayComplete();
            } else if (ActionDefine.EVENT_ON_ERROR.equals(event)) {
                listener.onPlayError((Error) data);
            }
        }
    };

    public AudioPlayHelper(HelperOwnerBehavior helperOwnerBehavior) {
        super(helperOwnerBehavior);
        ActionManager.getInstance().registerReportListenerByAbility(ActionDefine.ABILITY_AUDIO_PLAY, reportListener);
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public void preparePlay(String url) {
        send(ActionDefine.ABILITY_AUDIO_PLAY, ActionDefine.EVENT_AUDIO_PLAY_SET_URL, url);
    }

    public void starPlay() {
        send(ActionDefine.ABILITY_AUDIO_PLAY, ActionDefine.EVENT_AUDIO_PLAY_START, null);
    }

    public void stopPlay() {
        send(ActionDefine.ABILITY_AUDIO_PLAY, ActionDefine.EVENT_AUDIO_PLAY_STOP, null);
    }

    public interface OnPlayListener {
        void onStateChanged(String state);

        void onPrepared(long totalTime);

        void onPlayBegin();

        void onPlayingProgress();

        void onBufferingProgress();

        void onPlayComplete();

        void onPlayError(Error error);
    }
}
