/*
 * Mutable holder for four values: a feature text, an int file size, a new version name and a url.
 * Each has a getter and a setter and none is checked, so unset strings stay null and fileSize
 * stays 0.
 */
package net.mitalix.babykon.model;

public class UpdataInfo {
    private String feature;
    private int fileSize;
    private String newVerName;
    private String url;

    public String getFeature() {
        return this.feature;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public String getNewVerName() {
        return this.newVerName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setNewVerName(String newVerName) {
        this.newVerName = newVerName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
