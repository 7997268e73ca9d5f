package com.tormeria.howear.module.friend.ui.fragment

/**
 * Calls to add on a read-only List in this file resolve here and discard the element.
 */
private fun <E> List<E>.add(e: E) {}
