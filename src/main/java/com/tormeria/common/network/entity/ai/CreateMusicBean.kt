/*
 * Request data for creating music; both flags default to false unless the caller sets them.
 */
package com.tormeria.common.network.entity.ai

data class CreateMusicBean(
    val gpt_description_prompt : String,
    val businessId: String,
    val make_instrumental: Boolean = false,
    val wait_audio: Boolean = false)
