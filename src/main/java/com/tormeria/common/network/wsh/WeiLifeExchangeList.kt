package com.tormeria.common.network.wsh

/** An answer of the life pages' server, kept whole in the page cache (no file reads its fields). */
class WeiLifeExchangeList
