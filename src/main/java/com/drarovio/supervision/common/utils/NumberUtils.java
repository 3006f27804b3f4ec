/*
 * Classifies phone number strings as mobile, fixed-line or invalid using regular expressions, and
 * extracts a prefix code from them. checkNumber tries the mobile pattern first, then the
 * fixed-line pattern, and wraps the result together with the original input in a Number.
 */
package com.drarovio.supervision.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 号码校验工具类
 */
public class NumberUtils {

    /**
     * The area code is 010, 02 plus one digit, or 0 plus a digit from 3 to 9 plus two digits,
     * followed by an optional hyphen and 6 to 8 digits; e.g. "0571-1234567" matches.
     */
    private static final String REGEX_FIXEDPHONE = "^(010|02\\d|0[3-9]\\d{2})(-)?\\d{6,8}$";

    /**
     * Eleven digits starting with 1 and a non-zero second digit, optionally preceded by 0, so
     * "13812345678" and "013812345678" both match.
     */
    private static final String REGEX_MOBILEPHONE = "^0?1[123456789]\\d{9}$";

    private static final String REGEX_ZIPCODE = "^(010|02\\d|0[3-9]\\d{2})\\d{6,8}$";

    private static Pattern PATTERN_FIXEDPHONE = Pattern.compile(REGEX_FIXEDPHONE);

    private static Pattern PATTERN_MOBILEPHONE = Pattern.compile(REGEX_MOBILEPHONE);

    private static Pattern PATTERN_ZIPCODE = Pattern.compile(REGEX_ZIPCODE);

    public static boolean isCellPhone(String number) {
        if (TextUtils.isEmpty(number)) return false;
        return PATTERN_MOBILEPHONE.matcher(number).matches();
    }

    public static boolean isFixedPhone(String number) {
        if (TextUtils.isEmpty(number)) return false;
        return PATTERN_FIXEDPHONE.matcher(number).matches();
    }

    public static String getZipFromHomephone(String numer) {
        // The pattern allows no hyphen, so checkNumber strips it first; group 1 is the area code,
        // e.g. "05711234567" yields "0571", and null is returned when nothing matches.
        Matcher matcher = PATTERN_ZIPCODE.matcher(numer);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    public static Number checkNumber(String number) {
        Number n = null;
        // Null or empty input returns null rather than an INVALIDPHONE Number.
        if (number != null && number.length() > 0) {
            if (isCellPhone(number)) {
                String numeric = number;
                // A leading 0 is dropped before the first seven digits are taken as the code, e.g.
                // "013812345678" gives "1381234".
                if (numeric.charAt(0) == '0')
                    numeric = numeric.substring(1);
                n = new Number(PhoneType.CELLPHONE, numeric.substring(0, 7), number);
            } else if (isFixedPhone(number)) {
                n = new Number(PhoneType.FIXEDPHONE, getZipFromHomephone(number.replace("-", "")), number);
            } else {
                n = new Number(PhoneType.INVALIDPHONE, null, number);
            }
        }
        return n;
    }

    public enum PhoneType {
        CELLPHONE, FIXEDPHONE, INVALIDPHONE
    }

    public static class Number {

        private PhoneType type;

        private String code;

        private String number;

        public Number(PhoneType type, String code, String number) {
            this.type = type;
            this.code = code;
            this.number = number;
        }

        public PhoneType getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getNumber() {
            return number;
        }

        @Override
        public String toString() {
            return String.format("[number:%s, type:%s, code:%s]", number, type.name(), code);
        }

    }

}
