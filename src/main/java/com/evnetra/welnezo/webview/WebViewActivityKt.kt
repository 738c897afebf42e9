package com.evnetra.welnezo.webview

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.material.TextKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.m1_2
import androidx.compose.ui.graphics.q0_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import dimens.Dimens
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.welnezo.R

public fun OptionButton(
  text: String,
  isDark: Boolean,
  onClock: () -> Unit,
  composer: androidx.compose.runtime.g_2,
  changed: Int,
) {
  val composerImpl = composer.i(-49528346)
  // Each parameter has a 3-bit field in changed (0xE, 0x70, 0x380). A zero field means the caller
  // gave no answer, so it is compared here: 0x4 for different, 0x2 for same.
  var dirty = if ((changed and 0xE) == 0) {
    (if (composerImpl.I(text)) 0x4 else 0x2) or changed
  } else {
    changed
  }
  if ((changed and 0x70) == 0) {
    dirty = dirty or (if (composerImpl.a(isDark)) 0x20 else 0x10)
  }
  if ((changed and 0x380) == 0) {
    dirty = dirty or (if (composerImpl.w(onClock)) 0x100 else 0x80)
  }
  // Skip only when every parameter is reported unchanged: 0x2 (text) + 0x10 (isDark) + 0x80
  // (onClock) = 0x92, with no other masked bit set.
  if ((dirty and 0x2DB) == 0x92 && composerImpl.j()) {
    composerImpl.C()
  } else {
    val modifier = b0_2.d(
        b0_2.p(androidx.compose.ui.f_2.a_2.c),
        1.0f,
    )
    composerImpl.t(-171774305)
    // The lambda is rebuilt only when onClock's field is 0x100 (different). Otherwise the stored
    // instance is reused, so clickable receives the same object across recompositions.
    val onClickInvalid = (dirty and 0x380) == 0x100
    var onClick = composerImpl.g0()
    // The empty marker means nothing is stored yet, as on the first composition, so a lambda must
    // be created even if onClock is unchanged.
    if (onClickInvalid || onClick == androidx.compose.runtime.g_2.a_2.a) {
      onClick = { onClock.invoke() }
      composerImpl.K0(onClick)
    }
    @Suppress("UNCHECKED_CAST")
    val rememberedOnClick = onClick as () -> Unit
    composerImpl.W(false)
    // Only text's change field (dirty and 0xE) is forwarded, since text is the first argument here
    // as well.
    TextKt.b(
        text,
        PaddingKt.f(
            ClickableKt.d(modifier, rememberedOnClick, 7),
            Dimens.buttonPadding,
        ),
        if (isDark) {
          DetailDefaults.neutralLight
        }
        else {
          DetailDefaults.textPrimaryLight
        },
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        TypographyTokens.themed(
            TypographyTokens.labelLarge,
            composerImpl,
        ),
        composerImpl,
        dirty and 0xE,
        0,
        65528,
    )
  }
  val scope = composerImpl.Z()
  if (scope != null) {
    // On restart the same arguments are replayed, with bit 0x1 set in the flags passed on.
    scope.d = { restartComposer: androidx.compose.runtime.g_2, _: Int ->
      OptionButton(text, isDark, onClock, restartComposer, oh.c_2.V0(changed or 0x1))
    }
  }
}

public fun androidx.compose.foundation.layout.g_2.OptionButtons(
  isDark: Boolean,
  onCopyToClipboard: () -> Unit,
  onShareUrl: () -> Unit,
  onOpenExternalBrowser: () -> Unit,
  composer: androidx.compose.runtime.g_2,
  changed: Int,
) {
  val composerImpl = composer.i(637474803)
  var dirty = if ((changed and 0xE) == 0) {
    (if (composerImpl.I(this)) 0x4 else 0x2) or changed
  }
  else {
    changed
  }
  if ((changed and 0x70) == 0) {
    dirty = dirty or (if (composerImpl.a(isDark)) 0x20 else 0x10)
  }
  if ((changed and 0x380) == 0) {
    dirty = dirty or (if (composerImpl.w(onCopyToClipboard)) 0x100 else 0x80)
  }
  if ((changed and 0x1C00) == 0) {
    dirty = dirty or (if (composerImpl.w(onShareUrl)) 0x800 else 0x400)
  }
  if ((changed and 0xE000) == 0) {
    dirty = dirty or (if (composerImpl.w(onOpenExternalBrowser)) 0x4000 else 0x2000)
  }
  // 0x2492 = 0x2 + 0x10 + 0x80 + 0x400 + 0x2000, meaning the receiver and all four parameters are
  // unchanged; only then is the body skipped.
  if ((dirty and 0xB6DB) == 0x2492 && composerImpl.j()) {
    composerImpl.C()
  } else {
    val cornerSize = 8f
    val shape = v.g_2.b(0.0f, 0.0f, cornerSize, cornerSize, 3)
    val alignedModifier = b0_2.p(this.e(androidx.compose.ui.f_2.a_2.c, androidx.compose.ui.a_2.a_3.c))
    val modifier = androidx.compose.foundation.b_2.c(
        androidx.compose.foundation.b_2.b(
            PaddingKt.j(
                oh.c_2.x(alignedModifier.i(t_2.c), shape),
                0.0f,
                0.0f,
                cornerSize,
                0.0f,
                11,
            ),
            if (isDark) {
              DetailDefaults.surfaceDark
            } else {
              DetailDefaults.neutralLight
            },
            q0_2.a,
        ),
        1.0f,
        if (isDark) {
          DetailDefaults.neutralLight
        }
        else {
          DetailDefaults.borderLight
        },
        shape,
    )
    val horizontalAlignment = androidx.compose.ui.a_2.a_3.m
    composerImpl.t(-483455358)
    val measurePolicy = ColumnKt.a(androidx.compose.foundation.layout.d_2.c, horizontalAlignment, composerImpl)
    composerImpl.t(-1323940314)
    val compositeKeyHash = composerImpl.N
    val localMap = composerImpl.R()
    val constructor = ComposeUiNode.Companion.b
    val content = LayoutKt.c(modifier)
    // The node can only be emitted with the UI applier
    if (composerImpl.a !is androidx.compose.runtime.c_2) {
      s9.d_2.q0()
      throw NullPointerException()
    }
    composerImpl.z()
    if (composerImpl.M) {
      composerImpl.f(constructor)
    } else {
      composerImpl.n()
    }
    Updater.b(composerImpl, measurePolicy, ComposeUiNode.Companion.f)
    Updater.b(composerImpl, localMap, ComposeUiNode.Companion.e)
    val setCompositeKeyHash = ComposeUiNode.Companion.i
    // The key hash is written only for a new node or when the stored value differs, which avoids
    // redundant writes.
    if (composerImpl.M || composerImpl.g0() != compositeKeyHash) {
      a1.d_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
    }
    a1.d_2.x(0, content, m1_2(composerImpl), composerImpl, 2058660585)
    val columnScope = androidx.compose.foundation.layout.l_2.a
    val copyLinkText = j0.c_2.z0(R.string.common_screen_button_copy_link, composerImpl)
    composerImpl.t(1219940567)
    // A field of 0x100 means onCopyToClipboard changed. The share and browser checks use 0x800 and
    // 0x4000 in the same way.
    val copyInvalid = (dirty and 0x380) == 0x100
    var onCopyClick = composerImpl.g0()
    val empty = androidx.compose.runtime.g_2.a_2.a
    if (copyInvalid || onCopyClick == empty) {
      onCopyClick = { onCopyToClipboard.invoke() }
      composerImpl.K0(onCopyClick)
    }
    @Suppress("UNCHECKED_CAST")
    val rememberedOnCopy = onCopyClick as () -> Unit
    composerImpl.W(false)
    // isDark is the second parameter in both functions, so its 0x70 field passes through
    // unshifted. The text and onClock fields stay zero, so OptionButton compares those itself.
    val isDarkChanged = dirty and 0x70
    OptionButton(copyLinkText, isDark, rememberedOnCopy, composerImpl, isDarkChanged)
    com.evnetra.app.ui.compose.component.etc.Divider(null, 0L, composerImpl, 6, 3)
    val shareLinkText = j0.c_2.z0(
        R.string.webview_screen_button_share_link,
        composerImpl,
    )
    composerImpl.t(1219940780)
    val shareInvalid = (dirty and 0x1C00) == 0x800
    var onShareClick = composerImpl.g0()
    if (shareInvalid || onShareClick == empty) {
      onShareClick = { onShareUrl.invoke() }
      composerImpl.K0(onShareClick)
    }
    @Suppress("UNCHECKED_CAST")
    val rememberedOnShare = onShareClick as () -> Unit
    composerImpl.W(false)
    OptionButton(shareLinkText, isDark, rememberedOnShare, composerImpl, isDarkChanged)
    com.evnetra.app.ui.compose.component.etc.Divider(null, 0L, composerImpl, 6, 3)
    val openInBrowserText = j0.c_2.z0(R.string.webview_screen_button_open_in_browser, composerImpl)
    composerImpl.t(1219940991)
    val browserInvalid = (dirty and 0xE000) == 0x4000
    var onBrowserClick = composerImpl.g0()
    if (browserInvalid || onBrowserClick == empty) {
      onBrowserClick = { onOpenExternalBrowser.invoke() }
      composerImpl.K0(onBrowserClick)
    }
    @Suppress("UNCHECKED_CAST")
    val rememberedOnBrowser = onBrowserClick as () -> Unit
    composerImpl.W(false)
    OptionButton(openInBrowserText, isDark, rememberedOnBrowser, composerImpl, isDarkChanged)
    // This closes the groups opened for the column and its content, so the open and close counts
    // stay balanced.
    a1.d_2.z(composerImpl, false, true, false, false)
  }
  val scope = composerImpl.Z()
  if (scope != null) {
    scope.d = { restartComposer: androidx.compose.runtime.g_2, _: Int ->
      OptionButtons(isDark, onCopyToClipboard, onShareUrl, onOpenExternalBrowser, restartComposer, oh.c_2.V0(changed or 0x1))
    }
  }
}
