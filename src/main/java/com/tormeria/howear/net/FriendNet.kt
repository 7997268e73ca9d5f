/*
 * Sends and fetches friend and location data through HttpModelManager. Each method builds its
 * query with Param, or passes a list as the POST body, then issues a GET or POST. JSON replies are
 * decoded with org.json or Gson before the caller's callback runs. No state is kept between calls,
 * and in several methods the callback runs only on the success path.
 */
package com.tormeria.howear.net

import com.evnovio.kutil.Param
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.network.entity.friend.FriendLocationStampBean
import com.tormeria.common.network.entity.friend.LocationPoint
import com.tormeria.howear.model.entity.family.RegisteredUserResponseEntity
import org.json.JSONObject

object FriendNet {

    fun sendLocationInfo(locationBean: LocationPoint) {
        // Integer division by 1000 drops the last three digits, so 1700000000123 is sent as
        // 1700000000; the location goes out as one "lat,lon" string.
        val param = Param().put("address", locationBean.address)
                .put("collectionTimestamp", locationBean.time / 1000)
                .put("location", "${locationBean.latData},${locationBean.lonData}")
        // The reply is discarded by the empty lambda, so the caller never learns whether the save
        // worked.
        HttpModelManager.normalPost("/yam/location/save", param) { _, _ -> }
    }

    fun getFriendHealthDetailInfo(dayNo: Int, friendsUserId: String, invoker: (Int, String?) -> Unit) {
        val param = Param().put("dayNo", dayNo)
                .put("friendsUserId", friendsUserId)
        // The reply is not parsed here: the invoker gets the raw status code and body string.
        HttpModelManager.normalGet("/yam/relativesFriends/healthy", invoker, param)
    }

    fun getFriendBasicInfo(getInvoker: (Boolean, FriendHomeBean?) -> Unit) {
        HttpModelManager.normalGet("/yam/relativesFriends/home", { code, data ->
            if (code == 200 && data != null) {
                val jsonObject = JSONObject(data)
                // Only the inner "data" object is handed to Gson; org.json throws JSONException if
                // the body is not JSON or has no "data" object.
                val subObjectString = jsonObject.getJSONObject("data").toString()
                val friendHomeBean: FriendHomeBean = Gson().fromJson(subObjectString, FriendHomeBean::class.java)
                // Inside this branch code is 200, so the flag is always true; on any other code or
                // a null body the callback is not called.
                getInvoker(code == 200,friendHomeBean)
            }
        })
    }

    fun deleteFriend(userId: Long, invoker: (Boolean, String?) -> Unit) {
        val param = Param().put("friendsUserId", userId)
        HttpModelManager.normalPost("/yam/relativesFriends/delete", param) { code, data ->
            if (code == 200 && data != null) {
                val jsonObject = JSONObject(data)
                // The outer code is the transport status, while this is the "code" field inside
                // the reply body; both must be 200.
                val subObjectCode = jsonObject.getInt("code")
                if (subObjectCode == 200)
                    // The invoker runs only when the inner code is 200, always with true and a
                    // null payload.
                    invoker(subObjectCode == 200,null)
            }
        }
    }

    fun getFriendLocationTimestamp(userIds: String, invoker: (Boolean, FriendLocationStampBean?) -> Unit) {
        val param = Param().put("userIds", userIds)
        val getInvoker: (Int, String?) -> Unit = { code, resultString ->
            HttpModelManager.repetitionHttpCode(code, resultString, "/yam/location/userLocationDate")?.let {  data->
                val result = Gson().fromJson<FriendLocationStampBean>(data)
                invoker(true, result)
            }
        }
        HttpModelManager.normalGet("/yam/location/userLocationDate", getInvoker, param)
    }

    fun queryRegisteredUserList(phoneList: List<String>, callBack: GlobalHttpCallBack<RegisteredUserResponseEntity>) {
        // The phone list itself is the POST body rather than a query parameter.
        HttpModelManager.normalPost("/yam/familyHealth/addFriendsByContacts", phoneList) { code, data ->
            when (code) {
                200 -> {
                    try {
                        val result = Gson().fromJson(data, RegisteredUserResponseEntity::class.java)
                        // A reply whose inner code is not 200 reaches neither onResponse nor
                        // onError.
                        if (result.code == 200) {
                            callBack.onResponse(result)
                        }
                    } catch (e: JsonSyntaxException) {
                        callBack.onError(Exception("net work api failure"))
                    }
                }
                else -> {
                    callBack.onError(Exception("net work api failure"))
                }
            }

        }
    }
}
