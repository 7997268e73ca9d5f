package com.tormeria.common.storage.model

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class UserHomePageFunctionInfoModel
