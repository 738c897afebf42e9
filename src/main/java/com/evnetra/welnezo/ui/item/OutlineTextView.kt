/*
 * Draws text with an outline by replacing the normal text drawing, since super.onDraw is not
 * called. For each laid-out line it first strokes the glyphs in the stroke colour, then fills them
 * in the current text colour at the same position. The stroke width and colour are read once from
 * styled attributes when the view is built.
 */
package com.evnetra.welnezo.ui.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.StyleableAttrs

class OutlineTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strokeWidth: Float
    private val strokeColor: Int

    init {
        // Index 1 holds the width in dp, default 0 (no visible outline), and index 0 holds the
        // colour, default white, following the order of StyleableAttrs.attrIds.
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIds)
        strokeWidth = array.getFloat(1, 0f)
        strokeColor = array.getColor(0, Color.WHITE)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {

        val text = text.toString()

        paint.isAntiAlias = true
        // The stroke is centred on the glyph edge, so with a width of 4px only the outer 2px stay
        // visible once the fill covers the inner half.
        paint.strokeWidth = floatDpToPx(context, strokeWidth).toFloat()

        for (i in 0 until layout.lineCount) {
            val lineLeft = layout.getLineLeft(i)
            // Layout positions ignore padding, so top padding is added to the baseline here and
            // left padding is added to x below.
            val lineBaseLine = layout.getLineBaseline(i) + totalPaddingTop
            val lineStart = layout.getLineStart(i)
            // The visible end excludes trailing whitespace, so the stroke is not drawn over
            // trailing spaces.
            val lineEnd = layout.getLineVisibleEnd(i)

            paint.style = Paint.Style.STROKE
            paint.color = strokeColor
            canvas.drawText(
                text,
                lineStart,
                lineEnd,
                lineLeft + totalPaddingLeft,
                lineBaseLine.toFloat(),
                paint
            )

            // Drawn after the stroke so that the fill covers the inner half of the outline.
            paint.style = Paint.Style.FILL
            paint.color = currentTextColor
            canvas.drawText(
                text,
                lineStart,
                lineEnd,
                lineLeft + totalPaddingLeft,
                lineBaseLine.toFloat(),
                paint
            )
        }
    }
}
