/*
 * Carries one comment holding a reply text and the replying user's name, both read-only. Its
 * nested CommentBean is a separate type from the top-level CommentBean class.
 */
package com.gardario.haofangfa.bean;

public class ComentReplayBean extends BaseBean {

    private CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    public static class CommentBean {

        private String reply;
        private String replyUserName;

        public String getReply() {
            return reply;
        }

        public String getReplyUserName() {
            return replyUserName;
        }
    }
}
