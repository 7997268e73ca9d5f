/*
 * Wraps game calls in asynchronous requests through ApiFactory's shared service API: the commented
 * game list, the collected game list, adding or removing a collection, game detail and NPC images.
 * Each method enqueues one call with an anonymous SkillResponseBeanCallBack subclass, which also
 * receives the listener in its constructor. On success, onNext turns the response into the
 * listener's result type. Query methods parse the raw response string with Gson, while the add and
 * remove methods report only the response message. The instance holds no state, so calls may be
 * made in any order.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.RequestParams;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.GameWorksEntity;
import com.dravavio.qiwu.bean.skillbean.NpcImageEntity;
import com.dravavio.qiwu.bean.skillbean.WorkInfoEntity;
import com.dravavio.qiwu.http.ApiFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Game {
    /**
     * 获取评论游戏列表
     * @param listener 回调
     * */
    public void getCommentWorks(final APICallback<ArrayList<GameWorksEntity>> listener) {
        // No request parameters are sent here; getCollect below has the same shape but calls its
        // own endpoint.
        ApiFactory.getInstance().getServiceApi()
                .getCommentWorks().enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean bean, String res) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime,
                // which a plain ArrayList.class would lose to erasure, so Gson builds
                // GameWorksEntity objects rather than untyped maps.
                ArrayList<GameWorksEntity> data = GsonUtil.fromJson(res, new TypeToken<
                        ArrayList<GameWorksEntity>>() {
                }.getType());
                // A null listener is allowed: the request is still sent and the parsed list is
                // simply dropped.
                if (listener != null) {
                    listener.onSucceed(data);
                }
            }
        });
    }

    /**
     * 获取收藏游戏列表
     * @param listener 回调
     * */
    public void getCollect(final APICallback<ArrayList<GameWorksEntity>> listener) {
        ApiFactory.getInstance().getServiceApi()
                .getCollectWorks().enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean bean, String res) {
                ArrayList<GameWorksEntity> data = GsonUtil.fromJson(res, new TypeToken<
                        ArrayList<GameWorksEntity>>() {
                }.getType());
                if (listener != null) {
                    listener.onSucceed(data);
                }
            }
        });
    }

    /**
     * 添加收藏
     * @param id 游戏id
     * @param listener 回调
     * */
    public void addCollect(final String id, final APICallback<String> listener) {
        // The game id goes through RequestParams.byId, as it does in deleteCollect, getWorkInfo
        // and getNpcImage.
        ApiFactory.getInstance().getServiceApi()
                .addCollect(RequestParams.byId(id)).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean bean, String res) {
                if (listener != null){
                    // Only the server's message text reaches the caller; the response body in res
                    // is not used for this action.
                    listener.onSucceed(bean.getMessage());
                }
            }
        });
    }

    /**
     * 删除收藏
     * @param id 游戏id
     * @param listener 回调
     * */
    public void deleteCollect(final String id, final APICallback<String> listener) {
        ApiFactory.getInstance().getServiceApi()
                .deleteCollect(RequestParams.byId(id)).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean bean, String res) {
                if (listener != null){
                    listener.onSucceed(bean.getMessage());
                }
            }
        });
    }

    /**
     * 获取游戏详情
     * @param id 游戏id
     * @param listener 回调
     * */
    public void getWorkInfo(final String id, final APICallback<WorkInfoEntity> listener) {
        ApiFactory.getInstance().getServiceApi()
                .getWorkInfo(RequestParams.byId(id)).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean bean, String res) {
                // The detail is parsed as one object, not a list, so the response must hold a
                // single JSON object for this to yield a WorkInfoEntity.
                WorkInfoEntity data = GsonUtil.fromJson(res, new TypeToken<
                        WorkInfoEntity>() {
                }.getType());
                if (listener != null) {
                    listener.onSucceed(data);
                }
            }
        });
    }

    /**
     * 获取NPC图片
     * @param id 游戏id
     * @param listener 回调
     * */
    public void getNpcImage(final String id, final APICallback<ArrayList<NpcImageEntity>> listener) {
        ApiFactory.getInstance().getServiceApi()
                .getNpcImage(RequestParams.byId(id)).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean bean, String res) {
               ArrayList<NpcImageEntity> data = GsonUtil.fromJson(res, new TypeToken<
                       ArrayList<NpcImageEntity>>() {
                }.getType());
               if (listener != null){
                   listener.onSucceed(data);
               }
            }
        });
    }
}
