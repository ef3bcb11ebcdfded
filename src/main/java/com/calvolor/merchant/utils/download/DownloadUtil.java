/*
 * Downloads a request's URL into its directory and file name on the calling thread, reporting
 * through the request's handler: START first, then PROGRESS per chunk, then SUCCESS or ERROR. A
 * non-200 response or any exception sends ERROR. The finally block closes the streams and
 * disconnects on every path, including the early return.
 */
package com.calvolor.merchant.utils.download;

import android.os.Handler;
import android.os.Message;

import com.calvolor.merchant.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtil {
  /**
   * Values carried in Message.what and matched by DownloadRequest.DownloadHandler.
   */
  public static final int DOWNLOAD_START = 0;
  public static final int DOWNLOAD_ERROR = -1;
  public static final int DOWNLOAD_PROGRESS = 1;
  public static final int DOWNLOAD_SUCCESS = 2;

  public static void downloadFile(DownloadRequest request) {
    Handler handler = request.getHandler();
    handler.sendEmptyMessage(DOWNLOAD_START);
    HttpURLConnection connection = null;
    FileOutputStream os = null;
    BufferedInputStream bis = null;
    DownloadBean bean = new DownloadBean();
    LogUtil.i("==download===downloadFile==>");
    try {
      URL url = new URL(request.getDownloadUrl());
      connection = (HttpURLConnection) url.openConnection();
      connection.setRequestProperty("Charset", "UTF-8");
      connection.connect();
      LogUtil.i("==download===connect==>");
      // Returning here still runs the finally block, which disconnects.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        handler.sendEmptyMessage(DOWNLOAD_ERROR);
        return;
      }
      // getContentLength is -1 when the server sends no length, which takes the no-length paths
      // below.
      int fileLength = connection.getContentLength();
      File parentFile = new File(request.getDownLoadDir());
      if (!parentFile.exists()) {
        parentFile.mkdirs();
      }
      File file = new File(parentFile, request.getFileName());
      // A file left from an earlier download with the same name is removed before writing.
      if (file.exists()) file.delete();
      os = new FileOutputStream(file);
      bis = new BufferedInputStream(connection.getInputStream());
      byte[] buffer = new byte[2048];
      int len;
      long total = 0;
      while (!request.isStop()) {//循环结束的条件：下载被暂停了
        if ((len = bis.read(buffer)) == -1) {
          // Without a length the end of the stream is the end of the file.
          if (fileLength <= 0) handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
          break;
        }
        total += len;
        os.write(buffer, 0, len);
        // The same bean object is updated and sent with every progress message.
        bean.setTotalSize(fileLength);
        bean.setCurrentSize(total);
        // Without a length it stays 0 until the end.
        float percent = fileLength > 0 ? total * 1.0f / fileLength * 100 : 0;
        // E.g. fileLength 4096: after 2048 bytes percent is 50.0, and after 4096 it is exactly
        // 4096/4096*100 = 100.0, so SUCCESS follows the last PROGRESS.
        bean.setPercent(percent);
        Message msg = new Message();
        msg.obj = bean;
        msg.what = DOWNLOAD_PROGRESS;
        handler.sendMessage(msg);
        LogUtil.i("==download===progress==>" + percent);
        // With a length, SUCCESS is sent when percent reaches 100. A stopped download sends
        // neither success nor error.
        if (percent==100.0F) {
          handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
        }
      }
      os.flush();
    } catch (Exception e) {
      handler.sendEmptyMessage(DOWNLOAD_ERROR);
      e.printStackTrace();
    } finally {
      try {
        if (bis != null) bis.close();
        if (os != null) os.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (connection != null) connection.disconnect();
    }
  }
}
