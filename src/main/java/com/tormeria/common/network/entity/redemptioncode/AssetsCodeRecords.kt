package com.tormeria.common.network.entity.redemptioncode

/** One page of the user's redemption codes (data), as the code list call returns them. */
class AssetsCodeRecords(
    @JvmField var data: MutableList<RecordBean> = ArrayList()
)
