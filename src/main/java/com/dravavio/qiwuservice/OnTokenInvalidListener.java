package com.dravavio.qiwuservice;

public interface OnTokenInvalidListener {
    void onTokenInvalid();
}
