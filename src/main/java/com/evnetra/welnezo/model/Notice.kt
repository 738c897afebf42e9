/*
 * Notice data record whose isExpanded flag is false unless a value is supplied.
 */
package com.evnetra.welnezo.model

data class Notice(
    val id: Int,
    val title: String,
    val content: String,
    val createdAt: String,
    val isExpanded: Boolean = false)
