/*
 * A mutable event bundling a page count, a retry count, a loading flag and a selected index. The
 * empty constructor leaves every field at 0 or false, and the int constructor sets only pageCount.
 * The other fields are filled through setters.
 */
package com.gardario.haofangfa.event;

public class StateEvent {

    private int pageCount;
    private int retryCount;
    private boolean loading;
    private int selectedIndex;

    public StateEvent() {
    }

    public StateEvent(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
