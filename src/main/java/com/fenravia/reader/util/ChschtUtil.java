/*
 * Reinterprets a string between two Chinese charsets by encoding it in one and decoding those
 * bytes with the other. Both methods return "" for null or empty input. They return the input
 * unchanged if the JVM lacks either charset.
 */
package com.fenravia.reader.util;

import java.io.UnsupportedEncodingException;

/**
 * @apiNote 字符转换工具
 */
public class ChschtUtil {
    /**
     * @apiNote 字符编码转换：big5转gb2312
     */
    public static String big5ToChinese(String strDocument) {
        String out_strDocument = strDocument;
        try {
            if (strDocument != null && !strDocument.equals("")) {
                byte[] temp;
                // Characters with no big5 mapping are replaced during encoding, so they cannot be
                // recovered after decoding.
                temp = strDocument.getBytes("big5");
                out_strDocument = new String(temp, "gb2312");
            } else
                out_strDocument = "";
        } catch (UnsupportedEncodingException e) {
            out_strDocument = strDocument;
        }
        return out_strDocument;

    }

    /**
     * @apiNote 字符编码转换：gb2312转big5
     */
    public static String ChineseTobig5(String strDocument) {
        String out_strDocument = strDocument;
        try {
            if (strDocument != null && !strDocument.equals("")) {
                byte[] temp;
                // Mirrors big5ToChinese, reading gb2312 bytes as big5.
                temp = strDocument.getBytes("gb2312");
                out_strDocument = new String(temp, "big5");
            } else
                out_strDocument = "";
        } catch (UnsupportedEncodingException e) {
            out_strDocument = strDocument;
        }
        return out_strDocument;

    }

}
