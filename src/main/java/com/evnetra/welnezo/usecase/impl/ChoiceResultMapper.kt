/*
 * Maps the item DTO returned after a choice is submitted to a StoryItemEntity. It first computes
 * the item value from subscription params fetched for the story and chapter, then builds the
 * entity from the DTO, that value and the result key.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import app.graphql.adapter2.ItemDto
import usecases.ItemUpdateParams

class ChoiceResultMapper(
    val useCase: ObservableFlatMapUseCaseImpl,
    private val args: ItemUpdateParams.Param,
    private val itemKey: String,
    private val resultKey: String
) : Function<ItemDto, StoryItemEntity> {

    /**
     * Declared to throw IOException for Java callers; RxJava turns any exception thrown here into
     * an onError.
     */
    @Throws(IOException::class)
    override fun apply(source: ItemDto): StoryItemEntity {
        // 1. 현재 플레이 데이터로 아이템 값 계산
        val existingItem = source.let { useCase.mapper.run {
            calculateItemValue(
                params = useCase.apiService.getSubscriptionParams(
                    args.storyId, args.chapterId
                ),
                itemName = args.itemName,
                value = args.value,
                itemKey = itemKey
            )
        }}
        // 2. 새로운 Entity 생성 (DTO -> Entity 매핑)
        return useCase.mapper.run {
            toStoryItemEntityWhenUpdate(source, existingItem, resultKey)
        }
    }
}
