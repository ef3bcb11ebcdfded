/*
 * Callbacks a download reports through: start, progress with sizes, error and success.
 */
package com.calvolor.merchant.utils.download;

public interface DownloadListener {
    void onStart();
    void onProgress(DownloadBean downloadBean);
    void onError();
    void onSuccess();
}
