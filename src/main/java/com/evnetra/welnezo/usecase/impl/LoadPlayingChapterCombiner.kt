/*
 * An RxJava BiFunction that ignores both Unit inputs and returns the entity given at construction,
 * so combining two Unit streams yields that same entity each time.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.LoadPlayingChapterEntity
import io.reactivex.rxjava3.functions.BiFunction

class LoadPlayingChapterCombiner(
    val entity: LoadPlayingChapterEntity,
) : BiFunction<Unit, Unit, LoadPlayingChapterEntity> {

    override fun apply(t1: Unit, t2: Unit): LoadPlayingChapterEntity = entity
}
