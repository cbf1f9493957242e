/*
 * Carries the single download URL that AppUpdater.start reads; it is null until setUrl is called.
 */
package com.dravevel.update;

/** What AppUpdater downloads. */
public class UpdateConfig {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
