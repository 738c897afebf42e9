/*
 * Runs permission requests for one fragment and reports outcomes through onGranted, onFailed and
 * onFinished. The launchers are registered in property initializers, so an instance must be
 * created no later than the fragment's onCreate, or registerForActivityResult throws.
 * requestStoragePermissions checks the legacy write permission and then does one of three things:
 * it grants at once, sends the user toward app settings, or launches the system prompt, whose
 * result decides between onGranted and the settings dialog. requestNotificationPermission does
 * nothing when the permission is already granted. Otherwise, depending on API level and rationale,
 * it asks the system or shows the notification-settings dialog.
 */
package com.evnetra.welnezo.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.theme2.DetailDefaults
import com.evnetra.app.core.views.common.CommonAlertDialog
import com.evnetra.app.core.views.compose.component.dialogs.ButtonDialogData
import com.evnetra.app.core.views.compose.component.dialogs.ComposeDialogFragment
import com.evnetra.app.core.views.compose.component.dialogs.TextDialogData
import com.evnetra.app.core.views.compose.component.dialogs.TextRoundButtonDialog
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.R

class PermissionManager(
    private val fragment: Fragment,
    var onFinished: () -> Unit = {},
    var onGranted: () -> Unit = {},
    private val onFailed: (Array<String>) -> Unit = {}
) {

    // If every result is true, including when the result map is empty, onGranted runs. Otherwise
    // onFailed receives every requested permission, granted ones included, and the settings dialog
    // opens.
    private val requestMultiplePermissionsLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.all { it }) {
                onGranted()
            } else {
                onFailed(permissions.keys.toTypedArray())
                showGoToSettingDialog()
            }
        }

    private val requestPermissionsResultLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        }

    // The notification request's result is ignored, so neither onGranted nor onFailed fires from
    // it.
    private val requestPermissionLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    // 설정 화면 Launcher
    private val settingsLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    companion object {
        // API 28 이하(=하위 포함)에서만 필요한 레거시 WRITE
        val LEGACY_STORAGE_PERMISSIONS: Array<String> = if (Build.VERSION.SDK_INT < 29) {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else arrayOf()
    }


    /**
     * POST_NOTIFICATIONS 권한 확인 및 필요 시 요청
     * Android 13(TIRAMISU, API 33) 미만: 설정 화면 안내 다이얼로그 표시
     */
    fun requestNotificationPermission(callback: () -> Unit) {
        val needsRequest = ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED

        // Already granted: returns without running callback or any listener.
        if (!needsRequest) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When a rationale should be shown, the settings dialog replaces the system prompt and
            // callback is skipped.
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showGoToNotificationSettingsDialog()
            } else {
                // callback runs before the prompt, not after its result.
                callback();
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            callback();
            // Android 12(API 32) 이하: 설정 창 바로 유도
            showGoToNotificationSettingsDialog()
        }
    }

    /**
     * Android 9(API 28) 이하(포함): 레거시 WRITE 권한 요청
     */
    fun requestStoragePermissions() {
        val permissionsToRequest = mutableListOf<String>()
        LEGACY_STORAGE_PERMISSIONS.forEach { permission ->
            if (ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(permission)
            }
        }
        if (permissionsToRequest.isEmpty()) {
            onGranted()
        } else {
            if (permissionsToRequest.any { permission ->
                    fragment.shouldShowRequestPermissionRationale(permission)
                }) {
                // onFailed receives the whole legacy list, not just the permissions still missing.
                onFailed(LEGACY_STORAGE_PERMISSIONS)
                showGoToSettingDialog()
            } else {
                // Only permissions not yet granted are requested; the answer arrives in
                // requestMultiplePermissionsLauncher's handler.
                requestMultiplePermissionsLauncher.launch(permissionsToRequest.toTypedArray())
            }
        }
    }

    // Close calls onFinished and then dismisses; confirm opens settings and dismisses without
    // calling onFinished.
    fun showGoToNotificationSettingsDialog() {
        ComposeDialogFragment().apply {
            content = {
                TextRoundButtonDialog(
                    data = ButtonDialogData(
                        headerText = getString(R.string.common_popup_description_go_settings),
                        buttons = listOf(
                            TextButtonData(
                                backgroundColor = DetailDefaults.neutralButtonColor,
                                textColor = DetailDefaults.neutralButtonTextColor,
                                text = getString(R.string.title_close),
                            ) {
                                // 닫기 버튼 클릭 시 동작
                                onFinished()
                                dialog?.dismiss()
                            },
                            TextButtonData(
                                text = getString(R.string.common_screen_title_confirm),
                            ) {
                                // 확인 버튼 클릭 시 동작
                                // Intent to go to app's notification settings
                                val context: Context = fragment.requireContext()
                                // From API 26 this opens the app's own notification settings page
                                // by package name; earlier versions fall back to the app details
                                // page addressed by a package: URI.
                                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                        putExtra(
                                            Settings.EXTRA_APP_PACKAGE,
                                            context.packageName
                                        )
                                    }
                                } else {
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        data = Uri.parse(
                                            "package:" + context.packageName
                                        )
                                    }
                                }
                                settingsLauncher.launch(intent)
                                dialog?.dismiss()
                            }
                        )
                    ),
                    contentData = TextDialogData(
                        text = getString(R.string.common_popup_label_alarm_receive_news),
                    )
                )
            }
        }.show(fragment.childFragmentManager, "ComposeDialogFragment")
    }

    fun showGoToSettingDialog() {
        CommonAlertDialog().apply {
            bodyText = fragment.getString(R.string.common_popup_description_go_settings)
            positiveText = fragment.getString(R.string.common_screen_title_confirm)
            isPrimaryStyle = true
            // Settings are opened from the dismiss listener rather than from a positive-button
            // callback, through startActivity, so no result comes back.
            onDismissListener = {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:" + fragment.requireContext().packageName)
                    fragment.startActivity(this)
                }
            }
            negativeText = fragment.getString(R.string.title_close)
            onCancelListener = { it?.dismiss() }
        }.show(fragment.childFragmentManager, "CommonAlertDialog")
    }
}
