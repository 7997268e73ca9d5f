/*
 * Groups a user's points tasks into four lists of IntegralTask, matching the four arrays of the
 * sample payload below. The lists can arrive whole through the setters or be built one item at a
 * time with the add methods, which create an ArrayList on first use. The getters do no such
 * initialisation, so a list that was neither set nor added to comes back as null.
 */
package com.tormeria.common.network.entity.other;

import com.tormeria.common.storage.model.IntegralTask;

import java.util.ArrayList;
import java.util.List;

public class IntegralListModel {
    /**
     * {"userId":12,
     * "newUserTaskList":[{"content":"设置id、头像、昵称（每项+50）","typeId":0,"title":"完善信息","taskCode":0,"requirement":"可多次","id":3},
     * {"content":"设置步数目标","typeId":0,"title":"设置步数目标","taskCode":0,"requirement":"首次","id":5},{"content":"设置睡眠目标","typeId":0,"title":"设置睡眠目标","taskCode":0,"requirement":"首次","id":6},
     * {"content":"设置卡路里目标","typeId":0,"title":"设置卡路里目标","taskCode":0,"requirement":"首次","id":7},
     * {"content":"跑步运动记录","typeId":0,"title":"跑步运动记录","taskCode":0,"requirement":"首次","id":8},
     * {"content":"发布动态","typeId":0,"title":"发布动态","taskCode":0,"requirement":"首次","id":11},{"content":"点赞","typeId":0,"title":"点赞","taskCode":0,"requirement":"首次 +200","id":12},{"content":"评论","typeId":0,"title":"评论","taskCode":0,"requirement":"首次","id":13},{"content":"转发","typeId":0,"title":"转发","taskCode":0,"requirement":"首次 ","id":14},{"content":"进入运动模式运动（包含：跑步、户外跑步、骑车、户外骑车、健身、游泳、徒步、登山、羽毛球）绑定设备","typeId":0,"title":"运动模式","taskCode":0,"requirement":"首次","id":15},{"content":"进入睡眠列表，查看睡眠详情","typeId":0,"title":"睡眠列表","taskCode":0,"requirement":"首次","id":16},{"content":"进入卡路里列表，查看卡路里详情","typeId":0,"title":"卡路里列表","taskCode":0,"requirement":"首次","id":17},{"content":"进入血氧列表，查看血氧详情","typeId":0,"title":"血氧列表","taskCode":0,"requirement":"首次","id":18},{"content":"进入心率列表，查看心率详情","typeId":0,"title":"心率列表","taskCode":0,"requirement":"首次","id":19},{"content":"进入血压列表，查看血压详情","typeId":0,"title":"血压列表","taskCode":0,"requirement":"首次","id":20},{"content":"在小说详情页阅读超过10分钟","typeId":0,"title":"阅读小说","taskCode":0,"requirement":"首次","id":22}],
     * "otherTaskList":[{"content":"每完成10步，积分+1","typeId":0,"title":"完成步数","taskCode":0,"requirement":"可多次","id":21},{"content":"评分3星级以上","typeId":0,"title":"评分3星级以上","taskCode":0,"requirement":"可多次","id":23},{"content":"邀请用户","typeId":0,"title":"邀请用户","taskCode":0,"requirement":"可多次 +500","id":31},{"content":"每次绑定设备+100积分","typeId":0,"title":"绑定设备","taskCode":0,"requirement":"可多次","id":32},{"content":"关注100人，仅关注一个用户我们最多给你增加20奖励","typeId":0,"title":"关注用户","taskCode":0,"requirement":"可多次","id":33}],
     * "sginTaskList":[{"content":"签到+5  连续签到7天或14天分别获得50、100奖励","typeId":0,"title":"签到","taskCode":0,"requirement":"可多次  +5","id":2}],
     * "everyDayTaskList":[{"content":"跑步运动实时记录","typeId":0,"title":"跑步运动实时记录","taskCode":0,"requirement":"每次  +20","id":1},{"content":"登录手机号","typeId":0,"title":"登录手机号","taskCode":0,"requirement":"每次  +10","id":4},{"content":"步数、卡路里、睡眠详情，查看列表中折线图","typeId":0,"title":"查看图表","taskCode":0,"requirement":"每次  +10","id":9},{"content":"问答、帖子、视频首页右滑+15分","typeId":0,"title":"首页右滑","taskCode":0,"requirement":"每次  +15","id":10},{"content":"图文视频浏览时间大于5。分别+2，5，10，20，每个阶梯奖励加倍 阶梯不可重复领取","typeId":0,"title":"图文视频浏览时间","taskCode":0,"requirement":"每天上限300","id":24},{"content":"我的页面、首页 点击个人头像/昵称/时间+10分","typeId":0,"title":"点击头像昵称时间","taskCode":0,"requirement":"每天上限50","id":25},{"content":"主页点击三个卡片（步数、卡路里、睡眠）各+10分，(查看天，周，月数据)","typeId":0,"title":"主页点击卡片","taskCode":0,"requirement":"每天上限30","id":26},{"content":"苹果 通知栏点击,到应用，积分+30","typeId":0,"title":"点击通知栏到应用","taskCode":0,"requirement":"每天上限30","id":27},{"content":"苹果 通知栏点击后第一次打开APP，不能通过手机设置到APP","typeId":0,"title":"打开APP","taskCode":0,"requirement":"每天上限30","id":28},{"content":"安卓 监听静默推送参数，静默后台播放序列帧（仅一帧），激活系统（提升留存）","typeId":0,"title":"激活系统","taskCode":0,"requirement":"每天上限30","id":29},{"content":"苹果 通知页面，直接打开APP，积分+30。冷启动后，提示稍后设置通知手机的消息是事件太多 打开该页面快捷，同时开启提升通知打开率（目前通知打开率不高）","typeId":0,"title":"手机推送","taskCode":0,"requirement":"每天上限30","id":30}]}
     */
    private int userId;
    /**
     * Field names mirror the keys of the sample payload, including the spelling sginTaskList; a
     * name-based JSON mapping stops filling a field once its name no longer matches its key.
     */
    private List<IntegralTask> newUserTaskList;
    private List<IntegralTask> otherTaskList;
    private List<IntegralTask> sginTaskList;
    private List<IntegralTask> everyDayTaskList;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored reference, which is null until it is set or added to, so callers must
     * check for null before iterating.
     */
    public List<IntegralTask> getEveryDayTaskList() {
        return everyDayTaskList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later addEveryDayTaskList calls append into
     * that same list; passing null makes the next add start a new ArrayList.
     */
    public void setEveryDayTaskList(List<IntegralTask> everyDayTaskList) {
        this.everyDayTaskList = everyDayTaskList;
    }

    /**
     * Follows the same null rule as the other getters: only setNewUserTaskList or
     * addNewUserTaskList gives it a list.
     */
    public List<IntegralTask> getNewUserTaskList() {
        return newUserTaskList;
    }

    public void setNewUserTaskList(List<IntegralTask> newUserTaskList) {
        this.newUserTaskList = newUserTaskList;
    }

    public List<IntegralTask> getOtherTaskList() {
        return otherTaskList;
    }

    /**
     * As with the other setters, if an unmodifiable list is passed here, addOtherTaskList will
     * throw UnsupportedOperationException.
     */
    public void setOtherTaskList(List<IntegralTask> otherTaskList) {
        this.otherTaskList = otherTaskList;
    }

    public List<IntegralTask> getSginTaskList() {
        return sginTaskList;
    }

    public void setSginTaskList(List<IntegralTask> sginTaskList) {
        this.sginTaskList = sginTaskList;
    }

    /**
     * Creates the list on the first call and then appends; duplicates and null items are accepted,
     * since ArrayList allows both.
     */
    public void addNewUserTaskList(IntegralTask item){
        if(newUserTaskList==null){
            newUserTaskList = new ArrayList<>();
        }
        newUserTaskList.add(item);
    }

    /**
     * Uses the same lazy creation as addNewUserTaskList, for the everyday group; call order
     * becomes list order.
     */
    public void addEveryDayTaskList(IntegralTask item){
        if(everyDayTaskList==null){
            everyDayTaskList = new ArrayList<>();
        }
        everyDayTaskList.add(item);
    }

    /**
     * Uses the same lazy creation and append, for the other-task group.
     */
    public void addOtherTaskList(IntegralTask item){
        if(otherTaskList==null){
            otherTaskList = new ArrayList<>();
        }
        otherTaskList.add(item);
    }

    /**
     * Uses the same lazy creation and append, for the sign-in group held in sginTaskList.
     */
    public void addSginTaskList(IntegralTask item){
        if(sginTaskList==null){
            sginTaskList = new ArrayList<>();
        }
        sginTaskList.add(item);
    }

}
