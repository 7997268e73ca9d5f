package com.tormeria.common.network.entity.ai

/**
 * One page of the music square's AI songs (the answer of getMusicPiazza).
 */
class AIMusicListBean(val records: List<AIMusicBean> = emptyList())
