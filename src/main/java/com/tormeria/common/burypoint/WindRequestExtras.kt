package com.tormeria.common.burypoint

/**
 * The extra details of an ad request that WindRequestExtendInfo reports with it.
 */
class WindRequestExtras
