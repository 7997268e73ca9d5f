package com.tormeria.common.network.entity.device

/**
 * The answer to a dial exchange code: code (0 done, 10001 already used; -1 the request failed), the
 * points it gave (bonus) and the server's message.
 */
class ExchangeDialEntity(var code: Int = 0, var bonus: Int = 0, var message: String? = null)
