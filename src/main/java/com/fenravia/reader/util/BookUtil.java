/*
 * Formats book metadata for display: a cover thumbnail URL from the article id, a genre label, a
 * word-count string and a completion status. The methods are independent static helpers with no
 * shared state. Only getImageUrl depends on another class, taking its base URL from UrlUtil.
 */
package com.fenravia.reader.util;

public class BookUtil {
    /**
     * @apiNote 获取缩略图
     */
    public static String getImageUrl(long articleid) {
        String url = UrlUtil.getImageUrl();
        // Integer division puts ids into folders of a thousand: id 12345 gives base +
        // "article/image/12/12345/12345s.jpg".
        return url + "article/image/" + articleid / 1000 + "/" + articleid + "/" + articleid + "s.jpg";
    }

    /**
     * @apiNote 获取类型
     */
    public static String getSortStr(int sortid) {
        String str = "未分类";
        // Ids 1 to 13 map to fixed labels; any other value, including 0 or negatives, keeps the
        // default 未分类.
        switch (sortid) {
            case 1:
                str = "玄幻·奇幻";
                break;
            case 2:
                str = "仙侠·修真";
                break;
            case 3:
                str = "都市·异能";
                break;
            case 4:
                str = "科幻·无限";
                break;
            case 5:
                str = "现代·言情";
                break;
            case 6:
                str = "古代·言情";
                break;
            case 7:
                str = "总裁·豪门";
                break;
            case 8:
                str = "校园·幻想";
                break;
            case 9:
                str = "网游·竞技";
                break;
            case 10:
                str = "历史·军事";
                break;
            case 11:
                str = "惊悚·灵异";
                break;
            case 12:
                str = "言情·精选";
                break;
            case 13:
                str = "新书·入库";
                break;
        }
        return str;
    }

    /**
     * @apiNote 获取大小
     */
    public static String getSizeStr(int wordsize) {
        String str = "";
        // Counts from 10000 to 99999999 are shown in units of ten thousand, truncated: 123456
        // becomes "12万字".
        if (wordsize >= 10000 && wordsize <= 99999999) {
            str += wordsize / 10000 + "万字";
        } else if (wordsize >= 100000000) {
            // From 100000000 upward the unit is a hundred million, so 250000000 becomes "2亿字".
            str += wordsize / 100000000 + "亿字";
        } else {
            // Below 10000, including zero and negatives, the plain number is returned: 9999 stays
            // "9999".
            str += wordsize;
        }
        return str;
    }

    /**
     * @apiNote 获取进度
     */
    public static String getFullStr(String fullflag) {
        String str = "Error";
        try {
            // Only the exact string "1" counts as finished; null, empty or any other value gives
            // 连载中.
            str = "1".equals(fullflag) ? "已完结" : "连载中";
        } catch (NullPointerException e) {
        }
        return str;
    }

}
