/*
 * Describes one download (source URL, target directory and file name) and, when run, passes itself
 * to DownloadUtil.downloadFile. Progress reaches the caller through a DownloadHandler, which turns
 * the message codes DownloadUtil sends into DownloadListener calls. Those calls run on the thread
 * whose Looper the handler was built on. The stop flag is written by other threads and read by the
 * download loop.
 */
package com.calvolor.merchant.utils.download;

import android.os.Handler;
import android.os.Message;

public class DownloadRequest implements Runnable{
    private String downloadUrl;
    private String downLoadDir;
    private String fileName;
    /**
     * Volatile so that a stop set from another thread is seen by the download loop between chunks.
     */
    private volatile boolean isStop;

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownLoadDir() {
        return downLoadDir;
    }

    public void setDownLoadDir(String downLoadDir) {
        this.downLoadDir = downLoadDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Must be called before run, since downloadFile posts to this handler. The no-argument Handler
     * constructor binds to the calling thread's Looper, so listener calls arrive on that thread.
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        this.handler = new DownloadHandler(downloadListener);
    }

    private DownloadHandler handler;

    public DownloadHandler getHandler() {
        return handler;
    }

    @Override
    public void run() {
       DownloadUtil.downloadFile(this);
    }

    static class DownloadHandler extends Handler {
        private DownloadListener listener;
        private DownloadHandler(DownloadListener listener) {
            this.listener = listener;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than the four DownloadUtil constants are ignored, and a null listener
            // drops every message.
            switch (msg.what) {
                case DownloadUtil.DOWNLOAD_ERROR:
                    if (listener!=null){
                        listener.onError();
                    }
                    break;
                case DownloadUtil.DOWNLOAD_PROGRESS:
                    if (listener!=null) {
                        DownloadBean downloadBean = (DownloadBean) msg.obj;
                        listener.onProgress(downloadBean);
                    }
                    break;
                case DownloadUtil.DOWNLOAD_START:
                    if (listener!=null) {
                        listener.onStart();
                    }
                    break;
                case DownloadUtil.DOWNLOAD_SUCCESS:
                    if (listener!=null) {
                        listener.onSuccess();
                    }
                    break;
            }
        }
    }
}
