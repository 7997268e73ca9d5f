package com.tormeria.common.event

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class MainNavigationEvent
