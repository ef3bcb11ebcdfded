/*
 * Deletes fileName inside fileDir when it exists; a missing file or a failed delete is silently
 * ignored.
 */
package com.calvolor.merchant.utils;

import java.io.File;

/**
 * 文件操作相关工具
 */
public class FileUtil {

    public static void deleteFile(String fileDir,String fileName){
        // 删除文件
        File file = new File(fileDir, fileName);
        if (file.exists()) {
            file.delete();
        }
    }

}
