/*
 * Fetches membership price options and the membership agreement text from the user API, and builds
 * a request that opens a paid membership. Every request runs inside launchOnlyResult: the first
 * lambda makes the network call, and the second writes the result to a LiveData field on success.
 * Views observe the public fields to get the results. The payment-opening result is kept in a
 * private field.
 */
package com.tormeria.feature.health.fatigue.viewModel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.user.VipPayModel
import com.tormeria.common.network.entity.user.VipPriceModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils

class JoinVipViewModel : BaseViewModel() {

	val membersKindListData = MutableLiveData<List<VipPriceModel>>()
	private val openVipData = MutableLiveData<VipPayModel>()
	val memberAgreementData = MutableLiveData<String>()
	
	fun getMembersKindList() {
		launchOnlyResult({
			RetrofitManager.getInstance().apiUser.getMembersKindList(BasicRequest.MembersUserInfo())
		}, {
			membersKindListData.value = it
		})
	}
	
	private fun openVip(membersKindId: Int, membersTypeId: Int, payType: String) {
		launchOnlyResult({
			val map = mutableMapOf<String, Any>()
			// appTime is sent in whole seconds, truncated by integer division, so 12345 ms becomes
			// 12.
			map["appTime"] = System.currentTimeMillis() / 1000
			map["clientType"] = 2
			// Only the language part of the value from SystemUtils.getLanguage() is sent.
			map["locale"] = SystemUtils.getLanguage().language
			map["membersKindId"] = membersKindId
			map["membersTypeId"] = membersTypeId
			map["payType"] = payType
			map["userId"] = UserDao.getUid()
			RetrofitManager.getInstance().apiUser.openVip(
				map
			)
		}, {
			openVipData.value = it
		}, {
			// Only this request shows the server's errMsg as a toast on failure.
			ToastUtils.showToast(it.errMsg)
		})
	}
	
	fun getMemberAgreement() {
		launchOnlyResult({
			RetrofitManager.getInstance().apiUser.getMemberAgreement(BasicRequest.MembersUserInfo())
		}, {
			memberAgreementData.value = it
		})
	}
}
