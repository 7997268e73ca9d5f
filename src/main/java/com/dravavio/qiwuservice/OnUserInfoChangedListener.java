package com.dravavio.qiwuservice;

import com.dravavio.qiwuentity.UserInfo;

public interface OnUserInfoChangedListener {
    void onUserInfoChanged(UserInfo userInfo);
}
