package com.tormeria.howear.diet

/** The data of a board answer: the day's board. */
data class BoardWrapper(val board: Board? = null)

/** A day's calories: eaten so far and the day's target. */
data class Board(val consumed_calories: Double = 0.0, val target_calories: Double = 0.0)
