/*
 * File helpers: one returns a file after creating it along with its missing parent directories,
 * and one deletes a file or a whole directory tree depth-first.
 */
package com.fenravia.reader.util;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 取得文件，不存在时连同上级目录一起创建
     */
    public static File getFile(String filePath) {
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                File parent = file.getParentFile();
                // getParentFile is null for a bare name such as "a.txt", and then no directory is
                // made.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            }
        } catch (IOException e) {
            // When creation fails, the error is only printed and the File is still returned, so it
            // may not exist on disk.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 删除目录及其中所有文件（也可以是单个文件）
     */
    public static void deleteDirectory(String filePath) {
        delete(new File(filePath));
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or a directory that cannot be read, and then
        // there are no children to visit.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because File.delete fails on a directory that is not empty.
        // The result is ignored, so a failure goes unreported.
        file.delete();
    }
}
