/*
 * Turns chat style data into Android visuals: a rounded, stroked bubble drawable, plain view
 * background colors and styled text spans. Color strings go through Color.parseColor, and any it
 * rejects falls back to a default resource color for the bubble and to 0, which is transparent,
 * for view backgrounds. For text, a rejected color skips the remaining spans of that piece.
 */
package com.evnetra.welnezo.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorRes

import com.evnetra.app.core.utils.floatDpToPx

/**
 * Accepts a null receiver, which yields the default back and stroke colors.
 */
fun Chat.TextBackgroundStyle?.generateDrawable(context: Context, @ColorRes defaultBackColorRes: Int, @ColorRes defaultStrokeColorRes: Int, mine: Boolean): Drawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        val radius = context.floatDpToPx(6f).toFloat()
        // Radii come in x,y pairs for top-left, top-right, bottom-right, bottom-left; mine squares
        // the top-right corner, otherwise the top-left.
        setCornerRadii(
            if (mine) floatArrayOf(radius, radius, 0f, 0f, radius, radius, radius, radius)
            else floatArrayOf(0f, 0f, radius, radius, radius, radius, radius, radius)
        )
        // A null style, a null color and an unparseable color all resolve to defaultBackColorRes.
        setColor(this@generateDrawable?.backgroundColor?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                context.getColor(defaultBackColorRes)
            }
        } ?: context.getColor(defaultBackColorRes))

        val strokeWidth = context.floatDpToPx(1f)
        setStroke(
            strokeWidth,
            this@generateDrawable?.edgeColor?.let {
                try {
                    Color.parseColor(it)
                } catch (e: IllegalArgumentException) {
                    context.getColor(defaultStrokeColorRes)
                }
            } ?: context.getColor(defaultStrokeColorRes)
        )
    }

/**
 * A missing or unparseable backgroundColor sets 0, fully transparent; setScriptBackground does the
 * same with scriptBackgroundColor.
 */
fun View.setBackgroundStyle(style: Chat.TextBackgroundStyle?) {
    setBackgroundColor(
        style?.backgroundColor?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                0
            }
        } ?: 0)
}

fun View.setScriptBackground(style: Chat.TextBackgroundStyle?) {
    setBackgroundColor(
        style?.scriptBackgroundColor?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                0
            }
        } ?: 0)
}

/**
 * Appends pieces in list order; an empty list gives an empty builder.
 */
fun List<Chat.TextStyle>.spannableString(fontSetting: ChatFontSetting? = null): CharSequence =
    SpannableStringBuilder().also { spannableStringBuilder ->
        forEach {
            val spannableString = SpannableString(it.text).apply {
                // A bad color throws before the style and size spans are set, so that piece keeps
                // only its plain text.
                try {
                    it.color?.let { color ->
                        setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Typeface.NORMAL is 0 and would change nothing, so no StyleSpan is added.
                    if (it.style != Typeface.NORMAL) {
                        setSpan(StyleSpan(it.style), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Without fontSetting no size span is set; otherwise, for example, fontSize 14
                    // with offset 2 gives 16dp.
                    fontSetting?.let { fontSetting ->
                        setSpan(
                            AbsoluteSizeSpan(fontSetting.fontSize + (it.fontSizeOffset ?: 0), true),
                            0,
                            it.text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: IllegalArgumentException) {
                    // nothing to do.
                }
            }
            // Appended even when a span failed, so no text is lost.
            spannableStringBuilder.append(spannableString)
        }
    }
