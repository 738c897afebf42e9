/*
 * Keeps three composable icon lambdas (close, share and filter) as stored values, so callers reuse
 * one instance instead of building a new lambda on each composition; all three use
 * DetailDefaults.iconTint.
 */
package com.evnetra.welnezo.ui.common.dialog

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.evnetra.welnezo.R
import app.theme2.DetailDefaults

object ComposableSingletons {

	object AnalyticsEventDebuggerDialogKt {
		/**
		 * A null content description keeps screen readers from announcing these icons and leaves
		 * labelling to the enclosing control.
		 */
		val closeIconLambda: @Composable () -> Unit = {
			Icon(
				Icons.Outlined.Close,
				contentDescription = null,
				tint = DetailDefaults.iconTint
			)
		}

		val shareIconLambda: @Composable () -> Unit = {
			Icon(
				painterResource(R.drawable.ic_default_share),
				contentDescription = null,
				tint = DetailDefaults.iconTint
			)
		}

		val filterIconLambda: @Composable () -> Unit = {
			Icon(
				painterResource(R.drawable.ic_filter),
				contentDescription = null,
				tint = DetailDefaults.iconTint
			)
		}
	}
}
