/*
 * Static input checks: an 11-digit phone test, a seven-character plate-style pattern test, a scan
 * for characters outside an allowed set, and an InputFilter that caps text length in UTF-16 chars
 * without splitting surrogate pairs.
 */
package com.dranonix.commonlib.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CheckInput {

    public static final int LIMIT_INPUT_NUM = 32;

    /**
     * Accepts exactly 11 digits 0-9 and nothing else, so a 10- or 12-digit string fails; null
     * throws from matcher.
     */
    public static boolean checkPhoneNum(String phoneNum)throws PatternSyntaxException{
        String regExp = "^\\d{11}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }





    /**
     * mMax counts UTF-16 chars, so an emoji made of a surrogate pair uses two units of the limit.
     */
    public static class LimitCharLengthFilter implements InputFilter {
        private int mMax = 0;

        public LimitCharLengthFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            // Room left after removing the replaced span. Example: mMax 32, dest 30 chars,
            // inserting 5 with nothing replaced gives keep = 32 - 30 = 2, so only the first 2
            // source chars are kept.
            int keep = mMax - (dest.length() - (dend - dstart));

            // Returning "" rejects the insertion; returning null accepts source unchanged.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                // keep turns from a count into an end index within source.
                keep += start;
                // do not cut a surrogate pair in half
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    // If dropping the high surrogate leaves nothing, the whole insertion is
                    // rejected.
                    if (keep == start) {
                        return "";
                    }
                }

                return source.subSequence(start, keep);
            }
        }
    }


    /**
     * Returns true when str holds at least one character outside the bracketed allowed set of
     * ASCII letters, digits, the CJK range 4E00-9FA5 and listed punctuation; an emoji makes it
     * true and an empty string gives false.
     */
    public static boolean limitInputemojiFilter(String str) throws PatternSyntaxException {
        String regex = "[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        boolean flg = matcher.find();
        return flg;
    }
    public static boolean isCarnumberNO(String carnumberNO) {
        if (TextUtils.isEmpty(carnumberNO)) return false;
        // Seven characters in all: one CJK ideograph, one uppercase A-Z, then five of A-Z, 0-9 or
        // underscore; matches() requires the whole string to fit.
        String carnumberNOPatter  = "[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}";
        return carnumberNO.matches(carnumberNOPatter);
    }

}
