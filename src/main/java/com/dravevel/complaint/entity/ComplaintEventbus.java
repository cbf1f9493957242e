/*
 * Event object carrying two flags. refresh is always set by the constructor; refreshTime only
 * through its setter.
 */
package com.dravevel.complaint.entity;

/** EventBus event: refresh the complaint lists (refreshTime = periodic timer tick). */
public class ComplaintEventbus {
    private boolean refresh;
    /**
     * Boxed, so isRefreshTime returns null until set, and unboxing that null throws.
     */
    private Boolean refreshTime;

    public ComplaintEventbus(boolean refresh) { this.refresh = refresh; }

    public boolean isRefresh() { return refresh; }
    public void setRefresh(boolean refresh) { this.refresh = refresh; }
    public Boolean isRefreshTime() { return refreshTime; }
    public void setRefreshTime(boolean refreshTime) { this.refreshTime = refreshTime; }
}
