package com.dravavio.tool.wrapper;

/**
 * Three values kept together, compared and hashed by content (BaseWrapper).
 */
public class Wrapper3<T1, T2, T3> extends BaseWrapper {

    public Wrapper3(T1 t1, T2 t2, T3 t3) {
        super(t1, t2, t3);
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
}
