/*
 * Maps a tap offset on an annotated string to onClick or onCheck, based on the lookup at that
 * single offset.
 */
package com.evnetra.welnezo.ui.terms

import androidx.compose.ui.text.AnnotatedString

internal class LinkClickHandler(
    private val annotatedString: AnnotatedString,
    private val linkText: String?,
    private val onClick: () -> Unit,
    private val onCheck: () -> Unit
): (Int) -> Unit {
    override fun invoke(offset: Int) {
        // 링크 텍스트 위를 누르면 onClick, 그 외에는 onCheck
        val terms = annotatedString.a(offset, offset, linkText ?: "")

        // Only whether a first result exists matters, and its contents are ignored.
        if(terms.firstOrNull() != null) onClick.invoke() else onCheck.invoke()
    }
}
