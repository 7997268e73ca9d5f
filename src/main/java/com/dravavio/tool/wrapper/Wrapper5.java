package com.dravavio.tool.wrapper;

/**
 * Five values kept together, compared and hashed by content (BaseWrapper).
 */
public class Wrapper5<T1, T2, T3, T4, T5> extends BaseWrapper {

    public Wrapper5(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5) {
        super(t1, t2, t3, t4, t5);
    }

    @SuppressWarnings("unchecked")
    public T1 getT1() {
        return (T1) get(0);
    }

    @SuppressWarnings("unchecked")
    public T2 getT2() {
        return (T2) get(1);
    }

    @SuppressWarnings("unchecked")
    public T3 getT3() {
        return (T3) get(2);
    }

    @SuppressWarnings("unchecked")
    public T4 getT4() {
        return (T4) get(3);
    }

    public void setT4(T4 t4) {
        set(3, t4);
    }

    @SuppressWarnings("unchecked")
    public T5 getT5() {
        return (T5) get(4);
    }
}
