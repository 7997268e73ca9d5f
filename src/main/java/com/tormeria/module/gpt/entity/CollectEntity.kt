/*
 * Pairs a ChatGptEntity with a mutable flag marking whether it is currently selected.
 */
package com.tormeria.module.gpt.entity

data class CollectEntity(val entity: ChatGptEntity, var isSelect: Boolean = false)
