/*
 * Holds one dial promotion banner as nullable fields for browse progress, a benefit record and
 * prices; its helper methods classify the banner by comparing benefitId and benefitStatus with the
 * companion constants.
 */
package com.tormeria.common.network.entity.device.dial

data class DialPromotionBannerModel(
    var activityCode: String? = null,
    var triggerType: Int = 0,
    var dialId: Int? = null,
    var dialName: String? = null,
    var imgUrl: String? = null,
    var sourceOrderNo: String? = null,
    var viewCount: Int? = null,
    var requiredViews: Int? = null,
    var remainingViews: Int? = null,
    var benefitId: Long? = null,
    var benefitStatus: Int? = null,
    var lockedOrderNo: String? = null,
    var discountAmount: Double? = null,
    var originalPrice: Double? = null,
    var promotionPrice: Double? = null,
    var validFrom: Long? = null,
    var expiresAt: Long? = null
) {
    companion object {
        const val TRIGGER_BROWSE = 1
        const val TRIGGER_UNPAID = 2
        const val BENEFIT_AVAILABLE = 0
        const val BENEFIT_ORDER_CREATED = 1
    }

    /**
     * True whenever benefitId is null, whatever benefitStatus holds.
     */
    fun isBrowseProgressOnly(): Boolean {
        return benefitId == null
    }

    fun isBenefitAvailable(): Boolean {
        // A benefitStatus of 0 alone does not count as available; benefitId must also be set.
        return benefitStatus == BENEFIT_AVAILABLE && benefitId != null
    }

    fun isBenefitOrderCreated(): Boolean {
        // Checks only the status, so a banner with status 1 but no benefitId is also
        // browse-progress-only.
        return benefitStatus == BENEFIT_ORDER_CREATED
    }
}
