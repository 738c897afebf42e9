/*
 * Holds one condition built from a Statement condition type and action, each with its own
 * parameter; only the number and string parameters may be null.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.data.dto.Statement

data class ConditionEntity (
    val id: Long,
    val conditionType: Statement.ConditionType,
    val conditionParam: String,
    val conditionNumberParam: Int?,
    val conditionStringParam: String?,
    val conditionAction: Statement.ConditionAction,
    val conditionActionParam: String
)
