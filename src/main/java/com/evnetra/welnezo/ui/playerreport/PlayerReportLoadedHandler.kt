/*
 * Receives a loaded player report and puts it into the view model's mutableReport value.
 */
package com.evnetra.welnezo.ui.playerreport

import com.evnetra.welnezo.usecase.entities.PlayerReportEntity

class PlayerReportLoadedHandler(
        private val viewModel: PlayerReportViewModel
) : (PlayerReportEntity) -> Unit {

  override fun invoke(report: PlayerReportEntity) {
    viewModel.mutableReport.value = report
  }
}
