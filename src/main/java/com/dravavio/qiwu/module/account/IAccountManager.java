/*
 * Account operations for binding a third-party token or refreshing it, each reporting through a
 * CallBack.
 */
package com.dravavio.qiwu.module.account;

import android.os.IInterface;

import com.dravavio.qiwu.bean.AccountEntity;

public interface IAccountManager extends IInterface {
    void bindThirdPartyToken(AccountEntity accountEntity, CallBack callBack );
    void refreshThirdPartyToken(CallBack callBack );
}
