/*
 * Shows the app's splash screen. SplashScreen reads the splash model and loading flag from
 * SplashViewModel. Once loading is false, it fades in one of three layouts, chosen by the model's
 * subtype: an illustration cover, an ad, or a default logo screen. Each layout runs a
 * LaunchedEffect. That effect calls onViewSplash when its content is ready, waits a fixed display
 * time, then calls onCompleteShowTime, wrapping each phase in EventLog start/end pairs.
 * LoginProgress is the blinking caption shown at the bottom of all three layouts.
 */
package com.evnetra.welnezo.splash.compose

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.SplashModel
import com.evnetra.welnezo.splash.SplashViewModel
import kotlinx.coroutines.delay
import logging.EventLog
import app.theme.ColorPalette
import theme.ThemeColors
import app.theme2.TypographyTokens
import kotlin.math.roundToInt

/**
 * Blinks the login-progress caption forever while composed. Alpha runs from 1 to 0 over 500 ms,
 * then Reverse brings it back, so one full blink takes 1000 ms.
 */
@Composable
fun LoginProgress( modifier: Modifier = Modifier ) {
    val infiniteTransition = rememberInfiniteTransition()
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The caller's modifier comes before alpha, so alignment and padding passed in by
    // SplashWithCoverScreen position the text while the fade still applies to it.
    Text(
        text = stringResource(id = R.string.splash_screen_title_login_progress),
        modifier = Modifier
            .then(modifier)
            .alpha(alpha),
        style = TypographyTokens.caption,
        color = ThemeColors.blackColor,
    )
}

/**
 * Fallback layout for a model that is neither an illustration nor an ad. It has no remote image to
 * wait for, so its timing is fixed.
 */
@Composable
fun SplashDefaultScreen(
    onViewSplash: () -> Unit,
    onCompleteShowTime: () -> Unit,
) {
    // Keyed on Unit, so it runs once per entry into composition. If the screen leaves composition
    // during a delay, the coroutine is cancelled and onCompleteShowTime is never called.
    LaunchedEffect(Unit) {
        EventLog.start(
            "StartApp",
            "ui",
            "SplashDefaultScreen",
            "painter")
        // With only a local logo, the "painter" phase is just this 10 ms pause. The view is
        // reported about 10 ms after entry and completion about 3010 ms after entry.
        delay(10)
        onViewSplash()
        EventLog.end(
            "StartApp",
            "ui",
            "SplashDefaultScreen",
            "painter")
        EventLog.start(
            "StartApp",
            "ui",
            "SplashDefaultScreen",
            "delay")
        delay(3000)
        onCompleteShowTime()
        EventLog.end(
            "StartApp",
            "ui",
            "SplashDefaultScreen",
            "delay")
    }
    // Full-screen primary-colour background. BottomCenter places the progress Column at the bottom
    // edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.primaryColor),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // BiasAlignment(0f, -0.5f) centres the logo horizontally and halfway between centre and
        // top. Example: in an 800 px tall box with a 100 px logo, the top offset is (800 - 100) /
        // 2 * (1 - 0.5) = 175 px.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = BiasAlignment(0f, -0.5f),
        ) {
            Image(
                painter = painterResource(id = R.drawable.logotype_splash),
                contentDescription = null,
            )
        }

        // Keeps the progress content 32 dp from each side and 20 dp above the bottom.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LoginProgress()
        }
    }
}

/**
 * Entry composable. Each of the three layouts gets the same two view-model callbacks.
 */
@Composable
fun SplashScreen( viewModel: SplashViewModel = viewModel() ) {
    val splashModel by viewModel.splashModelFlow.collectAsState()
    val isLoading by viewModel.loadingFlow.collectAsState()
    // Alpha targets 0 while loading and animates to 1 once loading ends. The content is not
    // composed while loading, so in practice only the fade-in is visible.
    val animatedAlpha by animateFloatAsState(targetValue = if (isLoading) 0f else 1f)

    Box(
        modifier = Modifier
            .alpha(animatedAlpha),
        contentAlignment = Alignment.TopStart,
    ) {
        if (!isLoading) {
            // Binding the delegated value to data lets the `is` branches smart-cast it. Any value
            // that is neither Illustration nor Ad falls through to the default layout.
            when (val data = splashModel) {
                is SplashModel.Illustration -> SplashWithCoverScreen(
                    model = data,
                    onViewSplash = viewModel::sendViewSplash,
                    onCompleteShowTime = viewModel::onCompleteImageDelay,
                )
                is SplashModel.Ad -> SplashWithAdScreen(
                    model = data,
                    onViewSplash = viewModel::sendViewSplash,
                    onCompleteShowTime = viewModel::onCompleteImageDelay,
                )
                else -> SplashDefaultScreen(
                    onViewSplash = viewModel::sendViewSplash,
                    onCompleteShowTime = viewModel::onCompleteImageDelay
                )
            }
        }
    }
}


/**
 * Ad layout: the same logo and background as the default screen, plus a remote ad image above the
 * progress caption.
 */
@Composable
fun SplashWithAdScreen(
    model: SplashModel.Ad,
    onViewSplash: () -> Unit,
    onCompleteShowTime: () -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // These pixel sizes match the 312×285 dp Image below, so the requested image size equals the
    // drawn size. At density 2.0 that is 624×570 px. They are remembered without keys, so they are
    // not recomputed if density changes.
    val width = remember { with(density) { 312.dp.toPx() }.roundToInt() }
    val height = remember { with(density) { 285.dp.toPx() }.roundToInt() }
    val painter = rememberAsyncImagePainter(
        ImageRequest
            .Builder(context)
            .data(model.directAd.imgUrl)
            .size(width, height)
            .build()
    )
    // Restarts on every painter state change. Loading starts the "painter" timer. Both Success and
    // Error end it and start the show sequence, so a failed ad still lets the splash finish. A
    // further state change during the delay cancels the pending onCompleteShowTime.
    LaunchedEffect(painter.state) {
        when (painter.state) {
            is coil.compose.AsyncImagePainter.State.Success, is coil.compose.AsyncImagePainter.State.Error -> {
                onViewSplash()
                EventLog.end(
                    "StartApp",
                    "ui",
                    "SplashWithAdScreen",
                    "painter"
                )
                EventLog.start(
                    "StartApp",
                    "ui",
                    "SplashWithAdScreen",
                    "delay"
                )
                // The ad stays on screen for 3000 ms after its image has loaded or failed.
                delay(3000)
                onCompleteShowTime()
                EventLog.end(
                    "StartApp",
                    "ui",
                    "SplashWithAdScreen",
                    "delay"
                )
            }
            is coil.compose.AsyncImagePainter.State.Loading -> {
                EventLog.start(
                    "StartApp",
                    "ui",
                    "SplashWithAdScreen",
                    "painter"
                )
            }
            else -> {
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.primaryColor),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = BiasAlignment(0f, -0.5f),
        ) {
            Image(
                painter = painterResource(id = R.drawable.logotype_splash),
                contentDescription = null,
            )
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Crop fills the fixed 312×285 dp box, trimming whichever dimension overflows.
            Image(
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(312.dp, 285.dp)
            )

            // Dp times operator: 4 * 3.dp gives a 12 dp gap between the ad and the caption.
            ColumnMarginSpacer(4 * 3.dp)

            LoginProgress()
        }
    }
}

/**
 * Cover layout: a remote illustration fills the screen, with the progress caption over its bottom
 * edge.
 */
@Composable
fun SplashWithCoverScreen(
    model: SplashModel.Illustration,
    onViewSplash: () -> Unit,
    onCompleteShowTime: () -> Unit,
) {
    val context = LocalContext.current
    // Scale.FIT asks the loader to fit the whole image inside the target size, matching the
    // ContentScale.Fit used when drawing it.
    val painter = rememberAsyncImagePainter(
        ImageRequest
            .Builder(context)
            .data(model.backgroundImgUrl)
            .scale(Scale.FIT)
            .build()
    )

    // Same state handling as the ad layout. An Error still reports the view and proceeds to
    // completion.
    LaunchedEffect(painter.state) {
        when (painter.state) {
            is coil.compose.AsyncImagePainter.State.Success, is coil.compose.AsyncImagePainter.State.Error -> {
                onViewSplash()
                EventLog.end(
                    "StartApp",
                    "ui",
                    "SplashWithCoverScreen",
                    "painter"
                )
                EventLog.start(
                    "StartApp",
                    "ui",
                    "SplashWithCoverScreen",
                    "delay"
                )
                // The cover is held for only 750 ms after loading, compared with 3000 ms for the
                // ad and default layouts.
                delay(750)
                onCompleteShowTime()
                EventLog.end(
                    "StartApp",
                    "ui",
                    "SplashWithCoverScreen",
                    "delay"
                )
            }
            is coil.compose.AsyncImagePainter.State.Loading -> {
                EventLog.start(
                    "StartApp",
                    "ui",
                    "SplashWithCoverScreen",
                    "painter"
                )
            }
            else -> {
            }
        }
    }
    // The Image and the caption overlap in one Box. The caption is drawn second, so it appears on
    // top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.fillMaxSize()
        )

        // align() is available only inside this BoxScope, so the position is passed in through
        // LoginProgress's modifier parameter.
        LoginProgress(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp)
        )
    }
}
