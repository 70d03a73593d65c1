/*
 * Closes groups of streams while recording close failures, and copies a file byte for byte through
 * buffered streams. copyFile first creates any missing destination directories. It reports failure
 * as false rather than throwing, and closes both streams through close whatever the outcome.
 */
package com.velmeria.amj.utils;

import com.velmeria.amj.application.RecordBugEngine;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class StreamUtils {

    /**
     * 关闭一个或多个流对象
     */
    public static void close(Closeable... closeables) {
        // Null or empty input does nothing, null entries are skipped, and a failure closing one
        // stream does not stop the later ones.
        if (closeables == null || closeables.length == 0) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    RecordBugEngine.recordBug(e);
                }
            }
        }
    }


    public static boolean copyFile(File srcFile, File destFile) {
        // 判断目标文件所在的目录是否存在
        File parentFile = destFile.getParentFile();
        // Returns false, without copying, if the missing parent directories cannot be created. A
        // bare file name has no parent and is copied relative to the working directory.
        if (parentFile != null && !parentFile.exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            boolean mkdirs = parentFile.mkdirs();
            if (!mkdirs) {
                return false;
            }
        }

        // 定义缓冲区大小
        int bufferSize = 1024 * 4;

        // Both start null so the finally block can close whichever streams were opened, since
        // close skips nulls.
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {
            // 创建缓冲输入流
            bis = new BufferedInputStream(new FileInputStream(srcFile));
            // 创建缓冲输出流
            bos = new BufferedOutputStream(new FileOutputStream(destFile));

            // 定义缓冲区
            byte[] buffer = new byte[bufferSize];
            // 读取数据的长度
            int len;
            // Copies in chunks of up to 4096 bytes until read returns -1. An existing destination
            // is truncated, because FileOutputStream is opened without append.
            while ((len = bis.read(buffer)) != -1) {
                // 写入目标文件
                bos.write(buffer, 0, len);
            }
            // Pushes the last buffered bytes out, so a write error surfaces here and the method
            // returns false.
            bos.flush();
        } catch (IOException e) {
            RecordBugEngine.recordBug(e);
            // The finally block still closes the streams, and a partly written destination may
            // remain.
            return false;
        } finally {
            close(bis, bos);
        }
        return true;
    }

}
