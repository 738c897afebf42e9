package dimens

/** The toolbar's size tokens. */
object ThemeDimens {
    val toolbarHeight = Dimens.toolbarHeight
    val toolbarStartMargin = Dimens.toolbarStartMargin
}
