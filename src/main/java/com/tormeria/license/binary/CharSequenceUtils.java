/*
 * Tests whether a region of one character sequence equals a region of another, optionally ignoring
 * case.
 */
package com.tormeria.license.binary;

public class CharSequenceUtils {
    static boolean regionMatches(CharSequence cs, boolean ignoreCase, int thisStart, CharSequence substring, int start, int length) {
        // Two Strings go straight to String.regionMatches; any other CharSequence pair is walked
        // character by character.
        if (cs instanceof String && substring instanceof String) {
            return ((String)cs).regionMatches(ignoreCase, thisStart, (String)substring, start, length);
        } else {
            int index1 = thisStart;
            int index2 = start;

            // A length of zero or less never enters the loop, so the method returns true.
            for(int tmpLen = length; tmpLen-- > 0; ++index2) {
                char c1 = cs.charAt(index1++);
                char c2 = substring.charAt(index2);
                if (c1 != c2) {
                    if (!ignoreCase) {
                        return false;
                    }

                    // A pair counts as equal when either their upper-case or their lower-case
                    // forms agree.
                    if (Character.toUpperCase(c1) != Character.toUpperCase(c2) && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                        return false;
                    }
                }
            }

            return true;
        }
    }
}
