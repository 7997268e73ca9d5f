/*
 * Turns simulated button presses into fixed text commands and starts a session with each one
 * through beginSessionWithNLU on the SessionManager singleton. The methods keep no state and
 * return nothing.
 */
package com.renberia.xiaowustorysdk.utils;

import com.dravavio.qiwusession.SessionManager;

/*****************************************************************************************
 *
 **说明：
 * 模拟用户的按钮点击，生成相应的文本命令，并以文本的形式发给服务端。
 *
 *****************************************************************************************/
public class ChatActionUtils {

    /**
     *  推荐作品给我
     * */
    public static void recommendStory(){
        SessionManager.getInstance().beginSessionWithNLU("推荐作品给我");
    }

    /**
     *  开始加载下一页
     * */
    public static void nextRecommendStory(){
        SessionManager.getInstance().beginSessionWithNLU("开始加载下一页");
    }

    /**
     *  打开作品
     * */

    public static void enterStory(String storyName){
        // enterStory and StartStory send the same text, 打开 followed by the name.
        SessionManager.getInstance().beginSessionWithNLU("打开"+storyName);
    }

    /**
     *  我要上报问题
     * */
    public static void reportTheProblem(){
        SessionManager.getInstance().beginSessionWithNLU("我要上报问题");
    }

    /**
     *  空行呀
     * */
    public static void chatCountDown(){
        SessionManager.getInstance().beginSessionWithNLU("空行呀");
    }

    /**
     *  收藏作品
     * */
    public static void favourite(String storyName){
        // The name is appended with no separator. For example, storyName X sends 收藏作品X, and a null
        // name sends the word null after the prefix.
        SessionManager.getInstance().beginSessionWithNLU("收藏作品"+storyName);
    }

    /**
     *  取消收藏作品
     * */
    public static void clearFavourite(String storyName){
        SessionManager.getInstance().beginSessionWithNLU("取消收藏作品"+storyName);
    }

    /**
     *  重新开始
     * */
    public static void reStartStory(){
        SessionManager.getInstance().beginSessionWithNLU("重新开始");

    }

    /**
     *  打开作品
     * */
    public static void StartStory(String storyName){
        SessionManager.getInstance().beginSessionWithNLU("打开"+storyName);

    }

    /**
     *  退出作品
     * */
    public static void BackStory(){
        SessionManager.getInstance().beginSessionWithNLU("退出作品");
    }
}
