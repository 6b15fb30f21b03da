// Replacement for AppUpdater: the download settings (the file's URL).
package com.king.app.updater;

public class UpdateConfig {
    private String url;

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
