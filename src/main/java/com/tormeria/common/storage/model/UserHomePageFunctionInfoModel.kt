package com.tormeria.common.storage.model

/** The user's home page function cards as the server keeps them, and how many may be shown at most. */
class UserHomePageFunctionInfoModel(
    var functionList: HomePageFunctionComponentModel? = null,
    var functionHighestNumber: Int = 0
)
