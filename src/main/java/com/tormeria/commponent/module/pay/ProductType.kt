/*
 * Groups string constants, each prefixed product_type_, that name the kind of item a payment is
 * for.
 */
package com.tormeria.commponent.module.pay

/**
 * 支付商品类型。
 */
class ProductType {
    /**
     * These are const values in a companion object, so Kotlin reads them as ProductType.VIP and
     * Java reads them as static fields.
     */
    companion object {
        /**
         * AI能量页
         */
        const val AI_ENERGY = "product_type_ai_energy"

        /**
         * 会员
         */
        const val VIP = "product_type_vip"

        /**
         * 壁纸
         */
        const val WALLPAPER = "product_type_wallpaper"

        /**
         * 表盘
         */
        const val DIAL = "product_type_dial"

        /**
         * 铃声
         */
        const val RING = "product_type_ring"

        /**
         * 优护
         */
        const val GUARD = "product_type_guard"
    }
}
