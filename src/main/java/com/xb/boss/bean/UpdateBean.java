/*
 * Holds the server's answer to an update check.
 */
package com.xb.boss.bean;

/**
 * App update offer; type 0 means the running version is the latest.
 */
public class UpdateBean {
    int type;
    /**
     * UpdateDialog shows it with a "v" in front.
     */
    String version;
    String content;
    /**
     * UpdateDialog opens this with ACTION_VIEW.
     */
    String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
