/*
 * Carries the message id of a read request, which is empty when omitted.
 */
package com.tormeria.feature.plans.model

data class ReadRequest(val messageId: String = "")
