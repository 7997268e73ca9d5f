/*
 * Defines int codes for scene categories as interface constants, which are implicitly public
 * static final; the -1 and 1 codes match the meanings noted on Scene.scene_type. The codes are
 * neither contiguous nor sorted: values such as 14, 17, 18 and 21 are unused, and SCENE_RECHARGE
 * (19) is declared after SCENE_ERRAND (20).
 */
package com.dravavio.qiwu.bean.scene;

public interface SceneType {

  /**
   * This is the only negative code. It marks a scene that could not be classified and is distinct
   * from the zero of an unset int field.
   */
  int SCENE_OTHER = -1;                             // 未知场景

  int SCENE_DEFAULT = 1;                            // 默认场景 - 聊天
  int SCENE_FLIGHT = 2;                             // 航班场景
  int SCENE_TRAIN = 3;                              // 火车票场景
  int SCENE_NAVI = 4;                               // 导航场景
  int SCENE_TAXI = 5;                               // 打车场景
  int SCENE_DRIVING = 6;                            // 代驾场景
  int SCENE_HOTEL = 7;                              // 酒店场景
  int SCENE_SCENIC = 8;                             // 景区场景

  int SCENE_FOOD = 9;                               // 美食场景
  int SCENE_WEATHER = 10;                           // 天气场景
  int SCENE_NEWS = 11;                              // 新闻场景
  int SCENE_HOROSCOPE = 12;                         // 星座场景
  int SCENE_MUSIC = 13;                             // 音乐场景
  int SCENE_XIAOWU_STORY = 15;                      // 小悟故事场景
  int SCENE_CALL = 16;                              // 打开电话场景
  int SCENE_ERRAND = 20;                            // 帮我办场景
  int SCENE_RECHARGE = 19;                          // 充值场景
  int SCENE_TAKEAWAY = 22;                          // 外卖场景
  int SCENE_SMART_HOME = 23;                        // 智能家居
  int SCENE_MOVIE = 25;                             // 电影场景
  int SCENE_OIL = 26;                               // 加油场景
  int SCENE_SHOPPING = 27;                          // 购物场景
  int SCENE_SKILL_CHAT = 28;                        // 闲聊技能场景
  int SCENE_AUDIO = 29;                             // 有声故事场景
  /**
   * Codes jump from 29 to 40 here, then skip 42 and 43 before SCENE_RADIO. New codes must avoid
   * every value already taken, since nothing checks for duplicates.
   */
  int SCENE_AIR_CONDITION = 40;                     // 空调
  int SCENE_AIR_PURIFIER = 41;                     // 空气净化器


  int SCENE_RADIO = 44;                             // 电台
  int SCENE_CROSSTALK = 45;                         // 相声
  int SCENE_MAP_CHOOSE = 46;                        // 地图选择
  int SCENE_MAP = 47;                               // 地图
  int SCENE_CONTROL = 48;                           // 车控
}
