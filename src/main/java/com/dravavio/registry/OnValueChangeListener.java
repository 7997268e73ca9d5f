package com.dravavio.registry;

public interface OnValueChangeListener {
    void onChange(String key, String value);
}
