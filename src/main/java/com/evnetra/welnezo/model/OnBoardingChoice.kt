/*
 * Models onboarding choices as a closed family of immutable data classes. The base class holds
 * what every choice has: ids, a selection flag, a line limit, an effect map and an enable flag.
 * Each subclass adds its own mix of image URL, text, descriptionDisplay map and profile fields.
 * Since the hierarchy is sealed, a when over a choice can be exhaustive over its eight subclasses,
 * and the three profile variants can also be handled together through ChoiceProfile. Every
 * property is a val, so a changed state such as selection needs a copy, e.g. copy(selected =
 * true).
 */
package com.evnetra.welnezo.model

/**
 * Every subclass overrides all six open properties and passes the same values up to this
 * constructor, so reading through the base type gives the subclass's values.
 */
sealed class OnBoardingChoice(
    open val choiceId: Int,
    open val popupId: Int,
    open val selected: Boolean = false,
    open val maxLine: Int,
    open val descriptionEffect: Map<String, Int>?,
    open val enable: Boolean,
){
    /**
     * The selected default of false applies only when a caller omits it; the base default is never
     * used because each subclass always passes selected explicitly.
     */
    data class ImageText(override val choiceId: Int,
                         override val popupId: Int,
                         override val selected: Boolean = false,
                         val imageUrl :String, val text: String,
                         override val maxLine: Int,
                         override val descriptionEffect: Map<String, Int>?,
                         override val enable: Boolean): OnBoardingChoice(choiceId, popupId,selected,maxLine, descriptionEffect, enable)

    /**
     * Carries both descriptionDisplay and descriptionEffect as separate nullable maps; either can
     * be null independently.
     */
    data class ImageDes(override val choiceId: Int,
                        override val popupId: Int,
                        override val selected: Boolean = false,
                        val imageUrl :String,
                        val descriptionDisplay: Map<String, Int>?,
                        override val maxLine: Int,
                        override val descriptionEffect: Map<String, Int>?,
                        override val enable: Boolean): OnBoardingChoice(choiceId, popupId,selected, maxLine,descriptionEffect, enable)

    /**
     * Data-class equals and hashCode cover every constructor property, so two choices with the
     * same text but different choiceId are not equal.
     */
    data class Text(override val choiceId: Int,
                    override val popupId: Int,
                    override val selected: Boolean = false,
                    val text: String,
                    override val maxLine: Int,
                    override val descriptionEffect: Map<String, Int>?,
                    override val enable: Boolean): OnBoardingChoice(choiceId, popupId,selected, maxLine,descriptionEffect, enable)


    /**
     * Same as Text plus descriptionDisplay; adding a new subclass like this one breaks any
     * exhaustive when over OnBoardingChoice until a branch for it is added.
     */
    data class TextDes(override val choiceId: Int,
                    override val popupId: Int,
                    override val selected: Boolean = false,
                    val text: String,
                    val descriptionDisplay: Map<String, Int>?,
                    override val maxLine: Int,
                    override val descriptionEffect: Map<String, Int>?,
                    override val enable: Boolean): OnBoardingChoice(choiceId, popupId,selected, maxLine,descriptionEffect, enable)

    data class ImageTextDes(override val choiceId: Int,
                            override val popupId: Int,
                            override val selected: Boolean = false,
                            val imageUrl :String,
                            val text: String,
                            val descriptionDisplay: Map<String, Int>?,
                            override val maxLine: Int,
                            override val descriptionEffect: Map<String, Int>?,
                            override val enable: Boolean): OnBoardingChoice(choiceId, popupId,selected, maxLine,descriptionEffect, enable)


    /**
     * Lets code read profileUrl and profileId from ProfileText, ProfileDes and ProfileTextDes
     * without matching each class separately.
     */
    interface ChoiceProfile {
        val profileUrl: String
        val profileId: Int

    }

    /**
     * Satisfies ChoiceProfile through its constructor overrides, so the profile fields also take
     * part in equals and copy.
     */
    data class ProfileText(override val choiceId: Int,
                        override val popupId: Int,
                        override val selected: Boolean = false,
                           override val profileUrl :String,
                           override val profileId :Int,
                        val text: String,
                        override val maxLine: Int,
                        override val descriptionEffect: Map<String, Int>?,
                        override val enable: Boolean): OnBoardingChoice(choiceId, popupId,selected, maxLine,descriptionEffect, enable), ChoiceProfile


    data class ProfileDes(override val choiceId: Int,
                        override val popupId: Int,
                        override val selected: Boolean = false,
                          override val profileUrl :String,
                          override val profileId :Int,
                        val descriptionDisplay: Map<String, Int>?,
                        override val maxLine: Int,
                        override val descriptionEffect: Map<String, Int>?,
                        override val enable: Boolean): OnBoardingChoice(choiceId, popupId,selected, maxLine,descriptionEffect, enable), ChoiceProfile

    /**
     * Combines the profile fields, text and descriptionDisplay; passes the same base arguments as
     * the other subclasses.
     */
    data class ProfileTextDes(override val choiceId: Int,
                              override val popupId: Int,
                              override val selected: Boolean = false,
                              override val profileUrl :String,
                              override val profileId :Int,
                              val text: String,
                              val descriptionDisplay: Map<String, Int>?,
                              override val maxLine: Int,
                              override val descriptionEffect: Map<String, Int>?,
                              override val enable: Boolean): OnBoardingChoice(choiceId, popupId,selected, maxLine,descriptionEffect, enable), ChoiceProfile


}
