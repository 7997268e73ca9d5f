package com.tormeria.common.network.entity.novel;

/**
 * Public fields with no accessors or checks; all counts default to 0 when unset.
 */
public class NovelRecommendBean {
    public int id;
    public int chapterId; // 第几章ID
    public String name; // 书籍名字
    public String author; // 书籍作者
    public String coverUrl; // 书籍封面图片地址
    public String title; // 章节标题
    public String introduction; // 书籍简介
    public int currentType; // 书籍类型
    public int chapterNum;  // 章节数量
    public int exemptionNum; // 免费章节数量
    public int exemptionTime; // 免费时间(天)
}
