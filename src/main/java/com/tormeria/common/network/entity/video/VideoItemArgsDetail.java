package com.tormeria.common.network.entity.video;

/**
 * Counters for one video. All of them are 0 until set.
 */
public class VideoItemArgsDetail {
    public int likeCount;// 点赞数
    public int commentsNumber;// 评论总数
    public int userIsLike;//标识用户是否点赞、收藏专辑，0/未点赞，1/点赞完成
    public int favoriteCount;//收藏数
    public int shareNum; //分享数
    public int categoryId;//分类id

}
