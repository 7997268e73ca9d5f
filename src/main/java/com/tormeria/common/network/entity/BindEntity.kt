package com.tormeria.common.network.entity

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class BindEntity
