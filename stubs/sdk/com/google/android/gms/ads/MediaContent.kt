// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MediaContent), which the registry does not serve.
package com.google.android.gms.ads

interface MediaContent
