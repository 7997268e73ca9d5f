/*
 * Declares the suspend Retrofit calls for AI energy: reading the balance, charge rules, privileges
 * and recharge prices; creating an energy order and starting its payment; checking a Stripe
 * order's status; and listing orders, consumption, gifted usage and received balances. Every call
 * takes a header map from the caller, and the interface adds no fixed headers of its own. Four
 * calls default the body to an empty map, which is still sent as the request body. The other calls
 * that carry a body require the caller to supply one. getClientCountry alone takes its full URL
 * from the caller, and it posts with an empty body.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.ai.ClientCountry
import com.tormeria.common.network.entity.aipay.AiEnergyOrder
import com.tormeria.common.network.entity.aipay.AiEnergyOrderList
import com.tormeria.common.network.entity.aipay.AiEnergyPay
import com.tormeria.common.network.entity.aipay.AiEnergyPrice
import com.tormeria.common.network.entity.aipay.AiEnergyPrivilege
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.network.entity.aipay.CardEnergyList
import com.tormeria.common.network.entity.aipay.EnergyExpendList
import com.tormeria.common.network.entity.aipay.UserEnergy
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * This annotation matters here because the Map<String, Any> bodies would otherwise reach Retrofit
 * with a wildcard value type in their Java signatures.
 */
@JvmSuppressWildcards
interface AiPayNetService {
    /**
     * query user energy balance
     */
    @GET("gateway/machine/v2/aiChargeClient/v1/queryEnergyBalance")
    suspend fun checkoutEnergy(@HeaderMap headers: Map<String, String>): BaseResult<String>

    /**
     * get client country
     */
    @POST
    suspend fun getClientCountry(@Url url: String,@HeaderMap headers: Map<String, String>): BaseResult<ClientCountry>

    /**
     * get ai energy charge rules
     */
    @POST("gateway/machine/v2/aiChargeClient/chargeDetails")
    suspend fun getFeeRules(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any> = emptyMap()): BaseResult<List<AiEnergyRule>>

    /**
     * get ai energy privilege
     */
    @POST("gateway/machine/v2/aiChargeClient/queryRuleContentType")
    suspend fun getEnergyPrivilege(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any> = emptyMap()): BaseResult<List<AiEnergyPrivilege>>

    /**
     *  get given consume list by coupon id
     */
    @POST("gateway/wearfitPay/api/v2/consumer/selectGiveConsumeListByCouponId")
    suspend fun getGiveConsumeListById(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any>): BaseResult<EnergyExpendList>

    /**
     * create ai energy order
     */
    @POST("gateway/wearfitPay/api/v2/Order/saveApiOrder")
    suspend fun createAiEnergyOrder(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any>): BaseResult<AiEnergyOrder>

    /**
     * recharge rule
     */
    @POST("gateway/wearfitPay/api/v2/rechargeRule/getRechargeRuleList")
    suspend fun getPrices(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any> = emptyMap()): BaseResult<List<AiEnergyPrice>>

    /**
     * start ai energy payment
     */
    @POST("gateway/wearfitPay/api/v2/Pay/startPayment")
    suspend fun startPayAiEnergy(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any>): BaseResult<AiEnergyPay>

    /**
     * Unlike the balance and rule lookups, the body has no default, so the caller must always pass
     * the map with whatever keys the server expects. Like the consume and received-balance calls,
     * it returns a single wrapper object, AiEnergyOrderList, rather than a bare list.
     */
    @POST("gateway/wearfitPay/api/v2/Order/getOrderList")
    suspend fun getEnergyOrderList(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any>): BaseResult<AiEnergyOrderList>

    /**
     * consume list
     */
    @POST("gateway/wearfitPay/api/v2/consumer/selectConsumeList")
    suspend fun getConsumeList(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any>): BaseResult<EnergyExpendList>

    /**
     *  user balance list
     */
    @POST("gateway/wearfitPay/api/v2/balance/getRechargeBalanceListByUser")
    suspend fun getUserBalance(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any> = emptyMap()): BaseResult<List<UserEnergy>>

    /**
     * get given consume list
     */
    @POST("gateway/wearfitPay/api/v2/consumer/selectGiveConsumeList")
    suspend fun getGiveConsumeList(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any>): BaseResult<EnergyExpendList>

    /**
     * received balance list
     */
    @POST("gateway/wearfitPay/api/v2/Order/getGiveOrderList")
    suspend fun getReceiveBalance(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any>): BaseResult<CardEnergyList>

    /**
     * query Stripe order status
     */
    @POST("gateway/wearfitPay/api/v2/Pay/queryStripeOrderStatus")
    suspend fun queryStripeOrderStatus(@HeaderMap headers: Map<String, String>,@Body params: Map<String, Any>): BaseResult<Any>

}
