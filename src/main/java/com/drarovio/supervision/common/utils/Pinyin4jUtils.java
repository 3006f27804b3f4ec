/*
 * Converts text to pinyin initials with pinyin4j, producing one output character per input
 * character.
 */
package com.drarovio.supervision.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class Pinyin4jUtils {

    /**
     * 每个汉字取拼音首字母（小写），其他字符原样保留，如“张三”为“zs”
     */
    public static String converterToFirstSpell(String chines) {
        // null gives an empty string, and empty input also returns empty.
        if (chines == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        for (char c : chines.toCharArray()) {
            String[] pinyin = null;
            // Characters at or below 128 skip the lookup and are copied as they are, keeping their
            // case, so "A1王" becomes "A1w".
            if (c > 128) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // On a format error, pinyin stays null and the character is copied unchanged.
                    LogUtils.e(e.getMessage());
                }
            }
            // Characters above 128 that have no Han reading, such as symbols, also fall through to
            // the copy.
            if (pinyin != null && pinyin.length > 0) {
                // For a character with several readings, only the first letter of the first
                // reading is used.
                builder.append(pinyin[0].charAt(0));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
