package com.dravavio.qiwuentity;

import java.io.Serializable;

/**
 * An error as the SDK passes it on: a readable message, the SDK's own code, and where it came from
 * (the source's name and the source's own code, e.g. a server retcode).
 */
public class Error implements Serializable {
    private String info;
    private String code;
    private String sourceWay;
    private String sourceCode;

    public Error(String info, String code, String sourceWay, String sourceCode) {
        this.info = info;
        this.code = code;
        this.sourceWay = sourceWay;
        this.sourceCode = sourceCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCode() {
        return code;
    }

    public String getSourceWay() {
        return sourceWay;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    @Override
    public String toString() {
        return "Error{" +
                "info='" + info + '\'' +
                ", code='" + code + '\'' +
                ", sourceWay='" + sourceWay + '\'' +
                ", sourceCode='" + sourceCode + '\'' +
                '}';
    }
}
