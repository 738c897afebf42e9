package com.evnetra.welnezo.usecase.entities

/**
 * Each entry pairs one popup ID with a profile image file's ID and link.
 */
data class ProfileImageListEntity(
    val popupId: Int, // 팝업 ID
    val profileImageFileId: Int, // 프로필 이미지 파일 ID
    val profileImageFileLink: String // 프로필 이미지 파일 링크
)
