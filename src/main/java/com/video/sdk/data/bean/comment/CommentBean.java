/*
 * Maps one comment-thread JSON object onto nested plain classes that Moshi fills by reflection, so
 * each @Json name must match its JSON key exactly while the Java field name is free. The top-level
 * text sits three levels down, at snippet.topLevelComment.snippet, and replies sit at
 * replies.comments[].snippet, with both leaf classes reading the same five keys. Getters and
 * setters only pass values through, except getCommentTime, which trims the stored string on every
 * read.
 */
package com.video.sdk.data.bean.comment;

import com.squareup.moshi.Json;

import java.util.List;

public class CommentBean {

    /**
     * The key "snippet" is used at two depths: here it maps to CommentSnippet, and inside
     * TopLevelComment it maps to Snippet, so moving a field between levels changes which JSON
     * object it reads.
     */
    @Json(name = "snippet")
    CommentSnippet commentSnippet;
    /**
     * Stays null when the JSON object has no "replies" key, so callers must check it before
     * calling getReplyComments.
     */
    @Json(name = "replies")
    ReplyBean replyBean;

    public CommentSnippet getCommentSnippet() {
        return commentSnippet;
    }

    public void setCommentSnippet(CommentSnippet commentSnippet) {
        this.commentSnippet = commentSnippet;
    }

    public ReplyBean getReplyBean() {
        return replyBean;
    }

    public void setReplyBean(ReplyBean replyBean) {
        this.replyBean = replyBean;
    }

    public static class CommentSnippet {
        @Json(name = "videoId")
        String videoId;
        @Json(name = "topLevelComment")
        TopLevelComment topLevelComment;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public TopLevelComment getTopLevelComment() {
            return topLevelComment;
        }

        public void setTopLevelComment(TopLevelComment topLevelComment) {
            this.topLevelComment = topLevelComment;
        }

        public static class TopLevelComment {
            @Json(name = "snippet")
            Snippet snippet;

            public Snippet getSnippet() {
                return snippet;
            }

            public void setSnippet(Snippet snippet) {
                this.snippet = snippet;
            }

            public static class Snippet {
                @Json(name = "authorDisplayName")
                String commentName;
                @Json(name = "authorProfileImageUrl")
                String commentHeaderIcon;
                @Json(name = "textDisplay")
                String commentText;
                /**
                 * An int rather than Integer, so a missing likeCount reads as 0 and can't be told
                 * apart from a real zero; a JSON null for this key makes Moshi throw instead.
                 */
                @Json(name = "likeCount")
                int comment_like_count;
                @Json(name = "publishedAt")
                String commentTime;

                public String getCommentName() {
                    return commentName;
                }

                public void setCommentName(String commentName) {
                    this.commentName = commentName;
                }

                public String getCommentHeaderIcon() {
                    return commentHeaderIcon;
                }

                public void setCommentHeaderIcon(String commentHeaderIcon) {
                    this.commentHeaderIcon = commentHeaderIcon;
                }

                public String getCommentText() {
                    return commentText;
                }

                public void setCommentText(String commentText) {
                    this.commentText = commentText;
                }

                public int getComment_like_count() {
                    return comment_like_count;
                }

                public void setComment_like_count(int comment_like_count) {
                    this.comment_like_count = comment_like_count;
                }

                /**
                 * For a stored "abcZ" this returns "abc". A null stored value throws
                 * NullPointerException, and an empty string throws StringIndexOutOfBoundsException
                 * because the end index becomes -1. setCommentTime stores the untrimmed form, and
                 * each call builds a new substring.
                 */
                public String getCommentTime() {
                    // drops the last character of the timestamp
                    return commentTime.substring(0, commentTime.length() - 1);
                }

                public void setCommentTime(String commentTime) {
                    this.commentTime = commentTime;
                }
            }
        }
    }

    /**
     * Holds only the reply list. Its element types ReplyComment and ReplySnippet are
     * package-private, so code outside this package can get the list but cannot name the type of
     * its elements.
     */
    public static class ReplyBean {
        @Json(name = "comments")
        List<ReplyComment> replyComments;

        public List<ReplyComment> getReplyComments() {
            return replyComments;
        }

        public void setReplyComments(List<ReplyComment> replyComments) {
            this.replyComments = replyComments;
        }

        static class ReplyComment {
            @Json(name = "snippet")
            ReplySnippet replySnippet;

            public ReplySnippet getReplySnippet() {
                return replySnippet;
            }

            public void setReplySnippet(ReplySnippet replySnippet) {
                this.replySnippet = replySnippet;
            }

            /**
             * Reads the same keys as Snippet, but getReplyTime returns publishedAt unchanged
             * instead of trimming its last character.
             */
            static class ReplySnippet {
                @Json(name = "authorDisplayName")
                String replyName;
                @Json(name = "authorProfileImageUrl")
                String replyHeaderIcon;
                @Json(name = "textDisplay")
                String replyText;
                /**
                 * Like the top-level count, this is 0 when the key is absent.
                 */
                @Json(name = "likeCount")
                int reply_like_count;
                @Json(name = "publishedAt")
                String replyTime;

                public String getReplyName() {
                    return replyName;
                }

                public void setReplyName(String replyName) {
                    this.replyName = replyName;
                }

                public String getReplyHeaderIcon() {
                    return replyHeaderIcon;
                }

                public void setReplyHeaderIcon(String replyHeaderIcon) {
                    this.replyHeaderIcon = replyHeaderIcon;
                }

                public String getReplyText() {
                    return replyText;
                }

                public void setReplyText(String replyText) {
                    this.replyText = replyText;
                }

                public int getReply_like_count() {
                    return reply_like_count;
                }

                public void setReply_like_count(int reply_like_count) {
                    this.reply_like_count = reply_like_count;
                }

                public String getReplyTime() {
                    return replyTime;
                }

                public void setReplyTime(String replyTime) {
                    this.replyTime = replyTime;
                }
            }
        }
    }

}
