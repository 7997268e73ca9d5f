package com.dravavio.qiwu.bean.scene.intent;

/**
 * Interface fields are compile-time int constants that callers inline, so changing a value means
 * recompiling every user. Several names share one number: 10002 DIRECTION and STORY_SHOW_FLOWER;
 * 10003 NAVIGATION and STORY_SHARE; 10004 CLOSE_NAVIGATION and STORY_RECOMMEND; 10005
 * STORY_COLLECTION and HIDE_NAVIGATION; 10006 STORY_COLLECTION_SUCCESS and SHOW_NAVIGATION; 50003
 * HOTEL_LIST and LOOK_MORE_HOTEL. A switch cannot list two names with the same value as separate
 * cases, because Java rejects duplicate case labels, and the number alone cannot tell those pairs
 * apart. The codes fall into bands by leading digits, such as 80100 to 80119 for music and 200300
 * to 200316 for takeaway, but inside a band some numbers are left unassigned.
 */
public interface IntentType {
  /**
   * 0：一般文字话，无处理机制
   */
  int TEXT_DEFAULT = 0;

  /**
   * 1：用户输入文字prompt，无处理机制
   */
  int TEXT_USER = 1;

  /**
   * 2：航班技能
   */
  int FLIGHT = 2;

  /**
   * 3：火车车次
   */
  int TRAIN = 3;

  /**
   * 4：天气技能
   */
  int WEATHER = 4;

  /**
   * 6：确认机票预定
   */
  int CONFIRM_FLIGHT_ORDER = 6;

  /**
   * 7：确认车票预定
   */
  int CONFIRM_TRAIN_ORDER = 7;

  /**
   * 10001
   */
  int POI = 10001;

  /**
   * 10002
   */
  int DIRECTION = 10002;

  /**
   * 10003
   */
  int NAVIGATION = 10003;

  /**
   * 10004
   */
  int CLOSE_NAVIGATION = 10004;

  /**
   * 出书信息--展示鲜花
   */
  int STORY_SHOW_FLOWER = 10002;

  /**
   * 10003 出书信息--去分享
   */
  int STORY_SHARE = 10003;

  /**
   * 10004 出书信息--推荐支付的书币
   */
  int STORY_RECOMMEND = 10004;

  /**
   * 10005 出书信息--弹出金额框
   */
  int STORY_COLLECTION = 10005;

  /**
   * 10006 出书信息--出书成功
   */
  int STORY_COLLECTION_SUCCESS = 10006;

  /**
   * 10007 出书信息--出书失败
   */
  int STORY_COLLECTION_FAIL = 10007;

  /**
   * 10009 出书信息--金额支付
   */
  int STORY_PLOT_PAY = 10009;

  /**
   * 200111 出书信息--退出当前作品的创作
   */
  int STORY_EXIT_WORK = 200111;

  /**
   * 10012 出书信息--取消出书
   */
  int STORY_COLLECTION_CANCEL = 10012;

  /**
   * 90001：打车服务
   */
  int TAXI = 90001;

  /**
   * 90002：选择代金券确认
   */
  int TAXI_CONFIRM = 90002;

  /**
   * 90003：打车服务取消
   */
  int TAXI_CANCEL = 90003;

  /**
   * 110001：话费充值
   */
  int PHONE_RECHARGE = 110001;

  /**
   * 110002：话费充值取消
   */
  int PHONE_RECHARGE_CANCEL = 110002;

  /**
   * 110003：话费充值确定
   */
  int PHONE_RECHARGE_CONFIRM = 110003;

  /**
   * 110999：拨打联系人电话
   */
  int PHONE_RECHARGE_CONTACT = 110999;


  /**
   * 91000：寄快递
   */
  int EXPRESS = 91000;

  /**
   * 91001：快递确认下单
   */
  int EXPRESS_CONFIRM = 91001;

  /**
   * 91002：快递取消下单
   */
  int EXPRESS_CANCEL = 91002;

  /**
   * 查看更多机票
   */
  int LOOK_MORE_FLIGHT_TICKET = 20006;

  /**
   * 查看更多车票
   */
  int LOOK_MORE_TRAIN_TICKET = 70013;

  /**
   * 70001 用户车票取消下单
   */
  int CONFIRM_TRAIN_ORDER_CANCEL = 70001;

  /**
   * 70008 火车NLU
   */
  int TRAIN_NLU = 70008;

  /**
   * 70011 火车车票订单超时确认
   */
  int CONFIRM_TRAIN_TIMEOUT = 70011;

  /**
   * 80001 蓝牙耳机连接
   */
  int HEADSET_CONNECT = 80001;

  /**
   * 80002 蓝牙耳机查找
   */
  int HEADSET_SEARCH = 80002;

  /**
   * 80003 蓝牙耳机电池电量
   */
  int HEADSET_BATTERY_VALUE = 80003;

  /**
   * 80100 播放音乐
   */
  int MUSIC = 80100;

  /**
   * 80103 音乐上一首
   */
  int MUSIC_PREVIOUS = 80103;

  /**
   * 80105 音乐下一首
   */
  int MUSIC_NEXT = 80105;

  /**
   * 80106 AUDIO模块切换音频模式
   */
  int MUSIC_MODE_CHANGE_AUDIO = 80106;

  /**
   * 80107 UI模块切换音频模式
   */
  int MUSIC_MODE_CHANGE = 80107;

  /**
   * 80108 变更其他模式
   */
  int MUSIC_MODE_NOT = 80108;

  /**
   * 80109 指令播放
   */
  int MUSIC_PLAY = 80109;

  /**
   * 80110 暂停播放
   */
  int MUSIC_PAUSE = 80110;

  /**
   * 80111 停止播放
   */
  int MUSIC_STOP = 80111;

  /**
   * 80112 增加音量
   */
  int MUSIC_ADD_VOICE = 80112;

  /**
   * 80113 减小音量
   */
  int MUSIC_SUB_VOICE = 80113;

  /**
   * 80114 播放音乐本地
   */
  int MUSIC_PLAY_NATIVE = 80114;

  /**
   * 80115 不支持的音乐 NOT_PLAY
   */
  int MUSIC_NOT_PLAY = 80115;

  /**
   * 80117 音乐推荐，收听云知声的推荐
   */
  int MUSIC_RECOMMEND = 80117;

  /**
   * 80118 听其他人的歌
   */
  int MUSIC_CHANGE = 80118;

  /**
   * 80119 无效指令
   */
  int MUSIC_INVALID_INSTRUCT = 80119;

  /**
   * 80151联系人拨打电话确定
   */
  int CONTACT = 80151;

  /**
   * 81001 去景区
   */
  int SCENIC = 81001;

  /**
   * 81002 景区导航到确认
   */
  int SCENIC_NAVIGATION_CONFIRM = 81002;

  /**
   * 81003 景区查看退票规则
   */
  int SCENIC_EXIT_QUERY = 81003;

  /**
   * 81004 异地景区定位当前所在地
   */
  int SCENIC_QUERY_MORE = 81004;

  /**
   * 80300 音量调节
   */
  int MUSIC_VOICE_CHANGE = 80300;

  /**
   * 80301 音量设置
   */
  int MUSIC_VOICE_SETUP = 80301;

  /**
   * 100105 代驾-更换手机号
   */
  int DRIVING_PHONE_CHANGE = 100105;

  /**
   * 100102 驾车-预估费用
   */
  int DRIVING_ESTIMATE = 100102;

  /**
   * 100103 驾车-确认下单
   */
  int DRIVING_ORDER_CONFIRM = 100103;

  /**
   * 100104 驾车-取消下单
   */
  int DRIVING_CANCEL = 100104;


  /**
   * 代驾异常
   */
  int DRIVING_EXCEPTION = 100106;

  /**
   * 插播故事
   */
  int STORY_EXPERIENCE = 100091;


  /* 隐藏导航UI */
  int HIDE_NAVIGATION = 10005;
  /* 显示导航UI */
  int SHOW_NAVIGATION = 10006;
  /* 隐藏叫车UI */
  int HIDE_TAKE_TAXI = 10008;


  /* 确认酒店预订 */
  int CONFIRM_HOTEL_ORDER = 50002;

  /* 酒店 */
  int HOTEL = 50001;

  /* 电影信息 */
  int MOVIE_CONVENTIONAL_REPLY = 200032;

  /* 酒店参数列表 */
  int HOTEL_LIST = 50003;

  /* 酒店选择 */
  int HOTEL_CHOOSE = 50012;

  /* 电影-选择电影，查看影院或者排片列表 */
  int MOVIES = 200000;

  /* 电影-影院，查看对应的电影排片信息 */
  int SCREENING_TIMES = 200003;

  /* 电影- 订单成功页弹窗 */
  int MOVIE_HALL = 200004;

  /* 电影- 选座页 */
  int MOVIE_SEAT = 200005;

  /* 电影- 锁座结果页 */
  int MOVIE_LOCKS_RESULT = 200006;

  /* 电影- 联系人 */
  int MOVIE_PLAY_PHONE = 200007;

  /* 电影- 查看影院或者排片列表 */
  int MOVIE_NAVI = 200008;

  /* 电影- NUL处理 */
  int MOVIE_NUL = 200009;

  /* 新手礼包 */
  int ROOKIE = 300000;


  /* 新手交友-出书结束 */
  int STORY_JIAOYOUT = 200101;

  //外卖

  /* 外卖-用户地址列表 */
  int TAKEAWAY_ADDRESS_LIST = 200300;
  /* 外卖-店铺列表 */
  int TAKEAWAY_STORE_LIST = 200301;
  /* 外卖-商品列表 */
  int TAKEAWAY_FOOD_LIST = 200302;
  /* 外卖-订单预览 */
  int TAKEAWAY_ORDER_PREVIEW = 200303;
  /* 外卖-确认订单 */
  int TAKEAWAY_CONFIRM_ORDER = 200304;
  /* 外卖-购物车详情 */
  int TAKEAWAY_CART_INFO = 200313;
  /* 外卖-解绑用户 */
  int TAKEAWAY_UNBIND_USER = 200316;

  //查看更多酒店数据  已经被 HOTEL_LIST 替换
  int LOOK_MORE_HOTEL = 50003;

  //显示美食确认下单窗口
  int FOOD_CONFIRM_BOOK = 93001;
  //电话叫通取消下单
  int FOOD_OTHER = 93002;//电话通话成功
  int FOOD_NOT_BOOK = 93003;//电话已接通未确认下单  取消订单
  /**
   * Food codes sit in the 93000 band; 93005, 93007 and 93008 are not assigned in this interface.
   */
  int FOOD_BOOK_SUCCESS = 93004;
  int FOOD_BOOK = 93006;
  /**
   * FOOD_LOOK_MORE at 93010 follows this code directly, so 93009 and 93010 are adjacent but
   * separate intents.
   */
  int FOOD_PHONE = 93009;
  //主动查看更多美食
  int FOOD_LOOK_MORE = 93010;
}
