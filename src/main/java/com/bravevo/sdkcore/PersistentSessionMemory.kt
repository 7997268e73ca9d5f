/*
 * Serializable bundle of four memory sections; defaults let decoding fill any section absent from
 * the input.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
data class PersistentSessionMemory(
    val learning: LearningMemory = LearningMemory(),
    val signals: SessionMemorySignals = SessionMemorySignals(),
    val stagedMemory: StagedMemory = StagedMemory(),
    val planner: PlannerMemory = PlannerMemory(),
)
