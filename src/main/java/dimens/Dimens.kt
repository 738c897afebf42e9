/*
 * All values are plain Dp constants. Several tokens share a value, and changing one leaves the
 * others as they are.
 */
package dimens

import androidx.compose.ui.unit.dp

/** The spacing and size tokens of the screens, in dp. */
object Dimens {
    val horizontalPadding = 16.dp
    val screenPadding = 20.dp
    val padding = 16.dp
    val contentSpacing = 12.dp
    val elementSpacing = 8.dp
    val itemSpacing = 8.dp
    val sectionSpacing = 24.dp
    val compactSpacing = 4.dp
    val labelSpacing = 4.dp
    val buttonPadding = 12.dp
    val actionsEndSpacing = 8.dp
    val toolbarStartMargin = 16.dp
    val toolbarHeight = 56.dp
    /**
     * ToolbarHeight and toolbarHeight would both compile to getToolbarHeight, so the JvmName keeps
     * the two getters apart.
     */
    @get:JvmName("getToolbarHeightToken")
    val ToolbarHeight = 56.dp
    val ToolbarIconPadding = 12.dp
    val markSize = 6.dp
    val coverCornerRadius = 4.dp
    val cornerRadius = 8.dp
}
