package com.tormeria.common.network.entity.other

/** One page of the user's orders of one kind (menu wallpapers, ringtones). */
data class OrderPage<T : MyOrderModel>(val records: List<T> = emptyList())
