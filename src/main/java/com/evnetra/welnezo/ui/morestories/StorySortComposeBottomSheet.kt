/*
 * Shows a bottom sheet that lists story sort options in Compose and reports the user's choice
 * through callbacks. The caller assigns sortData with the current option and its callbacks, and
 * renderContent passes those values with sortTypes into StorySortScreen. Tapping an option calls
 * onClickSortTypes and then dismisses the sheet. Tapping the close icon calls onClickClose and
 * then dismisses. A check icon marks the row equal to the current option.
 */
package com.evnetra.welnezo.ui.morestories

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evnetra.app.architecture.base.compose.BaseBottomSheetDialogFragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

class StorySortComposeBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Rows appear in this order. SHOW_ORDER_DESC, the default in Data, is not in this list, so
     * with a default Data no row gets the check mark.
     */
    val sortTypes: List<HomeSortTypeModel> = listOf(
        HomeSortTypeModel.RANDOM,
        HomeSortTypeModel.NUM_LIKES_DESC,
        HomeSortTypeModel.NUM_PLAY_DESC,
        HomeSortTypeModel.NUM_VIEWS_DESC,
        HomeSortTypeModel.UPDATED_ASC,
        HomeSortTypeModel.UPDATED_DESC,
    )

    /**
     * This is a plain property, not Compose state. Assign it before the sheet composes, because
     * reassigning it later does not by itself redraw the sheet.
     */
    var sortData: Data = Data()

    @Composable
    override fun renderContent() {
        StorySortScreen(
            homeSortTypeModels = sortTypes,
            currentHomeSortTypeModel = sortData.currentHomeSortTypeModel,
            onClickSortTypes = sortData.onClickSortTypes,
            onClickClose = sortData.onClickClose
        )
    }

    @Composable
    fun StorySortScreen(
        homeSortTypeModels: List<HomeSortTypeModel>,
        currentHomeSortTypeModel: HomeSortTypeModel,
        onClickSortTypes: (HomeSortTypeModel) -> Unit,
        onClickClose: () -> Unit,
    ) {
        // The context is needed because each option's display text is resolved with
        // asString(context).
        val context = LocalContext.current
        // Only the top corners are rounded, so the sheet reads as attached to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(
                    color = DetailDefaults.sheetBackgroundColor,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                )
                .padding(top = 28.dp, bottom = 34.dp)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A weight of 1 makes the title take all remaining width, which pushes the close
                // icon to the end of the row.
                Text(
                    text = stringResource(R.string.morestory_popup_title_sort_setting),
                    modifier = Modifier
                        .weight(1f),
                    color = DetailDefaults.titleTextColor,
                    style = TypographyTokens.themed(TypographyTokens.titleLarge)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // The close callback runs before dismiss, so it fires while the fragment
                        // is still showing.
                        onClickClose()
                        dismiss()
                    },
                )
            }
            // Each option becomes one row. An empty list leaves only the title row.
            homeSortTypeModels.forEach { homeSortTypeModel ->
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = homeSortTypeModel.display.asString(context),
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                // The sheet does not store the new choice itself. The caller
                                // learns of it only through this callback.
                                onClickSortTypes(homeSortTypeModel)
                                dismiss()
                            }
                            .padding(end = 16.dp)
                            .padding(vertical = 16.dp),
                        color = DetailDefaults.itemTextColor,
                        style = TypographyTokens.themed(TypographyTokens.bodyMedium)
                    )

                    // Equality against the passed-in current option decides the mark. If nothing
                    // matches, no check is drawn.
                    if (homeSortTypeModel == currentHomeSortTypeModel) {
                        // Its 16 dp vertical padding matches the text's padding, which keeps the
                        // marked row the same height as the others.
                        Image(
                            painter = painterResource(R.drawable.ic_sort_type_check_24_dp),
                            contentDescription = null,
                            modifier = Modifier.padding(vertical = 16.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * The defaults are no-op callbacks and an option outside sortTypes, so an unconfigured sheet
     * does nothing on tap except dismiss.
     */
    data class Data(
        val onClickSortTypes: (HomeSortTypeModel) -> Unit = {},
        val currentHomeSortTypeModel: HomeSortTypeModel = HomeSortTypeModel.SHOW_ORDER_DESC,
        val onClickClose: () -> Unit = {},
    )
}
