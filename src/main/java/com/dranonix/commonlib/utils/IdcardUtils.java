/*
 * Validates Chinese resident identity card numbers and reads the birth date and gender from them.
 * validateCard accepts 15 digits, or 17 digits followed by a digit or X, after trimming and
 * upper-casing. It always requires a real birth date. Only 18-character numbers also get the
 * weighted check-character test. getBirthByIdCard and getGenderByIdCard read fixed positions
 * without validating, so callers should run validateCard first.
 */
package com.dranonix.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码（GB 11643）：校验号码，取出生日期与性别。18 位号码末位为校验码，15 位为旧版号码（年份两位、无校验码）
 */
public class IdcardUtils {

    /**
     * One weight for each of the first 17 digits. A number's weighted sum is the sum of digit
     * times weight.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11. For example, a sum of 189 gives 189 % 11 = 2, so the
     * last character must be 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 号码是否有效：位数、字符、出生日期（不晚于今天）、18 位号码的校验码
     */
    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lowercase trailing x pass the pattern and the comparison with 'X'.
        String card = idCard.trim().toUpperCase(Locale.ROOT);
        if (card.matches("\\d{15}")) {
            // A 15-digit number has no check character, so only its birth date is checked.
            return isBirthDate(getBirthByIdCard(card));
        }
        // The pattern is checked before getBirthByIdCard runs, so substring never sees a string
        // shorter than 14 characters here.
        if (!card.matches("\\d{17}[\\dX]") || !isBirthDate(getBirthByIdCard(card))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // charAt minus '0' turns a digit character into its value. Index 17, which may be X,
            // is left out of the sum.
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == card.charAt(17);
    }

    /**
     * 出生日期 yyyyMMdd
     */
    public static String getBirthByIdCard(String idCard) {
        String card = idCard.trim();
        // For 15 digits, positions 6 to 11 hold yyMMdd and are prefixed with "19", so
        // "...800101..." becomes "19800101". For 18 digits, positions 6 to 13 already hold
        // yyyyMMdd. Shorter input throws StringIndexOutOfBoundsException.
        return card.length() == 15 ? "19" + card.substring(6, 12) : card.substring(6, 14);
    }

    /**
     * 性别：M 男，F 女（顺序码末位奇数为男）
     */
    public static String getGenderByIdCard(String idCard) {
        String card = idCard.trim();
        // The sequence digit is the last character of a 15-digit number, or position 16 of an
        // 18-digit number. For example, '3' gives "M" and '4' gives "F".
        char order = card.length() == 15 ? card.charAt(14) : card.charAt(16);
        return (order - '0') % 2 == 1 ? "M" : "F";
    }

    private static boolean isBirthDate(String birth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects dates such as 20230230 instead of rolling them over into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            // Both strings are 8 digits, so the string comparison orders them like dates. A birth
            // date of today passes, because midnight today is not after now.
            return !date.after(new Date()) && birth.compareTo("18000101") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
