/*
 * Shows one profile element row: an icon, a label resolved from a string resource, and a count
 * shortened to thousands from 1000 up; callers fill it through setElementData.
 */
package com.evnetra.welnezo.ui.main.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.evnetra.welnezo.R

import text.TextResource

class AuthorProfileElementView constructor(
  context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

  init {
    inflate(context, R.layout.author_profile_element_view, this)
  }

  /**
   * Each child view is looked up lazily on first use in setElementData, after init has inflated
   * the layout.
   */
  private val imageView: ImageView by lazy { findViewById(R.id.img_element) }
  private val textView: TextView by lazy { findViewById(R.id.text_element) }
  private val countTextView: TextView by lazy { findViewById(R.id.text_element_count) }

  fun setElementData(imageRes: Int, @StringRes textRes: Int, count: Int) {
    imageView.setImageResource(imageRes)
    textView.text = TextResource.ResourceText(
      textRes
    ).resolve(context)
    if (count < 1000) {
      countTextView.text = count.toString()
    } else {
      // Counts from 1000 on are shown in thousands, cut to one decimal (e.g. 1.2K)
      val value = ((count / 1000.0f) * 10).toInt() / 10.0f
      countTextView.text = "${value}K"
    }
  }
}
