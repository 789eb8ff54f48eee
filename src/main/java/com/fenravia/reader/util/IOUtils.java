/*
 * Closes any Closeable quietly: null is skipped and an IOException from close is only printed,
 * never rethrown.
 */
package com.fenravia.reader.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具
 */
public class IOUtils {

    /** 关闭流，null 与关闭时的异常都忽略 */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
