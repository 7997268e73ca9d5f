/*
 * Test screen with one button that plays a raw audio resource through the comm MediaPlayer. The
 * player is created once in initEvent and reused for every click, and end of playback is ignored.
 */
package com.dravavio.sdktest.other;

import android.net.Uri;
import android.view.View;

import com.dravavio.comm.Global;
import com.dravavio.comm.media.IMediaPlayer;
import com.dravavio.comm.media.MediaPlayer;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.qiwu.R;

public class PlayerTestFragment extends ButtonTextFragment implements View.OnClickListener {
    private MediaPlayer mMediaPlayer;

    @Override
    protected void initEvent() {
        addTextName("播放", this);
        mMediaPlayer = new MediaPlayer();
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        switch (tag) {
            case "播放":
                // The URI joins the app package name with the integer id of R.raw.begin rather
                // than its resource name.
                Uri uri = Uri.parse("android.resource://" + Global.getPackageName() +
                        "/raw/" + R.raw.begin);

                // The completion callback is empty, so nothing is reported when playback ends.
                mMediaPlayer.play(Global.getContext(), uri, new IMediaPlayer.OnMediaPlayerCallBackListener() {
                    @Override
                    public void onCompletion(int id) {

                    }
                });
                break;
        }
    }

    @Override
    public String getClassName() {
        return "播放器测试";
    }
}
