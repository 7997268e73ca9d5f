package com.tormeria.commonui.utils;

/** Emoji in text that goes where they cannot be shown (the watch's chat lines). */
public class EmojiUtil {

    /** The text without its emoji, by the rule of the emoji input filter; null stays null. */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (!InputFilterUtils.isEmoji(cp)) {
                kept.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return kept.toString();
    }
}
