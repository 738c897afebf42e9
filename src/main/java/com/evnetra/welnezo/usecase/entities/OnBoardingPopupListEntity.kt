/*
 * Models the kinds of onboarding popup as a closed set of data-class variants. A when over the
 * base type can cover every variant without an else branch. Each variant passes its popupId and
 * visibleConditions up, so shared code can read them from the base type.
 */
package com.evnetra.welnezo.usecase.entities

/**
 * visibleConditions is nullable and holds maps with untyped values, so readers must cast each
 * value and treat a null list apart from an empty one.
 */
sealed class OnBoardingPopupListEntity(open val popupId: Int, open val visibleConditions: List<Map<String, Any?>>?) {
    data class Text(
        override val popupId: Int,
        val content: String,
        override val visibleConditions: List<Map<String, Any?>>?
    ) : OnBoardingPopupListEntity(popupId, visibleConditions)

    data class Name(
        override val popupId: Int,
        val content: String?,
        val nameId: String?,
        val mine: Boolean,
        val canUploadProfileImage: Boolean,
        val onlyName: Boolean,
        val firstName: String,
        val lastName: String?,
        val profileUrl: String,
        val profileFileId: Int?,
        val profileImages: List<ProfileImageListEntity>,
        val editableName: Boolean,
        override val visibleConditions: List<Map<String, Any?>>?
    ) : OnBoardingPopupListEntity(popupId, visibleConditions)

    data class Choice(
        override val popupId: Int,
        val content: String,
        val nameId: String?,
        val mine: Boolean,
        val choiceLists: List<OnBoardingPopupChoiceEntity>,
        override val visibleConditions: List<Map<String, Any?>>?
    ) : OnBoardingPopupListEntity(popupId, visibleConditions)

    /**
     * Unlike Choice, this variant carries no nameId or mine flag, though both use the same choice
     * entity type.
     */
    data class TypeChoice(
        override val popupId: Int,
        val content: String,
        val choiceLists: List<OnBoardingPopupChoiceEntity>,
        override val visibleConditions: List<Map<String, Any?>>?
    ) : OnBoardingPopupListEntity(popupId, visibleConditions)
}
