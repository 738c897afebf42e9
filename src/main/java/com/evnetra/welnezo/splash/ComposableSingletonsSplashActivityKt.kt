/*
 * Holds a composable lambda that renders SplashScreen with no arguments.
 */
package com.evnetra.welnezo.splash

import androidx.compose.runtime.Composable
import com.evnetra.welnezo.splash.compose.SplashScreen

val splashScreenLambda: @Composable () -> Unit = {
    SplashScreen()
}
