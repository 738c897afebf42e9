/*
 * Receives JSON messages from the page's JavaScript and turns them into NovelWebResponse subtypes
 * with a Moshi adapter that picks the subtype by the "action" field, then handles each one on the
 * WebView's thread. Part of a handshake with the page's ngReader object: IsReady is answered with
 * setEPub, EBookRendered with initContent, and InitContent with a jump to the saved location
 * followed by the viewer style. InitContent, SetViewerStyle and Scrolled also pass values on to
 * the view model. Actions not registered below decode to Unknown and do nothing.
 */
package com.evnetra.welnezo.ui.novel.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.evnetra.welnezo.ui.novel.BaseNovelViewModel
import timber.log.Timber

class NovelWebBridge(val webView: WebView, val viewModel: BaseNovelViewModel, val ePubUrl: String) {
    /**
     * The "action" string of each message selects the subtype class. A label that is not
     * registered yields the default Unknown(parameter = null) instead of throwing.
     */
    val responseAdapter: JsonAdapter<NovelWebResponse> =
        Moshi.Builder().add(PolymorphicJsonAdapterFactory.of(NovelWebResponse::class.java, "action")
            .withSubtype(NovelWebResponse.IsReady::class.java, NovelWebResponse.NovelWebAction.IS_READY.getValue())
            .withSubtype(NovelWebResponse.LastPage::class.java, NovelWebResponse.NovelWebAction.LAST_PAGE.getValue())
            .withSubtype(NovelWebResponse.NextChapter::class.java, NovelWebResponse.NovelWebAction.NEXT_CHAPTER.getValue())
            .withSubtype(NovelWebResponse.EBookRendered::class.java, NovelWebResponse.NovelWebAction.EBOOK_RENDERED.getValue())
            .withSubtype(NovelWebResponse.InitContent::class.java, NovelWebResponse.NovelWebAction.INIT_CONTENT.getValue())
            .withSubtype(NovelWebResponse.SetViewerStyle::class.java, NovelWebResponse.NovelWebAction.SET_VIEWER_STYLE.getValue())
            .withSubtype(NovelWebResponse.GoNextPage::class.java, NovelWebResponse.NovelWebAction.GO_NEXT_PAGE.getValue())
            .withSubtype(NovelWebResponse.GoPrevPage::class.java, NovelWebResponse.NovelWebAction.GO_PREV_PAGE.getValue())
            .withSubtype(NovelWebResponse.Scrolled::class.java, NovelWebResponse.NovelWebAction.SCROLLED.getValue())
            .withDefaultValue(NovelWebResponse.Unknown(parameter = null))
        ).build().adapter(NovelWebResponse::class.java)

    /**
     * Only the page's JavaScript calls this, so Kotlin sees no caller. JavascriptInterface calls
     * arrive off the UI thread, so the work is posted to the WebView below.
     */
    @Suppress("unused")
    @JavascriptInterface
    fun spWebNovel(jsonStr: String): Boolean {
        Timber.d("jsonStr $jsonStr")
        // The Boolean returned only says whether the block was queued on the UI thread. It is not
        // the outcome of handling the message, which runs later.
        return webView.post {
            // fromJson returns null when the JSON is the literal null, and that case is treated
            // like an unregistered action.
            val response = responseAdapter.fromJson(jsonStr) ?: NovelWebResponse.Unknown(parameter = null)
            when (response) {
                is NovelWebResponse.IsReady -> {
                    webView.evaluateJavascript("ngReader.setEPub(\"$ePubUrl\")", null)
                }
                is NovelWebResponse.EBookRendered -> {
                    webView.evaluateJavascript("ngReader.initContent()", null)
                }
                is NovelWebResponse.LastPage, is NovelWebResponse.NextChapter -> {
                }
                is NovelWebResponse.InitContent -> {
                    response.parameter?.also { param ->
                        webView.evaluateJavascript("ngReader.goToLocation(\"LocationCfi(${param.currentCFI})\")") {
                            // Sizes are written with units: fontSize and lineHeight in percent,
                            // letterSpacing and margins in px. For example, fontSize 120 becomes
                            // "120%". isShowButtons and isActiveScroll are inserted bare as JSON
                            // booleans. isDarkTheme picks "dark" or "light".
                            webView.evaluateJavascript("ngReader.setTextViewerSetting({\"style\":{\"fontSize\":\"${param.fontSize}%\",\"fontFamily\":\"Gothic A1\",\"letterSpacing\":\" ${param.letterSpacing}px\",\"lineHeight\":\"${param.lineHeight}%\",\"marginVertical\":\"${param.marginVertical}px\",\"marginHorizontal\":\"${param.marginHorizontal}px\",\"loadingColor\":\"#121212\",\"theme\":\"${if (param.isDarkTheme) "dark" else "light"}\", \"writingMode\":\"${param.writingMode}\"}, \"setting\":{\"textViewer\":{\"buttonActive\":${param.isShowButtons},\"scrollActive\":${param.isActiveScroll},\"autoPageInterval\":0},\"preloadCount\":{\"prev\":1,\"next\":2},\"sidebarActive\":false}, \"bookId\":\"\", \"options\":{\"userId\":\"\", \"accessToken\":\"\", \"refreshToken\":\"\", \"alwaysOpenBottomSheet\": false}}, null)", null)
                        }
                        // This runs as soon as the scripts are queued, without waiting for them to
                        // finish, and always reports isLastPage = false.
                        viewModel.saveBookInformation(
                            totalPage = param.totalPages,
                            isLastPage = false,
                            isLoading = false
                        )
                    }
                }
                is NovelWebResponse.SetViewerStyle -> {
                    // A SetViewerStyle message without a parameter changes nothing.
                    response.parameter?.also { param ->
                        viewModel.updateViewerConfig(
                            isShowButtons = param.isShowButtons,
                            isActiveScroll = param.isActiveScroll,
                            isLoading = false
                        )
                    }
                }
                is NovelWebResponse.GoNextPage, is NovelWebResponse.GoPrevPage -> {
                }
                is NovelWebResponse.Scrolled -> {
                    // Any Scrolled message shows the toolbar; its fields are not read.
                    viewModel.visibleToolbar()
                }
                is NovelWebResponse.Unknown -> {
                }
            }
        }
    }
}
