package jiguang.chat.application;

/** Settings the chat screens share. */
public class JGApplication {
    /** How many pictures one pick may hold. */
    public static int maxImgCount = 9;
}
