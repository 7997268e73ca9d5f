package com.dravavio.voice.bean;

import java.util.List;

/**
 * One segment of a dictation result (IflytekAsrImpl): its number, whether it is the last, whether
 * it replaces earlier segments (pgs "rpl", over the numbers in rg) and its words; the text is the
 * first candidate of each word in order.
 */
public class FRecogResult {

    private int sn;
    private boolean ls;
    private String pgs;
    private int[] rg;
    private List<Word> ws;

    public int getSn() {
        return sn;
    }

    public boolean isLs() {
        return ls;
    }

    public String getPgs() {
        return pgs;
    }

    public int[] getRg() {
        return rg;
    }

    public List<Word> getWs() {
        return ws;
    }

    public void setWs(List<Word> ws) {
        this.ws = ws;
    }

    public String getAllWs() {
        StringBuilder text = new StringBuilder();
        for (Word word : ws) {
            if (word.cw != null && !word.cw.isEmpty()) {
                text.append(word.cw.get(0).w);
            }
        }
        return text.toString();
    }

    /** A word: its candidates, best first. */
    public static class Word {
        private List<Candidate> cw;
    }

    /** A candidate of a word: its text. */
    public static class Candidate {
        private String w;
    }
}
