package com.evnetra.welnezo.ui.chat

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.utils.PermissionManager

/**
 * Launchers are registered while this object is built, so create it during fragment setup, before
 * the fragment is STARTED, or registerForActivityResult throws.
 */
class SelectProfileImageManager(
    // 연관 관계의 프래그먼트
    val fragment: Fragment,
    // 선택된 / 취소된 이미지 관련 콜백
    val callback: ImageSelectionCallback,
    // 권한 관련 콜백
    val permissionCallback: (() -> Unit)? = null
) {
    // 이미지 편집 결과를 받기 위한 계약
    private val cropResultContract by lazy { ProfileImageCropContract(this) }

    // 갤러리 이미지 편집한 이미지를 선택하기 위한 런쳐
    val cropLauncher =
        fragment.registerForActivityResult(cropResultContract) { uri ->
            if (uri != null) {
                // A null crop result reaches no callback.
                callback.onImageSelected(uri)
            }
        }

    // 갤러리 이미지 선택을 위한 런쳐
    val galleryLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        uri?.let { callback.onImageSelected(it) }
    }

    // 권한 요청 결과를 받는 런쳐 등록
    init {
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { }
    }

    /**
     * Denial is forwarded to permissionCallback; with none given, it is ignored.
     */
    val permissionManager: PermissionManager = PermissionManager(
        fragment,
        onFailed = { permissionCallback?.invoke() }
    )

    // 갤러리 이미지 선택
    fun selectImageFromGallery() {
        // Replaced on each call, so a grant runs only the latest request's action.
        permissionManager.onGranted = {
            galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        permissionManager.requestStoragePermissions()
    }

    // 이미지 선택 및 취소에 대한 콜백 인터페이스 정의
    interface ImageSelectionCallback {
        fun onImageSelected(imageUri: Uri)
        fun onImageSelectionCancelled()
    }
}
