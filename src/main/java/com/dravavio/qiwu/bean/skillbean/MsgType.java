/*
 * Defines int constants used as message type codes, grouped by feature with comments, such as
 * flight, train, music, story, taxi, movie and hotel. The class has only static final fields.
 * These are compile-time constants, so their values are copied into calling classes when those
 * compile. Changing a value here requires recompiling every user.
 */
package com.dravavio.qiwu.bean.skillbean;

public class MsgType {
    public static final int TEXT_USER = 1;//用户输入
    /**
     * TEXT_DEFAULT is 0, the same as an int field that was never set, so an unset message type
     * reads as TEXT_DEFAULT. MsgBaseExpand.setDefaultType uses this value.
     */
    public static final int TEXT_DEFAULT = 0;//普通文本
        /**
         * POI through SHOW_NAVIGATION take 10001 to 10006. The values 10002 to 10006 are also used
         * by STORY_SHOW_FLOWER, STORY_SHARE, STORY_RECOMMEND, STORY_COLLECTION and
         * STORY_COLLECTION_SUCCESS. One switch therefore cannot list both members of such a pair
         * as cases, and the number alone does not say which was meant.
         */
        public static final int POI = 10001;
        public static final int DIRECTION = 10002;
        public static final int NAVIGATION = 10003;
        public static final int CLOSE_NAVIGATION = 10004;
        public static final int HIDE_NAVIGATION = 10005;
        public static final int SHOW_NAVIGATION = 10006;
    /* 飞机票 */
    public static final int FLIGHT = 2;
    /**
     * A feature's codes are not always in one range: flight uses 2, 6 and 20006, and train uses 3,
     * 7 and 70013. A feature therefore cannot be detected by range checks and must be matched by
     * exact value.
     */
    public static final int CONFIRM_FLIGHT_ORDER = 6;//确认订单
    public static final int LOOK_MORE_FLIGHT_TICKET = 20006;//查看更多机票
    /* 火车票 */
    public static final int TRAIN = 3;
    public static final int CONFIRM_TRAIN_ORDER = 7;//确认订单
    public static final int LOOK_MORE_TRAIN_TICKET = 70013;//查看更多车票
    /* 天气 */
    public static final int WEATHER = 4;
    /* 点些外卖 */
    public static final int FOOD_BOOK_SEAT = 93001;
    public static final int FOOD_OTHER = 93002;
    public static final int FOOD_NOT_BOOK = 93003;
    public static final int FOOD_BOOK_SUCCESS = 93004;
    public static final int FOOD_BOOK = 93006;
    public static final int FOOD_PHONE = 93009;
    public static final int FOOD_LOOK_MORE = 93010;
    /* 故事 */
    public static final int STORY_COLLECTION_SUCCESS = 10006;
    public static final int STORY_COLLECTION_FAIL = 10007;
    public static final int STORY_COLLECTION = 10005;
    public static final int STORY_SHOW_FLOWER = 10002;
    public static final int STORY_SHARE = 10003;
    public static final int STORY_RECOMMEND = 10004;
    public static final int STORY_PLOT_PAY = 10009;
    public static final int STORY_COLLECTION_CANCEL = 10012;
    /* 故事体验版 */
    public static final int STORY_EXPERIENCE = 100091;
    /* 音乐 */
    public static final int MUSIC = 80100;
    public static final int MUSIC_CHANGE_VERSION = 80106;
    public static final int MUSIC_PREVIOUS = 80103;
    public static final int MUSIC_NEXT = 80105;

    public static final int MUSIC_MODE_CHANGE = 80107;
    public static final int MUSIC_MODE_NOT = 80108;// 当前已经是该模式
    public static final int MUSIC_PLAY = 80109;
    public static final int MUSIC_PAUSE = 80110;
    public static final int MUSIC_STOP = 80111;
    public static final int MUSIC_ADD_VOICE = 80112;
    public static final int MUSIC_DEC_VOICE = 80113;
    public static final int MUSIC_PLAY_NATIVE = 80114;//获取本地音乐
    public static final int MUSIC_NOT_PLAY = 80115;//当前没有播放音乐
    public static final int MUSIC_RECOMMEND = 80117; //没合适的匹配，推荐到百灵直播音乐频道
    public static final int MUSIC_CHANGE = 80118;//没合适的匹配，推荐换一首
    public static final int MUSIC_INVALID_INSTRUCT = 80119;//无效指令，建议用本地播放
    public static final int MUSIC_NO_LISTEN = 80120;//试听环节结束
    public static final int MUSIC_BUY_INTENT = 80121;//意图是购买，需要跳转到订单确认页
    public static final int MUSIC_CONFIRM_BUY = 80122;//确认购买订单，支付成功
    public static final int MUSIC_CANCEL_BUY = 80123;//取消购买
    public static final int MUSIC_NO_ACCESS = 80124;//该机器人暂时没有播放该音乐权限
    /* 耳机 */
    public static final int HEADSET_CONNECT = 80001;
    public static final int HEADSET_SEARCH = 80002;
    public static final int HEADSET_BATTERY_VALUE = 80003;
    /* 星座运势 */
    public static final int HOROSCOPE = 130999;
    /**
     * HOROSCOPE_LEAVE_ALONE_CONFIRM and HOROSCOPE_LEAVE_ALONE carry the same comment but distinct
     * values, 130001 and 130004. The same holds for the LOVERS_DISC and FORTUNE pairs, so callers
     * must pick by name, not by comment.
     */
    public static final int HOROSCOPE_LEAVE_ALONE_CONFIRM = 130001;//单身继续
    public static final int HOROSCOPE_LOVERS_DISC_CONFIRM = 130002;//恋情推动
    public static final int HOROSCOPE_FORTUNE_CONFIRM = 130003;//天天运势
    public static final int HOROSCOPE_LEAVE_ALONE = 130004;//单身继续
    public static final int HOROSCOPE_LOVERS_DISC = 130005;//恋情推动
    public static final int HOROSCOPE_FORTUNE = 130006;//天天运势
    /* 出租车 */
    public static final int TAXI = 90001;
    /**
     * TAXI_HIDE is 10008, among the story-range numbers rather than beside the other taxi codes at
     * 90001 to 90003. Add a new code only after checking that its value is unused across the whole
     * class.
     */
    public static final int TAXI_HIDE = 10008;
    public static final int TAXI_CONFIRM = 90002;
    public static final int TAXI_CANCEL = 90003;
    /* 快递 */
    public static final int EXPRESS = 91000;
    public static final int EXPRESS_CONFIRM = 91001;
    /*景点 */
    public static final int SCENIC = 81001;
    public static final int SCENIC_NAVIGATION_CONFIRM = 81002;
    public static final int SCENIC_EXIT_QUERY = 81003;
    public static final int SCENIC_QUERY_MORE = 81004;
    /* 电影 */
    public static final int MOVIES = 200000;
    public static final int CINEMAS = 200001;
    public static final int SCREENING_TIMES = 200003;
    public static final int MOVIE_HALL = 200004;
    public static final int MOVIE_SEAT = 200005;
    public static final int CALL = 100001;//呼叫
    /* 取消呼叫 */
    public static final int CALL_CANCEL = 100002;//取消呼叫
    /* 问询状态 */
    public static final int CALL_QUERY = 100003;//问询状态
    /* 确认呼叫 */
    public static final int CALL_CONFIRM = 100004;//确认呼叫
    /* 退出工作模式 */
    public static final int STORY_EXIT_WORK = 200111;//退出工作模式
    /* 角色切换 */
    public static final int STORY_JIAOYOUT = 200101;//角色切换
    public static final int MUSIC_VOICE_CHANGE = 80300;
    public static final int MUSIC_VOICE_SETUP = 80301;//人声调节
    /* 通讯录 */
    public static final int CONTACT = 80151;//通讯录
    /*充话费*/
    public static final int PHONE_RECHARGE = 110001;
    public static final int PHONE_RECHARGE_CANCEL = 110002;
    public static final int PHONE_RECHARGE_CONFIRM = 110003;
    /**
     * PHONE_RECHARGE_CONTACT is 110999 and HOROSCOPE is 130999, set apart from the sequential
     * codes of their groups.
     */
    public static final int PHONE_RECHARGE_CONTACT = 110999;
    /*酒店*/
    public static final int HOTEL = 50001;
    public static final int CONFIRM_HOTEL_ORDER = 50002;
    public static final int LOOK_MORE_HOTEL = 50003;//查看更多酒店

}
