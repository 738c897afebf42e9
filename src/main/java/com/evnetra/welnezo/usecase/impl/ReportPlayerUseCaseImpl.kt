package com.evnetra.welnezo.usecase.impl

/**
 * The player report (the report card of a reached ending) is PlayerReportUseCaseImpl; the
 * use-case component builds it under this name.
 */
typealias ReportPlayerUseCaseImpl = PlayerReportUseCaseImpl
