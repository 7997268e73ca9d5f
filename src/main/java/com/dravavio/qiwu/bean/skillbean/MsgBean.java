package com.dravavio.qiwu.bean.skillbean;

/**
 * An understanding answer whose data is read as one kind of bean (a flight's tickets, ...).
 */
public class MsgBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
