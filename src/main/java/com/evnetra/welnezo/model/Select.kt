/*
 * Models a selectable choice as a sealed hierarchy with two variants, Normal and Image, which
 * carry the same sixteen shared fields; Image adds fields for display. Each choice holds two
 * parallel field groups: its own id, props, items, achievement event, target block and text, and a
 * matching group prefixed defaultSelect. Prop, Item and AchievementEvent are plain value holders
 * nested here, but they are not Select subtypes.
 */
package com.evnetra.welnezo.model

/**
 * Because Select is sealed, it cannot be built directly, and a when over it is exhaustive with
 * just the Normal and Image branches. Every property is open, so each data subclass overrides it
 * and passes the same value up to this constructor.
 */
sealed class Select(
    open val id: Int,
    open val currentBlock: String,
    open val choiceName: String,
    open val choiceTitle: String?,
    open val props: List<Prop>?,
    open val items: List<Item>?,
    open val achievementEvent: AchievementEvent?,
    open val toBlock: String,
    open val defaultSelectId: Int,
    open val defaultSelectProps: List<Prop>?,
    open val defaultSelectItems: List<Item>?,
    open val defaultSelectAchievementEvent: AchievementEvent?,
    open val defaultSelectToBlock: String,
    open val showStatistics: Boolean,
    open val text: String,
    open val defaultSelectText: String
) {

    /**
     * As a data class, two Normal values with equal fields are equal, and copy() can change one
     * field while keeping the rest.
     */
    data class Normal(
        override val id: Int,
        override val currentBlock: String,
        override val choiceName: String,
        override val choiceTitle: String?,
        override val props: List<Prop>?,
        override val items: List<Item>?,
        override val achievementEvent: AchievementEvent?,
        override val toBlock: String,
        override val defaultSelectId: Int,
        override val defaultSelectProps: List<Prop>?,
        override val defaultSelectItems: List<Item>?,
        override val defaultSelectAchievementEvent: AchievementEvent?,
        override val defaultSelectToBlock: String,
        override val showStatistics: Boolean,
        override val text: String,
        override val defaultSelectText: String
    ) : Select(id, currentBlock, choiceName, choiceTitle, props, items, achievementEvent, toBlock, defaultSelectId, defaultSelectProps, defaultSelectItems, defaultSelectAchievementEvent, defaultSelectToBlock, showStatistics, text, defaultSelectText)

    /**
     * imageUrl and longestText must be supplied, while both margin flags default to false. All
     * four take part in equality, so two Image values that differ only in a margin flag are
     * unequal.
     */
    data class Image(
        override val id: Int,
        override val currentBlock: String,
        override val choiceName: String,
        override val choiceTitle: String?,
        override val props: List<Prop>?,
        override val items: List<Item>?,
        override val achievementEvent: AchievementEvent?,
        override val toBlock: String,
        override val defaultSelectId: Int,
        override val defaultSelectProps: List<Prop>?,
        override val defaultSelectItems: List<Item>?,
        override val defaultSelectAchievementEvent: AchievementEvent?,
        override val defaultSelectToBlock: String,
        override val showStatistics: Boolean,
        override val text: String,
        override val defaultSelectText: String,
        val imageUrl: String,
        val hasStartMargin: Boolean = false,
        val hasEndMargin: Boolean = false,
        val longestText: String
    ) : Select(id, currentBlock, choiceName, choiceTitle, props, items, achievementEvent, toBlock, defaultSelectId, defaultSelectProps, defaultSelectItems, defaultSelectAchievementEvent, defaultSelectToBlock, showStatistics, text, defaultSelectText)

    /**
     * Prop and Item have the same name, op and value shape but are separate types, so a Prop list
     * cannot be passed where an Item list is expected.
     */
    data class Prop(
        val name: String,
        val op: String,
        val value: String
    )

    data class Item(
        val name: String,
        val op: String,
        val value: String
    )

    /**
     * Both params are nullable Ints, so an event may carry either, both or neither numeric
     * argument.
     */
    data class AchievementEvent(
        val event: String,
        val param1: Int?,
        val param2: Int?
    )
}
