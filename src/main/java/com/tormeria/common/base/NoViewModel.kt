package com.tormeria.common.base

/**
 * The view model of a screen that has no logic of its own.
 */
class NoViewModel : BaseViewModel()
