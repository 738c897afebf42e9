/*
 * Inflates the test overlay and wires its buttons to flags in StoryTestRegistry. Three buttons
 * flip a flag and relabel themselves On or Off. One button hides the overlay, and one copies both
 * history texts to the clipboard. ChatTestLogger appends to selectHistory and errorHistory, and
 * each of them scrolls within its own TextView.
 */
package com.evnetra.welnezo.test

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R

class ChatTestView(context: Context?) : FrameLayout(context, null, 0) {
	/**
	 * The child views exist only after init inflates the layout, so each one is looked up lazily
	 * on first use.
	 */
	private val fastScrollButton = lazy { this.findViewById<MaterialButton>(R.id.btnTestFastScroll) }
	private val fastSelectButton = lazy { this.findViewById<MaterialButton>(R.id.btnTestFastSelect)  }
	private val autoButton = lazy { this.findViewById<MaterialButton>(R.id.btnTestAuto)  }
	private val hideButton = lazy { this.findViewById<MaterialButton>(R.id.btnTestConfirm)  }
	private val copyButton = lazy { this.findViewById<MaterialButton>(R.id.btnTestCopy)  }
	private val selectHistoryView = lazy { this.findViewById<TextView>(R.id.textTestSelect) }
	private val errorHistoryView = lazy { this.findViewById<TextView>(R.id.textTestError) }
	private val textRatioView = lazy { this.findViewById<TextView>(R.id.textTestRatio) }

	private val fastScroll: MaterialButton get() = fastScrollButton.value
	private val fastSelect: MaterialButton get() = fastSelectButton.value
	private val auto: MaterialButton get() = autoButton.value
	private val hide: MaterialButton get() = hideButton.value
	private val copy: MaterialButton get() = copyButton.value
	val selectHistory: TextView get() = selectHistoryView.value
	val errorHistory: TextView get() = errorHistoryView.value
	val textRatio: TextView get() = textRatioView.value

	companion object {
		/**
		 * Each toggle flips its flag even while testing is disabled, but the label then still
		 * reads Off.
		 */
		private fun toggleAuto(view: ChatTestView) {
			StoryTestRegistry.storyTestRecording = !StoryTestRegistry.storyTestRecording
			view.auto.text = if (StoryTestRegistry.isStoryTestEnabled()) {
				if (StoryTestRegistry.storyTestRecording) "자동테스트 On" else "자동테스트 Off"
			} else "자동테스트 Off"
		}

		/**
		 * The label follows isStoryTestRunning() rather than reading the flipped storyTestActive
		 * flag directly.
		 */
		private fun toggleFastScroll(view: ChatTestView) {
			StoryTestRegistry.storyTestActive = !StoryTestRegistry.storyTestActive
			view.fastScroll.text = if (StoryTestRegistry.isStoryTestRunning()) "빠른스크롤 On" else "빠른스크롤 Off"
		}

		private fun toggleFastSelect(view: ChatTestView) {
			StoryTestRegistry.storyTestPaused = !StoryTestRegistry.storyTestPaused
			view.fastSelect.text = if (StoryTestRegistry.isStoryTestEnabled()) {
				if (StoryTestRegistry.storyTestPaused) "빠른선택 On" else "빠른선택 Off"
			} else "빠른선택 Off"
		}
	}

	init {
		// Inflation must come first, because every button and text getter below finds its view in
		// the inflated layout.
		View.inflate(context, R.layout.chat_test_view, this)
		fastScroll.text = if (StoryTestRegistry.isStoryTestRunning()) "빠른스크롤 On" else "빠른스크롤 Off"
		fastScroll.setOnClickListener {
			toggleFastScroll(this)
		}
		fastSelect.text = if (StoryTestRegistry.isStoryTestEnabled()) {
			if (StoryTestRegistry.storyTestPaused) "빠른선택 On" else "빠른선택 Off"
		} else "빠른선택 Off"
		fastSelect.setOnClickListener {
			toggleFastSelect(this)
		}
		auto.text = if (StoryTestRegistry.isStoryTestEnabled()) {
			if (StoryTestRegistry.storyTestRecording) "자동테스트 On" else "자동테스트 Off"
		} else "자동테스트 Off"
		auto.setOnClickListener {
			toggleAuto(this)
		}
		selectHistory.movementMethod = ScrollingMovementMethod()
		errorHistory.movementMethod = ScrollingMovementMethod()
		// Hiding only sets GONE, so the view stays attached and keeps its text.
		hide.setOnClickListener {
			this.visibility = GONE
		}
		copy.setOnClickListener {
			val clipboardManager = this.context.getSystemService(
				Context.CLIPBOARD_SERVICE
			) as ClipboardManager
			val selectText = selectHistory.text
			val errorText = errorHistory.text
			// The select history comes first, then a blank line, then the error history.
			val clipData = ClipData.newPlainText(
				"welnezo_test_log",
				"$selectText\n\n$errorText"
			)
			clipboardManager.setPrimaryClip(clipData)
		}
		// The ratio text starts empty, and nothing in this class fills it.
		textRatio.text = ""
	}
}
