package com.tormeria.commponent

/**
 * Declares no members, so referencing it runs no setup.
 */
object RouterBootstrap {
}
