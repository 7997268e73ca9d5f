// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves; its content service
// cannot be had here): the service's answer on the user's partner benefit: the content account it lends, if any.
package com.galnevex.businesssdk.network.bean

data class EcoBenefitData(val status: Int = 0, val benefitXmUser: BenefitXmUser? = null) {
    data class BenefitXmUser(val uid: Long = 0, val accessToken: String? = null, val refreshToken: String? = null)
}
