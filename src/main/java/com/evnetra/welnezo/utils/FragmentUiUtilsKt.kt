/*
 * Extension helpers let fragments reach their hosting MainActivity for toasts, the loading
 * indicator and a queued primary toast. They also give contexts access to the system locale, the
 * status bar height and pattern-based number formatting. Every activity-bound helper casts with
 * as? and does nothing when the fragment is detached or hosted by another activity.
 */
package com.evnetra.welnezo.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.MainActivity
import app.ui.binding.ActivityMainBinding
import timber.log.Timber
import java.util.Locale
import java.util.UnknownFormatConversionException
import kotlin.math.ceil

inline fun Fragment.showToastResource(stringRes: Int) {
    (activity as? MainActivity)?.let { mainActivity ->
        Toast.makeText(mainActivity, mainActivity.getString(stringRes), Toast.LENGTH_SHORT).show()
    }
}

inline fun Fragment.showToastMessage(message: String) {
    (activity as? MainActivity)?.let { mainActivity ->
        Toast.makeText(mainActivity, message, Toast.LENGTH_SHORT).show()
    }
}

inline fun Fragment.showPrimaryToast(message: String) {
    (activity as? MainActivity)?.let { mainActivity ->
        val primaryToast = (mainActivity.binding!! as ActivityMainBinding).primaryToast
        // The message joins the primary toast's queue before showNext is called, and binding!!
        // throws if the activity has no binding yet.
        primaryToast.queue.add(message)
        primaryToast.showNext()
    }
}

/**
 * For example, "ko_KR" splits into Locale("ko", "KR"), while "en" has no second part, so the
 * lookup of index 1 throws and the result falls back to Locale.KOREA.
 */
inline val String.asLocale get(): Locale = split("_").let {
    try {
        Locale(it[0], it[1])
    } catch (e: IndexOutOfBoundsException) {
        Locale.KOREA
    }
}

inline fun Fragment.clearMainActivityState() {
    (activity as? MainActivity)?.hideLoading()
}

inline fun Fragment.refreshMainActivity() {
    (activity as? MainActivity)?.showLoading()
}

fun Fragment.showLoading() {
    (activity as? MainActivity)?.showLoading()
}

fun Fragment.hideLoading() {
    (activity as? MainActivity)?.hideLoading()
}

fun Fragment.showToast(@StringRes stringRes: Int) = showToastResource(stringRes)

fun Fragment.showToast(message: String) = showToastMessage(message)

inline fun percentToMultiplier(percent: Int): Int {
    // The value is 1 divided by the fraction left, rounded up: 50 gives 2, 30 gives ceil(1.43) =
    // 2, and 100 divides by zero, so the infinity becomes Int.MAX_VALUE.
    return ceil(1f / (1 - percent / 100f)).toInt()
}

inline val RewardedAd?.mediaUrl: String?
    get() {
        return this?.adMetadata?.getString("MediaURL")
    }

inline fun Context.isKorea(): Boolean {
    val language = getCurrentLocaleTag()
    // A tag such as "ko_KR" reduces to "ko" before the comparison, and a tag without an underscore
    // is compared whole.
    return language.substringBefore("_") == Locale.KOREA.language
}

inline fun Context.getStatusBarHeight(): Int {
    // This looks up the framework dimen by name and truncates its pixel value to an Int.
    return resources.getDimension(resources.getIdentifier("status_bar_height", "dimen", "android")).toInt()
}

@Suppress("DEPRECATION")
inline fun Context.getCurrentLocaleTag(): String {
    val config = Configuration()
    // The configuration is filled from system settings, not from this app's resources.
    Settings.System.getConfiguration(contentResolver, config)
    return try {
        // From Android N the locale list is read, and only its first entry is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.locales[0].toString()
        }
        else {
            config.locale.toString()
        }
    } catch (e: NullPointerException) {
        Locale.getDefault().toString()
    } catch (e: Exception) {
        Timber.e(e.toString())
        FirebaseCrashlytics.getInstance().recordException(e)
        Locale.getDefault().toString()
    }
}

// Whole numbers are shown without a fraction; a malformed pattern yields an empty string.
fun formatNumberWithPattern(number: Double, context: Context, stringRes: Int): String {
    val intValue = number.toInt()
    return try {
        // For example, 3.0 becomes "3" and 2.5 stays "2.5".
        val numberText = if (number == intValue.toDouble()) intValue.toString() else number.toString()
        val pattern = context.getString(stringRes)
        String.format(pattern, numberText)
    } catch (e: UnknownFormatConversionException) {
        ""
    }
}

fun Fragment.findNavControllerForDestination(destinationId: Int): NavController? {
    val destination = findNavController().currentDestination
    // Returns null when no destination is current or the current one has another id.
    return if(destination?.id != destinationId) null else findNavController()
}

@Suppress("UNCHECKED_CAST", "DEPRECATION")
inline fun <T> Fragment.getParcelableArgument(type: Class<T>): T? {
    // Both branches read the argument under the key "event", and below Tiramisu the cast is
    // unchecked, so a wrong type is not detected here.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getParcelable("event", type)
    }
    else {
        arguments?.getParcelable<Parcelable>("event") as T?
    }
}
