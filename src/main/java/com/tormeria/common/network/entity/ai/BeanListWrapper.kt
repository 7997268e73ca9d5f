/*
 * Wraps a list of AiSearchHotInfoBean in one object marked Serializable.
 */
package com.tormeria.common.network.entity.ai

import java.io.Serializable

/**
 * Java serialization of this succeeds only if the list and every element are serializable.
 */
class BeanListWrapper(val hotInfoList: List<AiSearchHotInfoBean>) : Serializable {
}
