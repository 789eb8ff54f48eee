package com.fenravia.reader.ui.bookread;

import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.service.ChapterCaseService;
import com.fenravia.reader.util.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the open chapter's text and a read cursor (position) that steps through it one
 * newline-ended paragraph at a time.
 */
public class BookManager {

    private static final String TAG = "BookManager";

    private long position;

    private long chapterLen;

    private long curChapterId;

    private String chapterName;

    private String content;

    private Map<Long, Cache> cacheMap = new HashMap<>();

    private static ChapterCaseService mChapterCaseService = new ChapterCaseService();

    private static volatile BookManager sInstance;

    /**
     * Lazily created singleton. sInstance is volatile so the double-checked lock never hands out a
     * half-built instance.
     */
    public static BookManager getInstance() {
        if (sInstance == null) {
            synchronized (BookManager.class) {
                if (sInstance == null) {
                    sInstance = new BookManager();
                }
            }
        }

        return sInstance;
    }

    public boolean openChapter(long chapterid) {
        return openChapter(chapterid, 0);
    }

    /**
     * Only a chapter with non-null, non-empty content replaces the current state. Otherwise false
     * is returned and the previous chapter, position and cache are left as they were.
     */
    public boolean openChapter(long chapterid, long pos) {
        ChapterCase chapterCase = mChapterCaseService.getChapterCaseById(chapterid);
        boolean flag = false;
        if (chapterCase.getContent() != null && !chapterCase.getContent().equals("")) {
            curChapterId = chapterCase.getChapterid();
            chapterName = chapterCase.getChaptername();
            content = chapterCase.getContent();
            position = pos;
            flag = true;
            createCache();
        }
        return flag;
    }

    /**
     * Entries are keyed by chapter id (curChapterId), so reopening a cached chapter reuses its
     * stored size. The char array is held weakly, and getContent rebuilds it from content once it
     * is collected.
     */
    private void createCache() {
        if (!cacheMap.containsKey(curChapterId)) {
            Cache cache = new Cache();
            char[] data = content.toCharArray();
            WeakReference<char[]> ref = new WeakReference<>(data);
            cache.setSize(data.length);
            cache.setData(ref);
            cacheMap.put(curChapterId, cache);
            chapterLen = cache.getSize();
        } else
            chapterLen = cacheMap.get(curChapterId).getSize();
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    /**
     * The path is BOOK_CACHE_PATH + articleid + separator + chaptername + ".nb". isChapterCached
     * builds the same layout, so the two must change together.
     */
    public static File getBookFile(String articleid, String chaptername) {
        return FileUtils.getFile(APPCONST.BOOK_CACHE_PATH + articleid + File.separator + chaptername + ".nb");
    }

    /**
     * Walks back from position to the previous '\n', skipping one at position itself. Returns the
     * text after it through position inclusive and leaves position on that '\n'. Example: in
     * "ab\ncd\n" at 5 it returns "cd\n" and sets 2. The next call returns "ab\n" and sets -1, and
     * after that it returns null. From the end (position equal to chapterLen) it starts at the last
     * char.
     */
    public String getPrevPara() {
        String s = null;
        int index = (int) (position < chapterLen ? position : chapterLen - 1);
        int startPos = index;
        int endPos = index + 1;
        if (position >= 0) {
            char[] chars = getContent();

            while (startPos >= 0) {
                char c = chars[startPos];
                String str = "" + c;
                if (str.equals("\n")) {
                    if (startPos != index) {
                        position = startPos;
                        startPos += 1;
                        break;
                    }
                }
                startPos--;
            }
            // No earlier newline, so the paragraph starts at 0 and -1 marks the start as consumed.
            if (startPos < 0) {
                startPos = 0;
                position = -1;
            }
            int length = endPos - startPos;
            s = new String(chars, startPos, length);
        }
        return s;
    }

    public static boolean isChapterCached(String articleid, String chaptername) {
        File file = new File(APPCONST.BOOK_CACHE_PATH + articleid + File.separator + chaptername + ".nb");
        return file.exists();
    }

    /**
     * Returns text from position through the next '\n' that is not at position, or to the end, and
     * moves position just past it. Example: "ab\ncd" from 0 returns "ab\n" and sets 3, then "cd"
     * and sets 5. Returns null once position reaches chapterLen.
     */
    public String getNextPara() {
        String s = null;
        int index = (int) position;
        int startPos = index;
        int endPos;
        if (position < chapterLen) {
            char[] chars = getContent();
            for (endPos = index; endPos < chapterLen; endPos++) {
                char c = chars[endPos];
                String str = "" + c;
                if (str.equals("\n")) {
                    if (startPos != endPos) {
                        endPos++;
                        position = endPos;
                        break;
                    }
                }
            }
            position = endPos;
            int length = endPos - startPos;
            s = new String(chars, startPos, length);
        }
        return s;
    }

    /**
     * With nothing cached, a one-char array is returned so callers never get null. A collected
     * array is rebuilt from content and re-cached.
     */
    public char[] getContent() {
        char[] chars;

        if (cacheMap.size() == 0) {
            chars = new char[1];
        } else {
            Cache cache = cacheMap.get(curChapterId);

            chars = cache.getData().get();
            if (chars == null) {
                chars = content.toCharArray();
                cache = cacheMap.get(curChapterId);
                cache.setData(new WeakReference<char[]>(chars));
            }
        }

        return chars;
    }

    public long getChapterLen() {
        return chapterLen;
    }


    public void clear() {
        cacheMap.clear();
        position = 0;
        chapterLen = 0;
    }

    /**
     * size is kept apart from the weakly held data so the length survives collection.
     */
    public class Cache {
        private WeakReference<char[]> data;
        private long size;

        public WeakReference<char[]> getData() {
            return data;
        }

        public void setData(WeakReference<char[]> data) {
            this.data = data;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
