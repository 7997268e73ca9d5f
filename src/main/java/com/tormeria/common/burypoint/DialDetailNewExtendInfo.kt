package com.tormeria.common.burypoint

/*表盘详情界面
*   手表埋点
* */
class DialDetailNewExtendInfo(
    val dailId: String,
    val payType: Int,//金币购买:1, 无需付费 2  购买成功:3  余额不足: 4
    val memberType: Int,//不是会员: 1,是会员 2；
    val connectionStatus: Int,//手表是否连接 1 连接 0没有连接
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    /**
     * payType and memberType print as raw codes, e.g. payType=4 for insufficient balance,
     * memberType=2 for member.
     */
    override fun toString(): String {
        return "DialDetailNewExtendInfo(dailId=$dailId" +
                ", payType=$payType" +
                ",memberType=$memberType" +
                ",launchId=$launchId, sessionId=$sessionId)"
    }
}
