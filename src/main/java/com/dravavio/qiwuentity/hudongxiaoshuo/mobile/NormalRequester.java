package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.io.Serializable;

/**
 * A service answer kept as the text it came as (an agreement page, a raw ad answer).
 */
public class NormalRequester implements Serializable {
    private final String data;

    public NormalRequester(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
