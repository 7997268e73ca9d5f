/*
 * Plain data holder for one record of a user's story reading, with a getter and a setter for each
 * field and a toString that prints all five; nothing is validated or computed.
 */
package com.dravavio.qiwu.bean.skillbean;

public class UserReadStoryEntity {

    private String aipioneerUsername;
    private String workName;
    private String authorName;
    private String image;
    /**
     * This is a long, so it reads 0 until set and cannot then be told from a real 0.
     */
    private long gmtModified;

    public void setAipioneerUsername(String aipioneerUsername) {
        this.aipioneerUsername = aipioneerUsername;
    }

    public String getAipioneerUsername() {
        return aipioneerUsername;
    }


    public void setWorkName(String workName) {
        this.workName = workName;
    }
    public String getWorkName() {
        return workName;
    }


    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }
    public String getAuthorName() {
        return authorName;
    }


    public void setImage(String image) {
        this.image = image;
    }
    public String getImage() {
        return image;
    }


    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }
    public long getGmtModified() {
        return gmtModified;
    }

    /**
     * Null strings print as 'null' inside the quotes, so the output cannot separate a null field
     * from the text null.
     */
    @Override
    public String toString() {
        return "UserReadStoryEntity{" +
                "aipioneerUsername='" + aipioneerUsername + '\'' +
                ", workName='" + workName + '\'' +
                ", authorName='" + authorName + '\'' +
                ", image='" + image + '\'' +
                ", gmtModified=" + gmtModified +
                '}';
    }
}
