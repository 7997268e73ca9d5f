package com.tormeria.commonui.utils;

import android.text.InputFilter;

import java.util.regex.Pattern;

/** Filters for name inputs: they drop what a name must not hold as it is typed. */
public class InputFilterUtils {

    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"-]");

    /** Drops spaces. */
    public static InputFilter getInputFilterWithSpace() {
        return (source, start, end, dest, dstart, dend) -> {
            String s = source.subSequence(start, end).toString();
            return s.contains(" ") ? s.replace(" ", "") : null;
        };
    }

    /** Drops punctuation and symbols. */
    public static InputFilter getInputFilterWithSpecial() {
        return (source, start, end, dest, dstart, dend) -> {
            String s = source.subSequence(start, end).toString();
            String kept = SPECIAL.matcher(s).replaceAll("");
            return kept.length() == s.length() ? null : kept;
        };
    }

    /** Drops emoji and other characters outside the basic plane or in the symbol blocks. */
    public static InputFilter getInputFilterWithEmoji() {
        return (source, start, end, dest, dstart, dend) -> {
            CharSequence s = source.subSequence(start, end);
            StringBuilder kept = new StringBuilder();
            for (int i = 0; i < s.length(); ) {
                int cp = Character.codePointAt(s, i);
                if (!isEmoji(cp)) {
                    kept.appendCodePoint(cp);
                }
                i += Character.charCount(cp);
            }
            return kept.length() == s.length() ? null : kept.toString();
        };
    }

    static boolean isEmoji(int cp) {
        return Character.isSupplementaryCodePoint(cp)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0xFE0F || cp == 0x200D;
    }

    /** Keeps at most maxLength characters. */
    public static InputFilter getInputFilterWithMaxLength(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }
}
