/*
 * Renders sort tabs for comments and replies, plus a checkbox filter for the user's own language.
 * Both tab composables build one label per OrderByField constant in declaration order, so each
 * label's position equals its constant's ordinal. They pass currentOrder.ordinal to OptionTab as
 * the selected index and map a tapped index back to its constant before calling onClickOrder. Only
 * the comment variant adds CommentLanguageFilter as a trailing element, and that filter wraps a
 * platform CheckBox hosted through AndroidView.
 */
package com.evnetra.welnezo.ui.common.compose.tab

import android.widget.CheckBox
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import theme.themed
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.usecase.entities.OrderByField
import theme.themed

@Composable
fun CommentOptionTab(
    modifier: Modifier = Modifier,
    currentOrder: OrderByField,
    onClickOrder: (OrderByField) -> Unit,
    isCheckedLanguageFilter: Boolean,
    onClickCheckBox: () -> Unit = {},
) {
    // values() returns constants in ordinal order, so the label at position i belongs to the
    // constant whose ordinal is i, which keeps currentSortIndex and the click lookup aligned.
    val list = OrderByField.values()
    val orderTitleList: List<String> = list.map {
        when (it) {
            // The when has no else branch, so adding a constant to OrderByField won't compile
            // until it gets a label here.
            OrderByField.USERLIKES -> stringResource(R.string.home_screen_label_sort_popular)
            OrderByField.CREATEDDATE -> stringResource(R.string.home_screen_title_sort_recent)
        }
    }

    OptionTab(
        modifier = modifier,
        sortList = orderTitleList,
        currentSortIndex = currentOrder.ordinal,
        onClickSort = { index -> list.getOrNull(index)?.run(onClickOrder) },
        tailFilter = {
            CommentLanguageFilter(
                isChecked = isCheckedLanguageFilter,
                onClick = onClickCheckBox,
            )
        },
    )
}

@Composable
fun RepliesOptionTab(
    modifier: Modifier = Modifier,
    currentOrder: OrderByField,
    onClickOrder: (OrderByField) -> Unit
) {
    val list = OrderByField.values()
    val orderTitleList: List<String> = list.map {
        when (it) {
            OrderByField.USERLIKES -> stringResource(R.string.home_screen_label_sort_popular)
            OrderByField.CREATEDDATE -> stringResource(R.string.home_screen_title_sort_recent)
        }
    }

    // Same label mapping as CommentOptionTab, with no trailing filter.
    OptionTab(
        modifier = modifier,
        sortList = orderTitleList,
        currentSortIndex = currentOrder.ordinal,
        onClickSort = { index -> list.getOrNull(index)?.run(onClickOrder) },
    )
}

@Composable
fun CommentLanguageFilter(isChecked: Boolean, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        CheckBoxAndroidView(isChecked = isChecked, onCheckedChange = onClick)
        RowMarginSpacer(6)
        Text(
            text = stringResource(R.string.comment_filter_my_language_only),
            style = TypographyTokens.bodyLarge.themed(),
            color = DetailDefaults.secondaryTextColor,
        )
    }
}

@Composable
fun CheckBoxAndroidView(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onCheckedChange: () -> Unit
) {
    // factory runs once per view, so later values of isChecked or a new onCheckedChange lambda
    // reach the CheckBox only through update, which reinstalls the listener each time.
    AndroidView(
        factory = {
            CheckBox(it).apply {
                val selectedCheckBoxSize = 18f
                // The TextView width and height setters take pixels, so the 18 dp size is
                // converted first.
                width = floatDpToPx(it, selectedCheckBoxSize)
                height = floatDpToPx(it, selectedCheckBoxSize)
                // With the button drawable removed, the selector background is the only visual for
                // the checked and unchecked states.
                this.buttonDrawable = null
                this.background = it.getDrawable(R.drawable.selector_default_checkbox)
                this.isChecked = isChecked
                // A click listener is used rather than a checked-change listener, so setting
                // isChecked in update never fires the callback.
                this.setOnClickListener(OnCheckedClickListener(onCheckedChange))
            }
        },
        modifier = modifier,
        // Keeps the view's checked state in sync with the composable state
        update = {
            it.isChecked = isChecked
            it.setOnClickListener(OnCheckedClickListener(onCheckedChange))
        }
    )
}
