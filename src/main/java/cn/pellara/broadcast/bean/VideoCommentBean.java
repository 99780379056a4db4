/*
 * Mutable data for a video's comment section. A page holds a list of comments and a total count,
 * and each comment can hold a further page of its own replies through the same outer type, so the
 * structure is recursive. Readers walk content for the rows and, for each row, replyCommentList
 * for the nested replies, checking it for null first.
 */
package cn.pellara.broadcast.bean;

import java.util.List;

/**
 * One page of comments; totalElements counts every top-level comment of the video. The same shape
 * holds the replies of a comment.
 */
public class VideoCommentBean {

    private List<ContentBean> content;
    /**
     * A count that does not depend on content's size; e.g. a first page of 10 rows may carry 57
     * here.
     */
    private int totalElements;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * One comment. likeNum is a String holding an integer; liked is the current user's like.
     * replyCommentList is null when the comment has no replies.
     */
    public static class ContentBean {
        private String commentId;
        private String userName;
        private String headImg;
        private String content;
        private String commentDate;
        /**
         * Kept as text: to change it after a like, parse it as an integer, adjust it, and store
         * the result back as a String.
         */
        private String likeNum;
        private boolean liked;
        /**
         * Same type as the outer page, so the replies carry their own content list and their own
         * totalElements.
         */
        private VideoCommentBean replyCommentList;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public void setCommentDate(String commentDate) {
            this.commentDate = commentDate;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public VideoCommentBean getReplyCommentList() {
            return replyCommentList;
        }

        public void setReplyCommentList(VideoCommentBean replyCommentList) {
            this.replyCommentList = replyCommentList;
        }
    }
}
