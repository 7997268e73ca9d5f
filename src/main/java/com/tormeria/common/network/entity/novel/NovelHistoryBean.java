/*
 * Plain public-field holder for a novel and the reader's place in it: chapter id, index, percent
 * progress and chapter count.
 */
package com.tormeria.common.network.entity.novel;

public class NovelHistoryBean {
    public int id;
    public String name;
    public String author;
    public String coverUrl; // 书籍封面图片地址
    public String title;
    public int chapterId;
    public int chapterIndex;
    public float progress; //百分比
    public String introduction;
    public int chapterCount;
}
