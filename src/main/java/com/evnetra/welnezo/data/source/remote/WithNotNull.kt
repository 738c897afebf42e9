package com.evnetra.welnezo.data.source.remote

/**
 * Runs block with the three values when none of them is null; otherwise gives null.
 */
internal inline fun <A : Any, B : Any, C : Any, R> withNotNull(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? =
    if (a != null && b != null && c != null) block(a, b, c) else null
