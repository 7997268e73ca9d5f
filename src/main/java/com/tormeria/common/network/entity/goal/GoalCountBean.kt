package com.tormeria.common.network.entity.goal

/** One entry of the annual goal count that the mine page asks for; no caller reads a field of it. */
class GoalCountBean
