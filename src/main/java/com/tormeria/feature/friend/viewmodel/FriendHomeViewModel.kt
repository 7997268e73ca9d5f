/*
 * Fetches friend home data through the shared FriendHomeManager instance and publishes its list of
 * user infos to observers through LiveData.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.feature.friend.ta.util.FriendHomeManager

class FriendHomeViewModel : BaseViewModel() {

    var friendHomeLiveData: MutableLiveData<List<FriendHomeBean.FriendUserInfo>> = MutableLiveData()

    fun requestFriendBasic() {
        FriendHomeManager.getInstance().getFriendHomeBean(object : BaseCallback<FriendHomeBean>() {
            override fun callback(code: Int, t: FriendHomeBean) {
                // postValue may be called from any thread, so this works whichever thread the
                // manager runs the callback on.
                friendHomeLiveData.postValue(t.userInfos)
            }
        })
    }
}
