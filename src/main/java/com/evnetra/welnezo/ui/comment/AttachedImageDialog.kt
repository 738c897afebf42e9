/*
 * Shows an attached image in a dialog, with a close button and an optional button that passes a
 * stored index to a callback. Callers set imageUri, selectedIndex and onGotoChoiceListener as
 * plain properties, and the Compose content reads them while it composes. The image goes through a
 * Compose state that starts from imageUri and is updated by a LaunchedEffect keyed on it. The
 * other two properties are read directly, and the base class hooks initViewModel and initView are
 * left empty.
 */
package com.evnetra.welnezo.ui.comment

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import coil.compose.AsyncImage
import com.evnetra.app.architecture.base.compose.BaseDialogFragment
import com.evnetra.welnezo.R
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import ui.base.ConfirmViewModel

/**
 * 업로드한 이미지 확인 팝업
 */
class AttachedImageDialog : BaseDialogFragment<ConfirmViewModel>() {

    /**
     * Created by viewModels(), so it is scoped to this fragment; it fills BaseDialogFragment's
     * type parameter.
     */
    override val viewModel by viewModels<ConfirmViewModel>()

    /**
     * When this is null, no image is drawn and the dialog shows only the close button and, if a
     * listener is set, the choice button.
     */
    var imageUri: Uri? = null
    /**
     * Passed to onGotoChoiceListener when the choice button is clicked; if it is still null at
     * click time, the click does nothing.
     */
    var selectedIndex: Int? = null
    /**
     * When this is null, neither the choice button nor the 12dp spacer above it is composed.
     */
    var onGotoChoiceListener: ((Int) -> Unit)? = null

    /**
     * Uses requireContext(), so it must only be called while the fragment is attached.
     */
    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // 초기값을 imageUri와 맞추고, LaunchedEffect는 imageUri 변경 시 상태에 반영합니다.
                val imageState = remember { mutableStateOf(imageUri, structuralEqualityPolicy()) }
                LaunchedEffect(imageUri) {
                    imageState.value = imageUri
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The close icon sits at the end edge of the column, and tapping it calls
                    // dismiss().
                    Image(
                        painter = painterResource(id = R.drawable.ic_btn_round_close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.End)
                            .clickable { dismiss() },
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Reading the state once keeps the null check and the AsyncImage model on the
                    // same value.
                    val shown = imageState.value
                    if (shown != null) {
                        // Coil loads the Uri asynchronously and crops it to the full width. The
                        // Int argument to RoundedCornerShape is a percentage of the size, not a dp
                        // value.
                        AsyncImage(
                            model = shown,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clip(RoundedCornerShape(8)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // Copying the mutable property into a local lets the smart cast to non-null
                    // hold inside the click lambda below.
                    val listener = onGotoChoiceListener
                    if (listener != null) {
                        Spacer(modifier = Modifier.height(12.dp))
                        // The border is applied before the padding, so the 1dp outline wraps the
                        // 16dp by 8dp inner space. selectedIndex is read when the button is
                        // clicked, not when it is composed.
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .border(
                                    width = 1.dp,
                                    color = DetailDefaults.ContentColor,
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .align(Alignment.CenterHorizontally)
                                .clickable { selectedIndex?.let { listener(it) } },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The label text and the arrow icon both use
                            // DetailDefaults.ContentColor, so they match the border.
                            Text(
                                text = stringResource(R.string.comment_popup_label_goto_choice),
                                modifier = Modifier.wrapContentSize(),
                                color = DetailDefaults.ContentColor,
                                style = TypographyTokens.textStyle(TypographyTokens.body),
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow_right_white),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = DetailDefaults.ContentColor,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty because all setup happens in createComposeView.
     */
    override fun initViewModel() {}

    override fun initView() {}
}
