/*
 * Process-wide singleton that runs DownloadRequests one at a time, in submission order, on a
 * single-thread executor. It remembers the last submitted request so that stop can flag it.
 */
package com.calvolor.merchant.utils.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadThread {
   private ExecutorService executorService;
   private static DownloadThread DOWNLOADTHREAD;
   private DownloadRequest request;

   private DownloadThread() {
       executorService = Executors.newSingleThreadExecutor();
   }
    public static DownloadThread getInstance() {
        if (DOWNLOADTHREAD == null) {
            synchronized (DownloadThread.class) {
                if (DOWNLOADTHREAD==null) {
                    DOWNLOADTHREAD = new DownloadThread();
                }
            }
        }
        return DOWNLOADTHREAD;
    }

    /**
     * The argument must be a DownloadRequest or the cast throws. Its stop flag is cleared on
     * submit, and only this newest request is reachable by stop, not one still queued behind it.
     */
    public void executorDownloadFile(Runnable runnable) {
        if (executorService!=null){
            request = (DownloadRequest) runnable;
            request.setStop(false);
            executorService.execute(runnable);
        }
    }

    public void stop() {
        if (request!=null) {
            request.setStop(true);
        }
    }

    /**
     * Interrupts running work and clears the singleton, so the next getInstance builds a fresh
     * executor.
     */
    public void shutDown() {
        if (executorService!=null) {
            executorService.shutdownNow();
            DOWNLOADTHREAD = null;
        }
    }
}
