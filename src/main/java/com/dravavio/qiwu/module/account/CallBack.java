/*
 * Base for callers: implement onSucceed and onError; Stub supplies the binder handling.
 */
package com.dravavio.qiwu.module.account;

public abstract class CallBack extends ICallBack.Stub {

}
