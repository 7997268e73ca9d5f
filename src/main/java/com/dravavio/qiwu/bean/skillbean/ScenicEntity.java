package com.dravavio.qiwu.bean.skillbean;

/**
 * A sight a travel answer lists (MsgEntity's scenicList). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class ScenicEntity {
}
