package com.renberia.xiaowustorysdk.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads numbers out of the assistant's commands and marks search words in text.
 */
public final class TextActionUtils {

    private static final Pattern NUMBER = Pattern.compile("\\d+");

    private TextActionUtils() {
    }

    /**
     * The first whole number in the text, or 0 when it holds none.
     */
    public static Integer RegexGetNum(String text) {
        Matcher matcher = NUMBER.matcher(text == null ? "" : text);
        return matcher.find() ? Integer.valueOf(matcher.group()) : 0;
    }

    /**
     * The text as HTML with every occurrence of word (case kept, special characters taken
     * literally) in the given colour.
     */
    public static String RegexHtmlColorChange(String word, String text, String color) {
        String html = TextUtils.htmlEncode(text == null ? "" : text);
        if (TextUtils.isEmpty(word)) {
            return html;
        }
        String encodedWord = TextUtils.htmlEncode(word);
        return html.replaceAll(Pattern.quote(encodedWord),
                Matcher.quoteReplacement("<font color=\"" + color + "\">" + encodedWord + "</font>"));
    }
}
