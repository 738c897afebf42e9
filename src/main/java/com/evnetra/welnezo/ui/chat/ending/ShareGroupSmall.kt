package com.evnetra.welnezo.ui.chat.ending

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ShareType

/**
 * The small share row of the ending cards: Facebook, Twitter and link share buttons, then a
 * download button where a download is given. A share tap reports its type; the download tap saves the card shown.
 */
@Composable
fun ShareGroupSmall(
    onShare: (ShareType) -> Unit,
    onDownload: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ShareButton(R.drawable.ic_label_facebook_account) { onShare(ShareType.FACEBOOK) }
        ShareButton(android.R.drawable.ic_menu_send) { onShare(ShareType.TWITTER) }
        ShareButton(R.drawable.ic_default_share) { onShare(ShareType.LINK) }
        if (onDownload != null) ShareButton(android.R.drawable.ic_menu_save, onDownload)
    }
}

@Composable
private fun ShareButton(icon: Int, onClick: () -> Unit) {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .size(36.dp)
            .clickable(onClick = onClick),
    )
}
