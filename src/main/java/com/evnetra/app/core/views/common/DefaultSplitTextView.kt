/*
 * Shows a map as two side-by-side columns: keys stacked one per line in one text view and values
 * in the other. Highlighting changes only the colours of the two columns.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R

class DefaultSplitTextView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, 0
) {

    init {
        View.inflate(context, R.layout.default_split_text_view, this)
    }

    private val textString: TextView by lazy { findViewById(R.id.text_string) }
    private val textInt: TextView by lazy { findViewById(R.id.text_int) }

    fun setLine(line: Int) {
        textString.setLines(line)
    }

    /**
     * Keys and values are joined in the map's own iteration order, so line n on the left pairs
     * with line n on the right. For example, mapOf("A" to 1, "B" to 2) gives "A\nB" and "1\n2". A
     * null map clears both columns to empty text.
     */
    fun setItems(items: Map<String, Int>?, isHighlight: Boolean) {
        val listString = ArrayList<String>()
        val listNumber = ArrayList<Int>()
        items?.let {
            listString.addAll(it.keys)
            listNumber.addAll(it.values)
        }

        textString.text = listString.joinToString("\n")
        textInt.text = listNumber.joinToString("\n")

        // When highlighted, the label column and the number column get different colours. When not
        // highlighted, both share one colour.
        if (isHighlight) {
            textString.setTextColor(textString.context.getColor(R.color.g_r_a_y700))
            textInt.setTextColor(textString.context.getColor(R.color.p_r_i_m_a_r_y500))
        } else {
            textString.setTextColor(textString.context.getColor(R.color.g_r_a_y400))
            textInt.setTextColor(textString.context.getColor(R.color.g_r_a_y400))
        }
    }
}
