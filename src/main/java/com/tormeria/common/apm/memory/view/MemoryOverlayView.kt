package com.tormeria.common.apm.memory.view

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class MemoryOverlayView
