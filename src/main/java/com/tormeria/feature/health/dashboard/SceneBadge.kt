/*
 * Badge shown on a scene card, picked per card in HealthSceneSelectFragment.bindScenes.
 */
package com.tormeria.feature.health.dashboard

enum class SceneBadge { CURRENT, RECOMMEND, NONE }
