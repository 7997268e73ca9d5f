/*
 * Carries one headset function setting: a number, a name, a value as text and the MAC of the
 * headset it belongs to. There is only the default constructor, so every field starts as 0 or null
 * until its setter is called.
 */
package com.tormeria.feature.headset.model;

/**
 * desc   : 耳机功能数据Bean
 */
public class HeadphoneFunctionBean {

    //功能编号
    private int functionNum;
    //功能名称
    private String functionName;
    //功能值
    private String functionVal;
    //功能绑定的耳机MAC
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
        // Labels functionNum as functionIndex and quotes it like the strings, so functionNum 3
        // prints as functionIndex='3'. Fields print in the order name, value, number, MAC.
        return "HeadphoneFunctionBean{" +
                "functionName='" + functionName + '\'' +
                ", functionVal='" + functionVal + '\'' +
                ", functionIndex='" + functionNum + '\'' +
                ", functionMac='" + functionMac + '\'' +
                '}';
    }
}
