/*
 * An exception whose fixed message says only GridLayoutManager is supported.
 */
package com.evnetra.welnezo.utils

class GridItemDecorationNotSupportedLayoutManager : Exception("DivideItemDecoration support only GridLayoutManager")
