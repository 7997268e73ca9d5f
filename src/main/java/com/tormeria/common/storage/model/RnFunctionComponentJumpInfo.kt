package com.tormeria.common.storage.model

/**
 * A function-component jump that a React Native page asked for, told apart from the others by its
 * class.
 */
class RnFunctionComponentJumpInfo : FunctionComponentJumpInfo()
