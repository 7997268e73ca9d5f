package com.dravavio.comm.module.queue;

import java.util.ArrayDeque;

/**
 * A first-in first-out queue that threads share: push adds at the back, front takes the head out
 * (null when the queue is empty).
 */
public class Queue<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public synchronized void push(T item) {
        items.addLast(item);
    }

    public synchronized T front() {
        return items.pollFirst();
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized int size() {
        return items.size();
    }
}
