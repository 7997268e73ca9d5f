package com.tormeria.common.network.entity.meeting

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class CreateSummaryToWordBean
