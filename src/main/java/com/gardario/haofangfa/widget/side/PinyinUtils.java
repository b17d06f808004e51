/*
 * Turns text into pinyin without tones, one character at a time, through a single shared pinyin4j
 * output format. Any character that has no reading is kept as it is.
 */
package com.gardario.haofangfa.widget.side;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Chinese text to pinyin without tones ("中国" gives "zhongguo"); other characters stay as they are.
 */
public class PinyinUtils {

    private static final PinyinUtils INSTANCE = new PinyinUtils();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinUtils() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinUtils getInstance() {
        return INSTANCE;
    }

    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                // A character with no reading gives null or throws, and both cases keep the
                // character itself, so "a中" gives "azhong". For a character with several readings,
                // the first one is used.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
            }
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
