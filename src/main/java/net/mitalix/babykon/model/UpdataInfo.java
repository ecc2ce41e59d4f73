package net.mitalix.babykon.model;

/**
 * Plain holder with no defaults. The strings stay null and fileSize stays 0 until their setters
 * run.
 */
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

    public void setFeature(String feat) {
        this.feature = feat;
    }

    public void setFileSize(int fileZ) {
        this.fileSize = fileZ;
    }

    public void setNewVerName(String newVer) {
        this.newVerName = newVer;
    }

    public void setUrl(String ur) {
        this.url = ur;
    }
}
