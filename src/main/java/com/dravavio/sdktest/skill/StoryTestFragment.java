/*
 * Builds a test screen of labelled buttons that each call one method of the story API and print
 * what comes back. initEvent adds the output text view, fetches the Story object from the module
 * registry and registers one button per label with this fragment as listener. onClick reads the
 * clicked view's tag and routes it to a request method or an inline call. Every request passes an
 * anonymous APICallback: onSucceed casts the result to the type that call returns, marks the test
 * passed and appends one line per item, while onError appends the code and message and marks it
 * failed.
 */
package com.dravavio.sdktest.skill;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.api.Story;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.skillbean.StoryIsFavEntity;
import com.dravavio.qiwu.bean.skillbean.StoryLabelEntity;
import com.dravavio.qiwu.bean.skillbean.StoryWorksEntity;
import com.dravavio.qiwu.bean.skillbean.UserReadStoryEntity;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the screen definition and the click listener, so every registered button reports to
 * the single onClick below.
 */
public class StoryTestFragment extends ButtonTextFragment implements View.OnClickListener {
    /**
     * Set only in initEvent, so a click handled before initEvent has run would dereference null.
     */
    private Story story;
    /**
     * Holds the last page number requested by the paged button; as an int field it starts at 0 and
     * is never reset here.
     */
    private int page;
    @Override
    protected void initEvent() {
        // Assigns the inherited tv_text field, filling the parent in both directions; updateText
        // calls in the callbacks presumably append to this view.
        tv_text = addText(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);
        // The service is looked up by the number 7 and cast directly, so a different type
        // registered under that number would throw ClassCastException here.
        IQWSkillAPIManager iqwSkillAPIManager = (IQWSkillAPIManager) ModuleManager.getAppService(7);
        story = iqwSkillAPIManager.getStory();

        // Each label is also the value onClick switches on, so renaming one means changing the
        // matching case as well, or the button will silently do nothing.
        addTextName("推荐作品信息", this);
        addTextName("推荐作品信息分页请求", this);
        addTextName("搜索文本", this);
        addTextName("最新", this);
        addTextName("id查询作品信息", this);
        addTextName("标签查询作品信息", this);
        addTextName("存档信息", this);
        addTextName("获取收藏作品列表", this);
        addTextName("分类标签", this);
        addTextName("添加收藏作品", this);
        addTextName("取消收藏作品", this);
        addTextName("获取作品是否已收藏", this);

    }

    @Override
    public void onClick(View v) {
        // The tag is passed through as the prefix of every output line and as the key given to
        // setTestResult, which ties results back to the button.
        final String tag = (String) v.getTag();
        // A switch on a String throws NullPointerException if the view has no tag; a tag with no
        // matching case falls through and nothing is requested.
        switch (tag){
            case "推荐作品信息":
                requestStoryInfo(tag);
                break;
            case "推荐作品信息分页请求":
                requestStoryInfoPage(tag);
                break;
            case "id查询作品信息":
                requestStoryInfoById(tag);
                break;
            case "标签查询作品信息":
                requestStoryInfoByLabels(tag);
                break;
            case "存档信息":
                requestLastRead(tag);
                break;
            case "获取收藏作品列表":
                requestFavStory(tag);
                break;
            case "分类标签":
                requestStoryLabels(tag);
                break;
            case "添加收藏作品":
                addFavStory(tag);
                break;
            case "取消收藏作品":
                cancelFavStory(tag);
                break;
            case "获取作品是否已收藏":
                requestStoryIsFav(tag);
                break;
            case "搜索文本":
                // Uses a fixed search text with the two numbers 1 and 10, so repeated clicks
                // repeat the same request.
                story.searchStories("妖刀异闻录", 1, 10, new APICallback() {
                    @Override
                    public void onSucceed(Object retObj) {
                        StoryWorksEntity entity = (StoryWorksEntity) retObj;
                        showResult(entity);
                    }

                    // Success is recorded before any line is appended, so a result with an empty
                    // works list still counts as passed but prints nothing.
                    private void showResult(StoryWorksEntity entity) {
                        setTestResult(tag,true);
                        for (StoryWorksEntity.Works works: entity.getWorks()){
                            updateText(tag+":"+ works.toString());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        updateText(tag+" onError:"+code+"------msg:"+msg);
                        setTestResult(tag,false);
                    }
                });
                break;
            case "最新":
                // Fixed arguments 2, 1 and 10 are sent on every click; the result is handled
                // exactly like the search case above.
                story.getStoriesType(2,1, 10, new APICallback() {
                    @Override
                    public void onSucceed(Object retObj) {
                        StoryWorksEntity entity = (StoryWorksEntity) retObj;
                        showResult(entity);
                    }

                    private void showResult(StoryWorksEntity entity) {
                        setTestResult(tag,true);
                        for (StoryWorksEntity.Works works: entity.getWorks()){
                            updateText(tag+":"+ works.toString());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        updateText(tag+" onError:"+code+"------msg:"+msg);
                        setTestResult(tag,false);
                    }
                });
                break;
        }
    }

    private void requestStoryInfoPage(final String tag) {
        // The pre-increment makes the first click send page 1, the second page 2, and so on,
        // always with 5 as the other argument; the counter advances even when the request fails.
        story.getStories(++page,5, new APICallback() {
            @Override
            public void onSucceed(Object retObj) {
                StoryWorksEntity entity = (StoryWorksEntity) retObj;
                showResult(entity);
            }

            private void showResult(StoryWorksEntity entity) {
                setTestResult(tag,true);
                for (StoryWorksEntity.Works works: entity.getWorks()){
                    updateText(tag+":"+ works.toString());
                }
            }

            @Override
            public void onError(int code, String msg) {
                updateText(tag+" onError:"+code+"------msg:"+msg);
                setTestResult(tag,false);
            }
        });
    }

    private void requestStoryInfo(final String tag) {
        // The overload without page arguments; its result is cast to StoryWorksEntity, so a null
        // result would fail in getWorks.
        story.getStories(new APICallback() {
            @Override
            public void onSucceed(Object retObj) {
                StoryWorksEntity entity = (StoryWorksEntity) retObj;
                showResult(entity);
            }

            private void showResult(StoryWorksEntity entity) {
                setTestResult(tag,true);
                for (StoryWorksEntity.Works works: entity.getWorks()){
                    updateText(tag+":"+ works.toString());
                }
            }

            @Override
            public void onError(int code, String msg) {
                updateText(tag+" onError:"+code+"------msg:"+msg);
                setTestResult(tag,false);
            }
        });
    }

    private void requestStoryInfoById(final String tag) {
        // Two fixed IDs are queried together; the callback expects a plain list of works rather
        // than a StoryWorksEntity.
        List<String> list = new ArrayList<>();
        list.add("gz38bottianyage0911820880390");
        list.add("gz5bot098824273");
        story.getStoryByID(list, new APICallback() {
            @Override
            public void onSucceed(Object retObj) {
                // Unchecked cast: a list of another element type passes here and only fails with
                // ClassCastException inside the loop.
                showResult((ArrayList<StoryWorksEntity.Works>)retObj);
            }

            private void showResult(ArrayList<StoryWorksEntity.Works> entities) {
                setTestResult(tag,true);
                for (StoryWorksEntity.Works entity: entities){
                    updateText(tag+":"+entity.toString());
                }
            }

            @Override
            public void onError(int code, String msg) {
                updateText(tag+" onError:"+code+"------msg:"+msg);
                setTestResult(tag,false);
            }
        });
    }

    private void requestStoryInfoByLabels(final String tag) {
        // Two fixed label strings are sent; unlike the ID query the result is wrapped in a
        // StoryWorksEntity.
        List<String> list = new ArrayList<>();
        list.add("古风");
        list.add("冒险");
        story.getStoryByLabels(list, new APICallback() {
            @Override
            public void onSucceed(Object retObj) {
                StoryWorksEntity entity = (StoryWorksEntity) retObj;
                showResult(entity);
            }

            private void showResult(StoryWorksEntity entity) {
                setTestResult(tag,true);
                for (StoryWorksEntity.Works works: entity.getWorks()){
                    updateText(tag+":"+ works.toString());
                }
            }

            @Override
            public void onError(int code, String msg) {
                updateText(tag+" onError:"+code+"------msg:"+msg);
                setTestResult(tag,false);
            }
        });
    }
    private void requestLastRead(final String tag) {
        story.getReadHistory(new APICallback() {
            @Override
            public void onSucceed(Object retObj) {
                // The read history is expected as a list of UserReadStoryEntity, each printed with
                // its own toString.
                showResult((ArrayList<UserReadStoryEntity>) retObj);
            }

            private void showResult(ArrayList<UserReadStoryEntity> retObj) {
                setTestResult(tag,true);
                for (UserReadStoryEntity entity: retObj
                        ) {
                    updateText(tag+":"+entity.toString());
                }
            }

            @Override
            public void onError(int code, String msg) {
                updateText(tag+" onError:"+code+"------msg:"+msg);
                setTestResult(tag,false);
            }
        });
    }

    private void requestFavStory(final String tag) {
        story.getFav(new APICallback() {
            @Override
            public void onSucceed(Object retObj) {
                // Favourites are cast to the same element type as the read history, so both print
                // with identical formatting.
                showResult((ArrayList<UserReadStoryEntity>) retObj);
            }

            private void showResult(ArrayList<UserReadStoryEntity> retObj) {
                setTestResult(tag,true);
                for (UserReadStoryEntity entity: retObj
                        ) {
                    updateText(tag+":"+entity.toString());
                }
            }

            @Override
            public void onError(int code, String msg) {
                updateText(tag+" onError:"+code+"------msg:"+msg);
                setTestResult(tag,false);
            }
        });
    }

    private void requestStoryLabels(final String tag) {
        story.getStoryLabels(new APICallback() {
            @Override
            public void onSucceed(Object retObj) {
                // Each StoryLabelEntity holds a type name plus its labels, and the loop below
                // flattens them into output lines.
                showResult((ArrayList<StoryLabelEntity>) retObj);
            }

            private void showResult(ArrayList<StoryLabelEntity> retObj) {
                setTestResult(tag,true);
                for(StoryLabelEntity entity: retObj){
                    // Each label appends its own text, so the number of output lines
                    // equals the total label count. An entry with no labels is only logged.
                    LogUtil.i("StoryTest","type name"+entity.getTypename());
                    // getLabels must not return null, or the enhanced for loop throws
                    // NullPointerException.
                    for(String label: entity.getLabels()){
                        LogUtil.i("StoryTest",label);
                        updateText(tag+":"+label);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                updateText(tag+" onError:"+code+"------msg:"+msg);
                setTestResult(tag,false);
            }
        });
    }

    private void addFavStory(final String tag) {
        // Adding, cancelling and checking a favourite all use the same fixed title, so their
        // outputs refer to the same work.
        story.addFavStory("妖刀异闻录", new APICallback() {
            @Override
            public void onSucceed(Object retObj) {
                // The add call is expected to yield a String, which is appended unchanged after
                // the tag.
                showResult((String) retObj);
            }

            private void showResult(String retObj) {
                setTestResult(tag,true);
                updateText(tag+":"+retObj);
            }

            @Override
            public void onError(int code, String msg) {
                updateText(tag+" onError:"+code+"------msg:"+msg);
                setTestResult(tag,false);
            }
        });
    }

    private void cancelFavStory(final String tag) {
        // Mirrors addFavStory, taking the same fixed argument and treating the result as a String.
        story.cancelFavStory("妖刀异闻录", new APICallback() {
            @Override
            public void onSucceed(Object retObj) {
                showResult((String) retObj);
            }

            private void showResult(String retObj) {
                setTestResult(tag,true);
                updateText(tag+":"+retObj);
            }

            @Override
            public void onError(int code, String msg) {
                updateText(tag+" onError:"+code+"------msg:"+msg);
                setTestResult(tag,false);
            }
        });
    }

    private void requestStoryIsFav(final String tag) {
        story.requestStoryIsFav("妖刀异闻录", new APICallback() {
            @Override
            public void onSucceed(Object retObj) {
                // Here the result is a StoryIsFavEntity, not a String, and a different type would
                // throw ClassCastException in this cast.
                showResult((StoryIsFavEntity) retObj);
            }

            private void showResult(StoryIsFavEntity retObj) {
                setTestResult(tag,true);
                // Output depends entirely on StoryIsFavEntity.toString, since no field is read
                // directly.
                updateText(tag+":"+retObj.toString());
            }

            @Override
            public void onError(int code, String msg) {
                updateText(tag+" onError:"+code+"------msg:"+msg);
                setTestResult(tag,false);
            }
        });
    }

    @Override
    public String getClassName() {
        // Overrides the base fragment's name for this screen; the string is a fixed display label.
        return "互动小说故事类";
    }
}
