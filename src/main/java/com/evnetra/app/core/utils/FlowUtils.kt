package com.evnetra.app.core.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Pairs the latest values of both flows; it emits once each has emitted, then on every emission
 * of either.
 */
fun <A, B> combinePair(first: Flow<A>, second: Flow<B>): Flow<Pair<A, B>> =
    combine(first, second) { a, b -> Pair(a, b) }
