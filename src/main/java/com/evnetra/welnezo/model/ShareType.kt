/*
 * Lists the three share targets: Facebook, plain link and Twitter.
 */
package com.evnetra.welnezo.model

enum class ShareType {
    FACEBOOK,
    LINK,
    TWITTER
}
