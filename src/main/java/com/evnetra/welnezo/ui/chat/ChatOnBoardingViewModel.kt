/*
 * Drives a sequence of onboarding popups and collects the user's answers into one shared draft
 * result. The host passes the popup list to initData. Each later step, refreshOnBoarding after a
 * choice or applyUserName after a Name popup, rebuilds that list with the current popup marked
 * selected and hands it to showNextInfo. showNextInfo picks the first unselected popup whose
 * visibility conditions hold against the draft's accumulated description effects, and publishes
 * either that popup with a navigation event or, when none is left, the draft as the result.
 * Choices feed effects and profile images into the draft through applyChoice, and a locally picked
 * photo is uploaded before the flow moves on.
 */
package com.evnetra.welnezo.ui.chat

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.request2.UploadProfileImageUseCase
import app.welnezo.ending.ErrorState
import com.evnetra.welnezo.model.CustomCharacter
import com.evnetra.welnezo.model.CustomProfileFileInfo
import com.evnetra.welnezo.model.OnBoardingChoice
import com.evnetra.welnezo.model.OnBoardingInfo
import com.evnetra.welnezo.model.OnBoardingResult
import com.evnetra.welnezo.model.SelectedProfileImage
import com.evnetra.welnezo.ui.profileimage.ProfileImageListDialog
import com.evnetra.welnezo.usecase.entities.StoryMetaEntity
import com.evnetra.welnezo.usecase.impl.UploadProfileImageUseCaseImpl
import event.Event2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ui.base.DisposableViewModel

/**
 * Publishes every LiveData below from one place and keeps draft as a single object whose fields
 * are reassigned or mutated in place across all steps, so anyone reading draft sees partial
 * answers while the flow runs.
 */
class ChatOnBoardingViewModel(useCase: UploadProfileImageUseCaseImpl) :
    DisposableViewModel() {
    /**
     * Holds the whole popup list, answered ones included; answered popups stay in place with
     * isSelected set rather than being removed.
     */
    private val _infos = MutableLiveData<List<OnBoardingInfo>>()
    val infos: LiveData<List<OnBoardingInfo>> = _infos

    /**
     * Can differ from the entry with the same popupId in infos, because onProfileImageSelected
     * replaces only this value; applyUserName reads the image state from here, not from the list.
     */
    private val _currentInfo = MutableLiveData<OnBoardingInfo>()
    val currentInfo: LiveData<OnBoardingInfo> = _currentInfo

    /**
     * Fired with the draft only when no unselected, visible popup remains.
     */
    private val _result = MutableLiveData<Event2<OnBoardingResult>>()
    val result: LiveData<Event2<OnBoardingResult>> = _result

    private val _profileImageDialog =
        MutableLiveData<Event2<ProfileImageListDialog.Data>>()
    val profileImageDialog: LiveData<Event2<ProfileImageListDialog.Data>> =
        _profileImageDialog

    private val _errorMessage = MutableLiveData<Event2<String>>()
    val errorMessage: LiveData<Event2<String>> = _errorMessage

    private val _dismiss = MutableLiveData<Event2<Unit>>()
    val dismiss: LiveData<Event2<Unit>> = _dismiss

    // 온보딩 진행 중인 결과 상태
    val draft = OnBoardingResult(null, null, null)

    // 네비게이션 이벤트 (popupId, index)
    private val _navigation = MutableLiveData<Event2<Pair<String, String>>>()
    val navigation: LiveData<Event2<Pair<String, String>>> = _navigation

    /**
     * Receives a NormalError when the profile image upload flow fails; in that case showNextInfo
     * is not called and the current popup stays.
     */
    private val _uploadState = MutableLiveData<Event2<ErrorState>>()
    val uploadState: LiveData<Event2<ErrorState>> = _uploadState

    /**
     * The writable names the dialog, its choice callbacks and ChatClickHandler use: the list, the
     * current popup, the preset-image list, the photo sheet (errorMessage) and the gallery picker
     * (dismiss).
     */
    val mutableInfos: MutableLiveData<List<OnBoardingInfo>> get() = _infos
    val mutableCurrentInfo: MutableLiveData<OnBoardingInfo> get() = _currentInfo
    val showProfileImageList: MutableLiveData<Event2<ProfileImageListDialog.Data>> get() = _profileImageDialog
    /**
     * These getters return the same objects as errorMessage and dismiss, so a value set through
     * them reaches observers of those public names.
     */
    val uploadLocalProfileImage: MutableLiveData<Event2<String>> get() = _errorMessage
    val confirmProfileImage: MutableLiveData<Event2<Unit>> get() = _dismiss

    /**
     * Stored under the interface type; applyUserName is the only place it is invoked.
     */
    private val uploadUseCase: UploadProfileImageUseCase = useCase

    /**
     * Returns a copy with only the selected flag changed; the when is an expression with no else,
     * so the compiler requires these subtypes to cover every OnBoardingChoice.
     */
    fun OnBoardingChoice.withSelected(selected: Boolean): OnBoardingChoice = when (this) {
        is OnBoardingChoice.Text -> copy(selected = selected)
        is OnBoardingChoice.ImageText -> copy(selected = selected)
        is OnBoardingChoice.ImageTextDes -> copy(selected = selected)
        is OnBoardingChoice.ImageDes -> copy(selected = selected)
        is OnBoardingChoice.TextDes -> copy(selected = selected)
        is OnBoardingChoice.ProfileTextDes -> copy(selected = selected)
        is OnBoardingChoice.ProfileText -> copy(selected = selected)
        is OnBoardingChoice.ProfileDes -> copy(selected = selected)
    }

    /**
     * visibleCondition 필터.
     * 조건이 없으면 true, 하나라도 미충족이면 false.
     */
    private fun meetsVisibleConditions(
        visibleCondition: List<Map<*, *>>?,
        descriptionEffect: Map<String, Int>?
    ): Boolean {
        // A null list means the popup has no conditions; an empty list also passes because all is
        // true on an empty list.
        if (visibleCondition == null) return true
        return visibleCondition.all { cond ->
            val property = cond["property"]
            // The value is read through toString, so it may arrive as a string or a number, but
            // its text must be an integer or toInt throws.
            val targetValue = cond["value"].toString().toInt()
            val inequality = cond["inequality"]
            // A property with no recorded effect, or no effects at all, fails the whole popup:
            // this return leaves meetsVisibleConditions itself, not just the lambda.
            val currentValue = descriptionEffect?.get(property) ?: return false
            // Unknown inequality strings count as met. Example: property calm, value 3, MoreThan
            // with effects calm=5 gives 5 > 3, true; with calm=3 it is false and the popup is
            // skipped.
            when (inequality) {
                "MoreThan" -> currentValue > targetValue
                "LessThan" -> currentValue < targetValue
                "EqualOrMoreThan" -> currentValue >= targetValue
                "EqualOrLessThan" -> currentValue <= targetValue
                "Equal" -> currentValue == targetValue
                "NotEqual" -> currentValue != targetValue
                else -> true
            }
        }
    }

    // 모든 온보딩 갱신 (현재 온보딩은 선택 처리 및 choiceLists 에서 선택된 효과 적용)
    fun refreshOnBoarding() {
        // Rebuilds the list in its original order; only the popup matching the current popupId
        // changes its selection, and the others pass through or get their profile image synced
        // from draft.
        val newList = mutableListOf<OnBoardingInfo>()
        val currentList = infos.value
        val currentPopupId = currentInfo.value?.popupId
        currentList?.let { list ->
            list.forEach { info ->
                if (currentPopupId != null && info.popupId == currentPopupId) {
                    // 현재 온보딩: 선택 반영
                    val applied = when (info) {
                        is OnBoardingInfo.Text -> info.copy(isSelected = true)
                        is OnBoardingInfo.Choice -> {
                            // Choice: 선택된(choiceList.selected) 항목이 있으면 그 OnBoardingChoice를 적용
                            val selectedChoice = info.choiceLists.firstOrNull { it.selected }
                            // Effects reach draft before showNextInfo runs, so the next popup's
                            // visibleCondition already sees this choice.
                            selectedChoice?.let { applyChoice(it, info.targetOtherName) }
                            info.copy(isSelected = true)
                        }

                        is OnBoardingInfo.TypeChoice -> {
                            // TypeChoice: choiceLists 에서 선택된 항목(selected=true) 효과만 적용
                            val selectedChoice = info.choiceLists.firstOrNull { it.selected }
                            // TypeChoice passes no target name, so a profile choice here always
                            // goes to draft.mine.
                            selectedChoice?.let { applyChoice(it, null) }
                            info.copy(isSelected = true)
                        }

                        is OnBoardingInfo.Name -> info
                    }
                    newList.add(applied)
                } else if (info is OnBoardingInfo.Name) {
                    // 현재가 아닌 Name 온보딩: 저장된 프로필 이미지와 다르면 동기화
                    if (info.mine) {
                        // A mine Name popup is replaced only when draft has an image URL that
                        // differs from the popup's; the same URL or no draft image keeps the popup
                        // as it is.
                        val profileUrl = draft.mine?.selectedProfileFileInfo?.profileUrl
                        if (profileUrl != null && profileUrl != info.profileUrl) {
                            // The non-null profileUrl check just above covers these !! reads.
                            val selectedProfile = draft.mine!!.selectedProfileFileInfo!!
                            newList.add(
                                info.copy(
                                    profileUrl = selectedProfile.profileUrl,
                                    selectedProfileId = draft.mine!!.selectedProfileFileInfo!!.profileId
                                )
                            )
                            // Skips the add at the end of this branch so the popup is not added
                            // twice.
                            return@forEach
                        }
                    }
                    val otherName = info.targetOtherName
                    // Other-character Name popups are matched in draft.other by their
                    // targetOtherName key; a null or blank name never syncs.
                    if (!info.mine && !otherName.isNullOrBlank()) {
                        val profileUrl =
                            draft.other?.get(otherName)?.selectedProfileFileInfo?.profileUrl
                        if (profileUrl != null && profileUrl != info.profileUrl) {
                            val profileId =
                                draft.other?.get(otherName)?.selectedProfileFileInfo?.profileId
                            newList.add(
                                info.copy(profileUrl = profileUrl, selectedProfileId = profileId)
                            )
                            return@forEach
                        }
                    }
                    newList.add(info)
                } else {
                    newList.add(info)
                }
            }
        }
        // The current popup is now selected, except a Name popup, which is passed through
        // unchanged, so showNextInfo skips the answered Choice or Text popup.
        showNextInfo(newList)
    }
    /**
     * Merges the choice's effects into draft and, for a profile choice, records its image for
     * either the named other character or the user.
     */
    fun applyChoice(type: OnBoardingChoice, targetOtherName: String?) {
        // descriptionEffect 누적 적용
        type.descriptionEffect?.let { effect ->
            val merged = mutableMapOf<String, Int>()
            // Later choices override earlier values for the same key rather than adding to them.
            // Example: draft calm=1, bold=2 plus effect bold=5 becomes calm=1, bold=5; blank keys
            // are dropped.
            draft.descriptionEffect?.let { merged.putAll(it) }
            effect.forEach { (key, value) ->
                if (key.isNotBlank()) merged[key] = value
            }
            // A new map is built and assigned each time instead of editing the map already held by
            // draft.
            draft.descriptionEffect = merged
        }

        // Only ChoiceProfile choices carry an image; any other choice type stops after the effect
        // merge.
        if (type is OnBoardingChoice.ChoiceProfile) {
            var consumed = false
            if (targetOtherName != null) {
                // Works on a copy of the map and assigns it back, creating the character entry if
                // the name is not yet present.
                val newOther = draft.other?.toMutableMap() ?: mutableMapOf()
                val character = newOther[targetOtherName]
                if (character != null) {
                    // Keeps the other fields of an existing SelectedProfileImage through copy,
                    // replacing only the URL and id.
                    val newProfile = character.selectedProfileFileInfo?.copy(
                        profileUrl = type.profileUrl, profileId = type.profileId
                    ) ?: SelectedProfileImage(
                        profileUrl = type.profileUrl,
                        profileId = type.profileId
                    )
                    newOther[targetOtherName] = character.copy(selectedProfileFileInfo = newProfile)
                } else {
                    val newProfile = SelectedProfileImage(
                        profileUrl = type.profileUrl,
                        profileId = type.profileId
                    )
                    newOther[targetOtherName] =
                        CustomCharacter(selectedProfileFileInfo = newProfile)
                }
                draft.other = newOther
                consumed = true
            }

            // With no target name the image goes to the user's own character, which is created if
            // draft.mine is still null.
            if (!consumed) {
                val myProfile = draft.mine
                if (myProfile != null) {
                    val newProfile =
                        myProfile.selectedProfileFileInfo?.copy(
                            profileUrl = type.profileUrl,
                            profileId = type.profileId
                        )
                            ?: SelectedProfileImage(
                                profileUrl = type.profileUrl,
                                profileId = type.profileId
                            )
                    draft.mine = myProfile.copy(selectedProfileFileInfo = newProfile)
                } else {
                    val newProfile = SelectedProfileImage(
                        profileUrl = type.profileUrl,
                        profileId = type.profileId
                    )
                    draft.mine = CustomCharacter(
                        selectedProfileFileInfo = newProfile
                    )
                }
            }
        }
    }
    // 프로필 , 이름 업데이트 (Name)
    fun applyUserName(firstName: String, targetOtherName: String?) {
        // Records the name typed in the current Name popup and its chosen image into draft, marks
        // that popup selected, and advances, either at once or after a local photo finishes
        // uploading.
        val newList = mutableListOf<OnBoardingInfo>()
        val currentList = infos.value
        val current = currentInfo.value
        val currentPopupId = current?.popupId
        // These carry a FROM_LOCAL choice out of the loop; a uri with a null pendingTarget means
        // the upload is for the user's own character.
        var pendingUri: Uri? = null
        var pendingTarget: String? = null
        currentList?.let { list ->
            list.forEach { info ->
                if (currentPopupId != null && info.popupId == currentPopupId && info is OnBoardingInfo.Name) {
                    // 대상이 타 유저인 경우
                    val currentTargetOtherName = info.targetOtherName
                    // The map key is the popup's own targetOtherName; the targetOtherName argument
                    // only becomes the second half of the stored name pair.
                    if (currentTargetOtherName != null) {
                        val newOther = draft.other?.toMutableMap() ?: mutableMapOf()
                        // 존재하는 객체에서 name 만 변경
                        val character = newOther[currentTargetOtherName]
                        if (character != null) {
                            val newCharacter =
                                character.copy(name = Pair(firstName, targetOtherName))
                            newOther[currentTargetOtherName] = newCharacter
                        } else {
                            newOther[currentTargetOtherName] = CustomCharacter(
                                name = Pair(firstName, targetOtherName)
                            )
                        }

                        // Handle profile image state changes for other users (state is held by the current info)
                        if (current is OnBoardingInfo.Name) {
                            // The image state comes from current, which onProfileImageSelected may
                            // have edited, not from the list entry info.
                            when (current.selectedProfileImageState) {
                                OnBoardingInfo.ProfileImageState.FROM_LOCAL -> {
                                    // Update other's character with local file upload state
                                    val character = newOther[currentTargetOtherName]

                                    // The entry was put into newOther just above, so character is
                                    // found here and its property is set in place on that object.
                                    character?.selectedProfileFileInfo = SelectedProfileImage(
                                        profileUrl = current.profileUrl
                                    )
                                    // Only the local URI string is stored for now; the upload
                                    // result later adds customProfileFileInfo.
                                    pendingUri = current.selectedLocalImage
                                    pendingTarget = info.targetOtherName
                                }

                                OnBoardingInfo.ProfileImageState.DEFAULT -> {
                                    // Update other's character with default image
                                    val character = newOther[currentTargetOtherName]

                                    character?.selectedProfileFileInfo = SelectedProfileImage(
                                        profileUrl = current.profileUrl,
                                        profileId = current.selectedProfileId
                                    )
                                }
                                // Not any profile selected
                                else -> Unit
                            }
                        }
                        // Assigned after all edits, so draft.other changes in one step.
                        draft.other = newOther
                    } else {
                        val myProfile = draft.mine
                        if (myProfile != null) {
                            // For the user, an existing character keeps its image and only the
                            // name pair changes before the image branch below runs.
                            val newName = myProfile.copy(name = Pair(firstName, targetOtherName))
                            draft.mine = newName
                        } else {
                            val newName = CustomCharacter(
                                name = Pair(firstName, targetOtherName)
                            )
                            draft.mine = newName
                        }

                        // Handle profile image state changes for user (state is held by the current info)
                        if (current is OnBoardingInfo.Name) {
                            when (current.selectedProfileImageState) {
                                OnBoardingInfo.ProfileImageState.FROM_LOCAL -> {
                                    // Update user's profile with local file upload state
                                    draft.mine?.selectedProfileFileInfo = SelectedProfileImage(
                                        profileUrl = current.profileUrl
                                    )
                                    pendingUri = current.selectedLocalImage
                                }

                                OnBoardingInfo.ProfileImageState.DEFAULT -> {
                                    // Update user's profile with default image
                                    draft.mine?.selectedProfileFileInfo = SelectedProfileImage(
                                        profileUrl = current.profileUrl,
                                        profileId = current.selectedProfileId
                                    )
                                }

                                else -> {
                                    // With no image chosen, the user's image is cleared, while the
                                    // other-character branch leaves the image untouched.
                                    draft.mine?.selectedProfileFileInfo = null
                                }
                            }
                        }
                    }
                    // Marks the matching Name popup answered; refreshOnBoarding leaves Name popups
                    // unselected, so this is where they are completed.
                    newList.add(info.copy(isSelected = true))
                } else {
                    newList.add(info)
                }
            }
        }

        // With a local photo, advancing waits for the upload; without one, the elvis branch
        // advances immediately with the rebuilt list.
        pendingUri?.let { uri ->
            viewModelScope.launch {
                // On failure, catch emits a NormalError and collect receives nothing, so the flow
                // does not advance.
                uploadUseCase(UploadProfileImageUseCase.UploadParams(uri)).catch {
                    _uploadState.value = Event2(ErrorState.NormalError())
                }.onStart {
                    // The loading flag brackets the upload; onCompletion clears it on both success
                    // and failure.
                    loadingEvents.value = Event2(true)
                }.onCompletion {
                    loadingEvents.value = Event2(false)
                }.collectLatest { entity ->
                    if (pendingTarget != null) {
                        val newOther = draft.other?.toMutableMap() ?: mutableMapOf()
                        // pendingTarget is a captured var, so it needs !! even inside the null
                        // check; nothing changes it after the loop.
                        val character = newOther[pendingTarget!!]
                        if (character != null) {
                            // The upload result clears the preset id and attaches the server file
                            // info, keeping the URL recorded before the upload.
                            val updatedProfile =
                                character.selectedProfileFileInfo?.copy(
                                    profileId = null,
                                    customProfileFileInfo = CustomProfileFileInfo(
                                        entity.hashId,
                                        entity.fileName,
                                        entity.isTemp,
                                        entity.storageType
                                    )
                                )
                                    ?: SelectedProfileImage(
                                        "",
                                        customProfileFileInfo = CustomProfileFileInfo(
                                            entity.hashId,
                                            entity.fileName,
                                            entity.isTemp,
                                            entity.storageType
                                        )
                                    )
                            newOther[pendingTarget!!] =
                                character.copy(selectedProfileFileInfo = updatedProfile)
                        } else {
                            newOther[pendingTarget!!] = CustomCharacter(
                                selectedProfileFileInfo = SelectedProfileImage(
                                    "",
                                    customProfileFileInfo = CustomProfileFileInfo(
                                        entity.hashId,
                                        entity.fileName,
                                        entity.isTemp,
                                        entity.storageType
                                    )
                                )
                            )
                        }
                        draft.other = newOther
                    } else {
                        val myProfile = draft.mine
                        if (myProfile != null) {
                            val updatedProfile =
                                myProfile.selectedProfileFileInfo?.copy(
                                    profileId = null,
                                    customProfileFileInfo = CustomProfileFileInfo(
                                        entity.hashId,
                                        entity.fileName,
                                        entity.isTemp,
                                        entity.storageType
                                    )
                                )
                                    ?: SelectedProfileImage(
                                        "", customProfileFileInfo = CustomProfileFileInfo(
                                            entity.hashId,
                                            entity.fileName,
                                            entity.isTemp,
                                            entity.storageType
                                        )
                                    )
                            draft.mine = myProfile.copy(selectedProfileFileInfo = updatedProfile)
                        } else {
                            val newCharacter = CustomCharacter(
                                selectedProfileFileInfo = SelectedProfileImage(
                                    "",
                                    customProfileFileInfo = CustomProfileFileInfo(
                                        entity.hashId,
                                        entity.fileName,
                                        entity.isTemp,
                                        entity.storageType
                                    )
                                )
                            )
                            draft.mine = newCharacter
                        }
                    }
                    // Each emitted entity advances the flow with the list built before the upload
                    // started.
                    showNextInfo(newList)
                }
            }
        } ?: showNextInfo(newList)
    }

    /**
     * Starts the popups from the host's list. The story's default main character, when there is
     * one, is the draft's own name until a Name popup changes it.
     */
    fun initData(popupList: List<OnBoardingInfo>, mainCharacter: StoryMetaEntity.DefaultMainChr?) {
        // Replaces any earlier draft.mine; the pair here is firstName and lastName, while
        // applyUserName stores firstName and its targetOtherName argument.
        mainCharacter?.let { draft.mine = CustomCharacter(name = Pair(it.firstName, it.lastName)) }
        showNextInfo(popupList)
    }

    fun showNextInfo(newList: List<OnBoardingInfo>) {
        // The list is published before the search, so observers get the updated selection even
        // when the flow ends.
        _infos.value = newList

        // List order decides priority, and the effects in draft at call time decide visibility.
        val next = newList.firstOrNull { info ->
            !info.isSelected && meetsVisibleConditions(info.visibleCondition, draft.descriptionEffect)
        }
        if (next != null) {
            _currentInfo.value = next
            // Name 온보딩은 네비게이션 스킵
            if (next !is OnBoardingInfo.Name) {
                val popupId = next.popupId
                // The navigation index is one-based: a popup with index 0 is sent with the string
                // "1".
                val index = next.index + 1
                _navigation.value = Event2(Pair(popupId.toString(), index.toString()))
            }
        } else {
            // Emitting the result does not reset draft; the same object is the payload.
            _result.value = Event2(draft)
        }
    }

    /**
     * Applies a gallery photo to the current Name popup only; it updates currentInfo but not
     * infos, and applyUserName later reads it from currentInfo.
     */
    fun onProfileImageSelected(uri: Uri) {
        currentInfo.value?.let { info ->
            if (info is OnBoardingInfo.Name) {
                val newInfo = info.copy(
                    profileUrl = uri.toString(),
                    profileImages = info.profileImages.map { it.copy(hasStartPadding = false) },
                    selectedProfileId = null,
                    selectedLocalImage = uri,
                    selectedProfileImageState = OnBoardingInfo.ProfileImageState.FROM_LOCAL
                )
                _currentInfo.value = newInfo
            } else {
                // Outside a Name popup, the current popup is cleared instead.
                _currentInfo.value = null
            }
        }
    }
}
