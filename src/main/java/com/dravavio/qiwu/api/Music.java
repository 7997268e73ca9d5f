/*
 * Fetches music data through Bot, either by an id or by song, singer and category, and hands the
 * result to an APICallback as a MsgEntity. Each success path logs the raw response text, parses it
 * with Gson and passes the entity on, while failure handling is left to SkillResponseBeanCallBack,
 * which is built with the same callback.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.MsgEntity;
import com.google.gson.reflect.TypeToken;

public class Music {

    public void getMusicUrlById(String id, final APICallback<MsgEntity> apiCallback) {
        new Bot().getMusicUrlById(id, new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean model, String result) {
                LogUtil.i("MusicTest", "data = " + result);
                // The anonymous TypeToken subclass gives Gson the target type; when apiCallback is
                // null the parsed entity is simply dropped.
                MsgEntity entity = GsonUtil.fromJson(result, new TypeToken<MsgEntity>(){}.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(entity);
                }
            }
        });
    }

    public void getMusicBySongInfo(String song, String singer, String category, final APICallback<MsgEntity> apiCallback) {
        new Bot().getMusicBySongInfo(song, singer, category, new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean model, String result) {
                LogUtil.i("MusicTest", "data = " + result);
                MsgEntity entity = GsonUtil.fromJson(result, new TypeToken<MsgEntity>(){}.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(entity);
                }
            }
        });
    }

}
