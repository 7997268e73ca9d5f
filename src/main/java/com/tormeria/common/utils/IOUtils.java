/*
 * Reads a whole byte stream as UTF-8 text into one string, and closes the given stream whatever
 * happens.
 */
package com.tormeria.common.utils;

import com.tormeria.common.log.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * IO操作帮助类
 **/
public class IOUtils {
    private static final String TAG = "IOUtils";

    private IOUtils() {
    }

    /**
     * Lines are joined with no separator, since readLine strips the line breaks, so "a\nb" comes
     * back as "ab".
     */
    public static String streamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader reader = null;

        try {
            isr = new InputStreamReader(is, "UTF-8");
            reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error the text read so far is still returned, not null.
            LogUtils.e(TAG, "streamToString IOException: " + e.getMessage());
        } finally {
            // Each close is tried on its own, so one failing close does not skip the rest.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return sb.toString();
    }

}
