/*
 * Test screen with two buttons that query the music API with fixed arguments and report what comes
 * back. The API object is fetched once in initEvent and stored in a field that both query methods
 * use, so initEvent must run before any click. The id lookup shows the returned resource key on
 * screen. The song-info lookup logs each song's title and key and writes to the screen only on
 * error.
 */
package com.dravavio.sdktest.skill;

import android.view.View;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.api.Music;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.skillbean.MsgEntity;
import com.dravavio.qiwu.bean.skillbean.MusicCardEntity;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;

public class MusicTestFragment extends ButtonTextFragment implements View.OnClickListener {

    private Music music;

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        switch (tag){
            case "通过id获取音乐":
                getMusicById();
                break;
            case "通过歌曲信息获取音乐":
                getMusicBySongInfo();
                break;
            // Any other tag is ignored.
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {
        music = ((IQWSkillAPIManager) ModuleManager.getAppService(7)).getMusic();
        addTextName("通过id获取音乐",this);
        addTextName("通过歌曲信息获取音乐",this);
    }

    private void getMusicById(){
        // Looks up one fixed music id; on success the result is cast to MsgEntity and its resource
        // key is logged and then shown.
        music.getMusicUrlById("MUSIC_79261875", new APICallback() {
            @Override
            public void onSucceed(Object result) {
                MsgEntity msgEntity = (MsgEntity) result;
                showMusicResourceKey(msgEntity);
            }
            private void showMusicResourceKey(MsgEntity musicCardEntity) {
                LogUtil.i("MusicTest","musicCardEntity getResourceKey = "+ musicCardEntity.getData().getResourceKey());
                updateText(musicCardEntity.getData().getResourceKey());
            }
            @Override
            public void onError(int code, String msg) {
                // Failure is only logged here, so the text view keeps whatever it showed before.
                LogUtil.i("MusicTest","msgy = " + msg
                        + " Code = " + code);
            }
        });
    }

    private void getMusicBySongInfo(){
        // Passes fixed search arguments with empty strings first and third; the reply is read as a
        // MsgEntity whose song list comes from getMusicForBothEmpty.
        music.getMusicBySongInfo("","周杰伦","", new APICallback() {
            @Override
            public void onSucceed(Object result) {
                MsgEntity musicCardEntityList = (MsgEntity) result;
                showMusicSongList(musicCardEntityList);
            }

            public void showMusicSongList(MsgEntity musicCardEntityList) {
                // Songs go only to the log, so a successful search leaves the text view unchanged.
                for (MusicCardEntity song : musicCardEntityList.getData().getMusicForBothEmpty()) {
                    LogUtil.i("MusicTest", "song title = " + song.getTitle());
                    LogUtil.i("MusicTest", "resourceKey = " + song.getResourceKey());
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtil.i("MusicTest","msgy = " + msg
                        + " Code = " + code);
                updateText("错误code = " + code + " msg = " + msg);
            }
        });
    }

    @Override
    public String getClassName() {
        return "音乐测试类";
    }
}
