/*
 * Story content client covering listing, search, type and label filtering, lookup by id, reading
 * history, favorites and the label catalogue. Each method builds parameters through RequestParams
 * when the endpoint takes any and enqueues a call on the ApiFactory service API. In a
 * SkillResponseBeanCallBack.onNext it converts the data string with Gson, then passes the result
 * to onSucceed when a callback was given. Five methods share requestStories and differ only in
 * parameters: page values alone, page values plus searchText or type, default parameters, or label
 * parameters. Favorite add and cancel report the response message instead of parsed data. The
 * favorite-state query is the only method that skips the callback on empty data.
 */
package com.dravavio.qiwu.api;

import android.text.TextUtils;
import android.util.Log;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.params.FoodBookingRequest;
import com.dravavio.qiwu.params.RequestParams;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.StoryIsFavEntity;
import com.dravavio.qiwu.bean.skillbean.StoryLabelEntity;
import com.dravavio.qiwu.bean.skillbean.StoryWorksEntity;
import com.dravavio.qiwu.bean.skillbean.UserReadStoryEntity;
import com.dravavio.qiwu.http.ApiFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Story {

    public Story() {
    }

    /**
     * Plain paged listing: pageNum and pageSize go straight to buildPageParams with no extra
     * filter.
     */
    public void getStories(int pageNum, int pageSize, final APICallback<StoryWorksEntity> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestStories(RequestParams.buildPageParams(pageNum, pageSize))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        // Parsed as one StoryWorksEntity wrapper, not a list; getStoryByID is the
                        // method that returns Works elements directly.
                        StoryWorksEntity worksEntities = GsonUtil.fromJson(data,
                                new TypeToken<StoryWorksEntity>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(worksEntities);
                        }
                    }


                });
    }

    public void searchStories(String searchText, int pageNum, int pageSize, final APICallback<StoryWorksEntity> apiCallback) {
        // The page-params object is built first and then extended, so searchText travels in the
        // same request as the paging values.
        FoodBookingRequest requestParams = RequestParams.buildPageParams(pageNum, pageSize);
        // searchText is added as given, and a null or empty value is not checked here.
        requestParams.addParam("searchText", searchText);
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestStories(requestParams)
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        StoryWorksEntity worksEntities = GsonUtil.fromJson(data,
                                new TypeToken<StoryWorksEntity>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(worksEntities);
                        }
                    }


                });
    }

    public void getStoriesType(int type, int pageNum, int pageSize, final APICallback<StoryWorksEntity> apiCallback) {
        FoodBookingRequest requestParams = RequestParams.buildPageParams(pageNum, pageSize);
        // type is turned into a string by concatenation, so a type of 3 is sent as "3".
        requestParams.addParam("type", type + "");
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestStories(requestParams)
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        StoryWorksEntity worksEntities = GsonUtil.fromJson(data,
                                new TypeToken<StoryWorksEntity>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(worksEntities);
                        }
                    }


                });
    }

    /**
     * No paging or filter values come from the caller; buildDefaultParams supplies the whole
     * parameter set.
     */
    public void getStories(final APICallback<StoryWorksEntity> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestStories(RequestParams.buildDefaultParams())
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        StoryWorksEntity worksEntities = GsonUtil.fromJson(data,
                                new TypeToken<StoryWorksEntity>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(worksEntities);
                        }
                    }


                });
    }


    /**
     * Fetches specific works by id through a separate endpoint, with the id list converted by
     * buildStoryIdParams.
     */
    public void getStoryByID(List<String> list, final APICallback<ArrayList<StoryWorksEntity.Works>> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestStoriesById(RequestParams.buildStoryIdParams(list))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        // The reply is a bare array of StoryWorksEntity.Works, so the TypeToken
                        // names the nested class to keep the element type for Gson.
                        ArrayList<StoryWorksEntity.Works> worksEntities = GsonUtil.fromJson(data,
                                new TypeToken<ArrayList<StoryWorksEntity.Works>>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(worksEntities);
                        }
                    }


                });

    }

    /**
     * Label filtering reuses requestStories, so the reply has the same StoryWorksEntity shape as
     * the listing calls.
     */
    public void getStoryByLabels(List<String> list, final APICallback<StoryWorksEntity> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestStories(RequestParams.buildLabelParams(list))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        StoryWorksEntity worksEntities = GsonUtil.fromJson(data,
                                new TypeToken<StoryWorksEntity>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(worksEntities);
                        }
                    }


                });
    }

    /**
     * requestReadHistory takes no arguments. The history comes back as a list of
     * UserReadStoryEntity, the same type that getFav parses from its own endpoint.
     */
    public void getReadHistory( final APICallback<ArrayList<UserReadStoryEntity>> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestReadHistory()
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        ArrayList<UserReadStoryEntity> worksEntities = GsonUtil.fromJson(data,
                                new TypeToken<ArrayList<UserReadStoryEntity>>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(worksEntities);
                        }
                    }


                });
    }

    /**
     * 收藏列表
     *
     * @param apiCallback
     */
    public void getFav( final APICallback<ArrayList<UserReadStoryEntity>> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestFavorites()
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        // The raw favorites JSON is written to the log under the StoryTest tag
                        // before parsing.
                        LogUtil.i("StoryTest", "getCollect = " + data);
                        ArrayList<UserReadStoryEntity> worksEntities = GsonUtil.fromJson(data,
                                new TypeToken<ArrayList<UserReadStoryEntity>>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(worksEntities);
                        }
                    }


                });
    }

    /**
     * Fetches the label catalogue with no request parameters and parses it as a list of
     * StoryLabelEntity.
     */
    public void getStoryLabels( final APICallback<ArrayList<StoryLabelEntity>> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestStoryLabels()
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {

                        ArrayList<StoryLabelEntity> worksEntities = GsonUtil.fromJson(data,
                                new TypeToken<ArrayList<StoryLabelEntity>>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(worksEntities);
                        }
                    }


                });
    }

    /**
     * 添加收藏
     *
     * @param contentId
     * @param apiCallback
     */
    public void addFavStory(String contentId, final APICallback<String> apiCallback) {
        // The content id is wrapped by buildContentIdParams. The same builder is used by
        // cancelFavStory and requestStoryIsFav, so all three calls address a story in the same
        // form.
        ApiFactory
                .getInstance()
                .getServiceApi()
                .addFavorite(RequestParams.buildContentIdParams(contentId))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        // data is only logged here; the caller receives the ResponseBean message
                        // instead.
                        Log.i("StoryApi", "onNextTT: " + data);
                        if (apiCallback != null) {
                            apiCallback.onSucceed(response.getMessage());
                        }
                    }


                });
    }

    /**
     * 取消收藏
     *
     * @param contentId
     * @param apiCallback
     */
    public void cancelFavStory(String contentId, final APICallback<String> apiCallback) {
        // Mirror of addFavStory against cancelFavorite, also logging data and returning the
        // response message.
        ApiFactory
                .getInstance()
                .getServiceApi()
                .cancelFavorite(RequestParams.buildContentIdParams(contentId))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        Log.i("StoryApi", "onNextTT: " + data);
                        if (apiCallback != null) {
                            apiCallback.onSucceed(response.getMessage());
                        }
                    }


                });
    }

    /**
     * 请求收藏状态
     *
     * @param contentId
     * @param apiCallback
     */
    public void requestStoryIsFav(String contentId, final APICallback<StoryIsFavEntity> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestIsFavorite(RequestParams.buildContentIdParams(contentId))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {


                        // Null or empty data makes onNext finish without calling onSucceed, so the
                        // caller gets no result from this path for an empty reply. The empty check
                        // runs before any parsing is attempted.
                        if (apiCallback != null && !TextUtils.isEmpty(data)) {
                            // Parsed with the Class overload, since StoryIsFavEntity is not
                            // generic. The raw JSON string is then stored on the entity through
                            // setJsonString, so the caller receives both the parsed fields and the
                            // original text.
                            StoryIsFavEntity storyIsFavEntity = GsonUtil.fromJson(data, StoryIsFavEntity.class);
                            storyIsFavEntity.setJsonString(data);
                            apiCallback.onSucceed(storyIsFavEntity);
                        }

                    }


                });
    }

}
