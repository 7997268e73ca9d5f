/*
 * Pairs a numeric function number with a name, a value string and a MAC string, exposed only
 * through getters and setters. functionNum defaults to 0 and the strings default to null.
 */
package com.tormeria.howear.newframe.module.main.model;

public class HeadphoneFunctionBean {
    private int functionNum;
    private String functionName;
    private String functionVal;
    private String functionMac;

    public int getFunctionNum() {
        return functionNum;
    }

    public void setFunctionNum(int functionNum) {
        this.functionNum = functionNum;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionVal() {
        return functionVal;
    }

    public void setFunctionVal(String functionVal) {
        this.functionVal = functionVal;
    }

    public String getFunctionMac() {
        return functionMac;
    }

    public void setFunctionMac(String functionMac) {
        this.functionMac = functionMac;
    }

    @Override
    public String toString() {
        // functionNum is labeled functionIndex here and printed in quotes, e.g. functionIndex='2'.
        // It also comes third in the output, even though it is the first field.
        return "HeadphoneFunctionBean{" +
                "functionName='" + functionName + '\'' +
                ", functionVal='" + functionVal + '\'' +
                ", functionIndex='" + functionNum + '\'' +
                ", functionMac='" + functionMac + '\'' +
                '}';
    }
}
