/*
 * Window and screen helpers: screen width in pixels, dp-to-pixel conversion, edge-to-edge drawing
 * with a transparent status bar, and setting the status bar color and icon shade. API level checks
 * choose between WindowInsetsController on API 30 and above and the deprecated systemUiVisibility
 * flags below it. hideSystemBarsAndSave returns the earlier flags and color.
 */
package ui.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.ContextCompat

fun Context.getScreenWidth(): Int {
    // If no Display is obtained, outSize stays at 0 and the function returns 0.
    val windowManager: Display? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display }
        else {
            val windowsManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            @Suppress("DEPRECATION")
            windowsManager.defaultDisplay }
    val outSize = Point()
    // getRealSize includes the system bar areas, so the result is the full display width, not the
    // app window width.
    windowManager?.getRealSize(outSize)
    return outSize.x
}

fun Context.dpToPx(dp: Float): Int {
    // For example, 16dp at density 2.0 gives 32. toInt truncates, so 1.5dp at density 1.5 (2.25)
    // gives 2.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}

// Returns the previous system UI visibility flags and the previous status bar color.
fun Window.hideSystemBarsAndSave(autoHide: Boolean?): Pair<Int, Int> {
    val uiVisibility: Int
    // On API 30 and above the returned flags are 0, because this path sets no systemUiVisibility
    // flags.
    if (Build.VERSION.SDK_INT >= 30) {
        this.setDecorFitsSystemWindows(false)
        // The test is == false rather than negation, so a null autoHide behaves like true and
        // leaves the icon shade alone.
        if (autoHide == false) {
            this.insetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        }
        uiVisibility = 0
    } else {
        @Suppress("DEPRECATION")
        uiVisibility = decorView.systemUiVisibility
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        if (autoHide == false) {
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = (decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }

    // The current color is read before it is set transparent, so the returned value is the earlier
    // one.
    val statusBarColor = statusBarColor
    this.statusBarColor = Color.TRANSPARENT
    return Pair(uiVisibility, statusBarColor)
}

fun Activity.setStatusBarIconsDark(
    dark: Boolean
) {
    val darkmode = dark
    with(this.window) {
        if (dark) {
            // dark means a black bar with light icons, and false means a white bar with dark
            // icons; the icon shade is set below.
            statusBarColor = ContextCompat.getColor(this@setStatusBarIconsDark, android.R.color.black)
        } else {
            statusBarColor = ContextCompat.getColor(this@setStatusBarIconsDark, android.R.color.white)
        }

        if (Build.VERSION.SDK_INT >= 30) {
            // Passing 0 clears APPEARANCE_LIGHT_STATUS_BARS, giving light icons, and passing the
            // flag sets it, giving dark icons. The mask limits the change to that one bit.
            this.insetsController?.setSystemBarsAppearance (if (darkmode) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)

            // On API 30 and above, the color set from resources above is replaced with the Color
            // constants.
            statusBarColor = if (darkmode) Color.BLACK else Color.WHITE
        } else {
            // True when the light-status-bar bit is currently set.
            val isDarkModeCheckBox = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            if (isDarkModeCheckBox && darkmode) {
                // Subtraction removes only that bit here because the check above guarantees the
                // bit is set; without the guard, other flags would change.
                decorView.systemUiVisibility = decorView.systemUiVisibility - View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else if (!isDarkModeCheckBox && !darkmode) {
                // The bit is added only when a light bar is wanted and the bit is absent. In the
                // other two cases the flags already match.
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}
