package com.tormeria.commponent.module.chatGpt

/**
 * Reordering these entries changes every ordinal, so anything keyed on ordinal or order would
 * shift.
 */
enum class ChatGptClassify {

    CLASSIFY_QUESTION, //聊天

    CLASSIFY_HEALTH, //健康
    CLASSIFY_SPORT, //运动
    CLASSIFY_DIET, //饮食

    CLASSIFY_VIDEO_SCRIPT,//视频脚本
    CLASSIFY_RED_BOOK, //小红书
    CLASSIFY_REPORTS,//报告撰写
    CLASSIFY_COMMERCE,//商务办公写作
    CLASSIFY_TITLE, //标题优化与生成器
    CLASSIFY_TRAVEL, //旅游写作


    CLASSIFY_TIKTOK_SCRIPT, //Tiktok外国人短视频脚本
    CLASSIFY_INSTAGRAM, //instagram 生成话术案例与话题标签
    CLASSIFY_FACEBOOK_WORDS, //Facebook 生成话术
    CLASSIFY_TRANSLATE, //翻译
}
