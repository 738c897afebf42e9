package com.evnetra.welnezo.usecase.entities

/**
 * A script that moves play to another block: Condition, ToBlock or FinishRemoteScript.
 */
sealed interface ScriptAction
