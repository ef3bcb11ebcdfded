/*
 * Holds download progress as sizes and a percent. The sizes can be set but not read back; only
 * percent has a getter.
 */
package com.calvolor.merchant.utils.download;

/**
 * Download progress passed to DownloadListener.onProgress. percent is 0..100.
 */
public class DownloadBean {
    private long totalSize;
    private long currentSize;
    private float percent;

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
