package com.evnetra.welnezo.ui.common.compose.list.item.cover

import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.asCoilSize
import com.evnetra.welnezo.ui.common.compose.util.observeLifecycle
import com.evnetra.welnezo.ui.common.compose.util.observeWifiConnection
import com.evnetra.welnezo.ui.details.DetailTeaserView
import com.evnetra.welnezo.ui.main.home.CommonTeaserView

import kotlin.math.roundToInt

import theme.CoverBackgroundColor
import theme.CoverBorderColor

import util.coverImageSizePx

@Composable
fun SquareStoryCoverVideo(
    modifier: Modifier = Modifier,
    teaserUrl: String,
    thumbnailUrl: String?,
    onStateChangeListener: ((state: CommonTeaserView.State, isFullScreen: Boolean, progressTimeMs: Int) -> Unit)? = null
) {
    // Holds the latest lifecycle event so that a change recomposes and reruns the update block;
    // the initial ON_CREATE matches no branch, so the view is left alone until the first resume.
    var lifecycle by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    // Autoplay is on until a Wi-Fi callback reports otherwise.
    var autoPlay by remember { mutableStateOf(true) }

    observeLifecycle { _, event ->
        lifecycle = event
    }

    observeWifiConnection(
        onWifiConnected = {
            autoPlay = true
        },
        onWifiDisconnected = {
            autoPlay = false
        }
    )

    // The factory runs once per view instance, so load only sees the first teaserUrl and
    // thumbnailUrl; update reruns whenever autoPlay or lifecycle changes.
    AndroidView(
        factory = { context ->
            DetailTeaserView(context).apply {
                load(Uri.parse(teaserUrl), thumbnailUrl, onStateChangeListener)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(ratio = 1f),
        update = { teaserView ->
            teaserView.setAutoPlay(autoPlay)

            when (lifecycle) {
                Lifecycle.Event.ON_RESUME -> {
                    teaserView.resume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    teaserView.pause()
                }
                // Stop goes further than pause: the state is set to Stop and the underlying video
                // playback is ended.
                Lifecycle.Event.ON_STOP -> {
                    teaserView.setState(CommonTeaserView.State.Stop)
                    teaserView.getVideoView().stopPlayback()
                }
                else -> Unit
            }
        }
    )
}

@Composable
fun GridStoryCoverImage(
    modifier: Modifier = Modifier,
    imgUrl: String?
) {
    // Screen width in pixels, used as the requested image size
    val maxWidth = with(LocalDensity.current) {
        // For example, 360 dp at density 3 gives 1080 px.
        LocalConfiguration.current.screenWidthDp.dp.toPx().roundToInt()
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(0.65882355f)
    ) {
        AsyncImage(
            ImageRequest.Builder(LocalContext.current)
                .apply {
                    data(imgUrl)
                    crossfade(true)
                    // Requests a square of the screen width; with Precision.EXACT the bitmap is
                    // decoded to that size, and ContentScale.Inside only scales it down to fit the
                    // box.
                    size(maxWidth, maxWidth)
                    precision(Precision.EXACT)
                }.build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(shape = RoundedCornerShape(4.dp))
                .border(
                    width = 1.dp,
                    color = CoverBorderColor,
                    shape = RoundedCornerShape(4.dp)
                ),
            contentScale = ContentScale.Inside,
            placeholder = painterResource(id = R.drawable.ic_placeholder_square),
            error = painterResource(id = R.drawable.ic_placeholder_square)
        )
    }
}

@Composable
fun SquareStoryCoverImage(
    modifier: Modifier = Modifier,
    imgUrl: String?
) {
    // One value for both sides keeps the request square, matching the 1:1 layout below.
    val size = coverImageSizePx()

    AsyncImage(
        ImageRequest.Builder(LocalContext.current)
            .apply {
                data(imgUrl)
                crossfade(true)
                size(size, size)
                precision(Precision.EXACT)
            }.build(),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(ratio = 1f)
            .fillMaxSize()
            .background(color = CoverBackgroundColor),
        contentScale = ContentScale.Inside,
        error = painterResource(id = R.drawable.ic_placeholder_square),
    )
}

/**
 * Cover fixed to imageSize.width, with height following the imageSize proportions and rounded 4.dp
 * corners.
 */
@Composable
fun StoryCoverImage(
    modifier: Modifier = Modifier,
    imgUrl: String?,
    imageSize: DpSize,
) {
    val baseShape = RoundedCornerShape(4.dp)

    Box(
        modifier = modifier
            .width(imageSize.width)
    ) {
        AsyncImage(
            ImageRequest.Builder(LocalContext.current)
                .apply {
                    data(imgUrl)
                    crossfade(true)
                    size(imageSize.asCoilSize())
                    precision(Precision.EXACT)
                }.build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(imageSize.width / imageSize.height)
                .clip(baseShape),
            contentScale = ContentScale.Inside,
            placeholder = painterResource(id = R.drawable.ic_placeholder_square),
            error = painterResource(id = R.drawable.ic_placeholder_square)
        )
    }
}
