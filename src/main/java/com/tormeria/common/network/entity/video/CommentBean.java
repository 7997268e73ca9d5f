/*
 * Models one page of comments from a paged response: paging counters and totals, plus a records
 * list of CommentItem. Each CommentItem holds its own CommentBean of replies, so a thread is a
 * tree of pages. Items also carry UI state: the like status, how many replies are shown, and the
 * expand flags. ReportItem pairs a report reason with its result.
 */
package com.tormeria.common.network.entity.video;

import java.util.ArrayList;
import java.util.List;

public class CommentBean {
    public int pages = 0;
    public int size = 0;
    public int current = 0;
    public boolean searchCount;
    public int maxLimit;
    public int countId;
    public boolean optimizeCountSql;

    /**
     * Starts as an empty list, so a new page can be looped over with no null check.
     */
    public List<CommentItem> records = new ArrayList<>();
    public List orders;
    public boolean hitCount;
    public int total;

    public static final class ReportItem {
        public String reason;
        public boolean accusationResult;
    }

    public static class CommentItem {
        public int id;
        public long userId;
        public int itemId;
        public int itemType;
        public String userName;
        public String userAvatar;
        public int topCommentId;
        public int subCommentCount;
        public int parentCommentId;
        public int levelId;
        public String content;
        public String parentUserName;
        public String parentUserAvatar;
        public int status;
        public String statusInfo;
        public int likeCount;
        public int likeStatus; //用户是否已点赞 1:是 0:否
        public String createTime;
        /**
         * Each item builds an empty child page at once. Because that child's records list is
         * empty, the nesting stops one level down until reply data is assigned.
         */
        public CommentBean children = new CommentBean();
        public int secondaryShowCount = 0;
        public boolean isShowMore = false;
        public boolean isAttachExpand = false;//默认不展开

        public boolean isMore() {
            return isShowMore;
        }

        public boolean isLike() {
            // Only the value 1 counts as liked. A likeStatus of 0 or any other value reads as not
            // liked.
            return this.likeStatus == 1;
        }

        /**
         * Toggles the stored status: 1 becomes 0, and any other value becomes 1, so 0 gives 1 and
         * 2 also gives 1.
         */
        public void setLike() {
            // 1:是 0:否
            this.likeStatus = this.likeStatus == 1 ? 0 : 1;
        }
    }
}
