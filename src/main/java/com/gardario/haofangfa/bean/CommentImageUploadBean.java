/*
 * Holds one comment image value as a String alongside whatever BaseBean carries.
 */
package com.gardario.haofangfa.bean;

public class CommentImageUploadBean extends BaseBean {

    private String commentImage;

    public String getCommentImage() {
        return commentImage;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }
}
