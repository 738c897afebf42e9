/*
 * Saves bitmaps to the shared image collection or to a cache file shared through a FileProvider,
 * and composes images by drawing text and image overlays onto an output bitmap.
 * drawImageWithOptions scales each OverlayItem's corners from source to output coordinates, then
 * sends text to drawTextInQuad and images to drawBitmapInQuad or to a full-bitmap draw.
 * drawTextInQuad calls fitText again and again; each call lays the text into lines using estimated
 * character widths and either reports a fit or proposes a smaller font size. The calls stop once
 * the size stops shrinking. Both save functions recycle the bitmap they are given, so callers must
 * not use it afterwards. addWatermark stamps a logo resource into the bottom-right corner of an
 * image in place.
 */
package com.evnetra.welnezo.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Size

import androidx.core.content.FileProvider
import com.bumptech.glide.Glide

import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat

import androidx.core.content.ContextCompat

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.callbackFlow

/**
 * - 이미지 저장
 * - 이미지에 워터마크 삽입
 * - 텍스트 사이즈 조절
 */

object ImageProcessor {

    var saveJob: Job? = null
    var isRunning: Boolean = false

    /**
     * Inserts a MediaStore image row, writes the bitmap into it and returns the row's Uri; on
     * failure it throws rather than returning null. The bytes are always PNG at quality 100, and
     * type only fills the MIME_TYPE column.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, type: String?, displayName: String): Uri? {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, type)
            // On Q and later the row goes to DCIM/Welnezo and is marked pending, so other apps do
            // not see it until IS_PENDING is reset to 0 after the write.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.IS_PENDING, 1)
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Welnezo")
            }
        }
        val contentResolver = context.contentResolver

        // Declared outside the try so the catch block can delete the row when insert succeeded but
        // writing failed.
        var uri: Uri? = null
        return try {
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw IOException("Failed to create new MediaStore record.")
            // use closes the stream even when compress or the null check throws.
            contentResolver.openOutputStream(uri).use {
                it ?: throw IOException("Failed to open output stream.")
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
                it.close()

                // Clearing contentValues first means only the pending flag is sent, which
                // publishes the finished image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                } else {
                    // 경로를 못 찾으면 표시 이름으로 스캔
                    var imagePath: String = displayName
                    // Before Q there is no pending flag, so the file path is read from the DATA
                    // column and handed to the media scanner.
                    val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
                    if (cursor != null) cursor.use {
                        if (cursor.moveToFirst()) {
                            imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                            imagePath = Uri.parse(imagePath).toString()
                            cursor.close()
                        }
                    }
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(File(imagePath).toString()),
                        null,
                        null
                    )
                }
            }
            uri
        } catch (e: IOException) {
            // Removes the half-written row so no empty entry stays in the gallery, then rethrows
            // so the caller sees the failure.
            uri?.let { orphanUri ->
                contentResolver.delete(orphanUri, null, null)
            }
            throw e
        } finally {
            // Runs on success and failure alike, so the caller's bitmap is unusable after this
            // call.
            bitmap.recycle()
        }
    }

    /**
     * Writes the bitmap to cacheDir/files/IMG_<millis>.png and returns a content Uri from the
     * FileProvider whose authority is the package name plus .fileprovider. An IOException is
     * logged and yields null, and the bitmap is recycled either way.
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap): Uri? {
        return try {
            val imagesFolder = File(context.cacheDir, "files")
            // mkdirs returns false when the folder already exists, so its result is ignored; a
            // folder that could not be made surfaces as an IOException when the file is opened.
            imagesFolder.mkdirs()
            val file = File(imagesFolder, "IMG_${Date().time}.png")
            val out = FileOutputStream(file.toString())
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()

            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            bitmap.recycle()
        }
    }

    fun saveWithWaterMark(context: Context?, url: String) = callbackFlow<Uri?> {
        awaitClose()
    }

    /**
     * Draws the overlay items onto outputBitmap and hands it to onBitmapReady on the main thread.
     * Item corners are in the coordinates of an image of sourceSize and are scaled to
     * outputBitmap's size. Each text is fitted into its box: it starts at the box height (or, for
     * auto-enter text, at its current font size) and shrinks until fitText reports it fits or can
     * shrink no further. Images are loaded and stretched into their box, or over the whole bitmap
     * when they have no corners. targetSize is the size the bitmap is shown at.
     */
    fun drawImageWithOptions(
        items: List<OverlayItem>,
        sourceSize: Size,
        targetSize: Size,
        context: Context,
        outputBitmap: Bitmap,
        source: Bitmap,
        onBitmapReady: (Bitmap) -> Unit
    ) {
        // Ratios from source-image coordinates to output pixels. For example, sourceSize 1000x2000
        // with a 500x1000 output gives 0.5 and 0.5, so a corner at (200, 400) is drawn at (100,
        // 200).
        val scaleX = outputBitmap.width.toFloat() / sourceSize.width
        val scaleY = outputBitmap.height.toFloat() / sourceSize.height
        val canvas = Canvas(outputBitmap)
        for (item in items) {
            val points = item.points?.let {
                Quadruple(
                    PointF(it.leftTop.x * scaleX, it.leftTop.y * scaleY),
                    PointF(it.rightTop.x * scaleX, it.rightTop.y * scaleY),
                    PointF(it.rightBottom.x * scaleX, it.rightBottom.y * scaleY),
                    PointF(it.leftBottom.x * scaleX, it.leftBottom.y * scaleY)
                )
            }
            // Both text types always carry corners, so points!! holds for them. Plain Text starts
            // from the box height with a minimum of 1 and breaks at any character, while
            // auto-enter text starts from currentFontSize and breaks at words.
            when (item) {
                is OverlayItem.Text -> drawTextInQuad(canvas, item.text, item.textWithEffect, points!!, item.textAlign, null, 1, false)
                is OverlayItem.TextWithAutoEnter -> drawTextInQuad(canvas, item.text, item.textWithEffect, points!!, item.textAlign, item.currentFontSize, item.minFontSize, true)
                is OverlayItem.Image -> {
                    // Glide's submit().get() blocks until the image is loaded and throws on the
                    // main thread, so this function must run on a background thread. A failed load
                    // throws out of here and skips the remaining items.
                    val image = Glide.with(context).asBitmap().load(item.url).submit().get()
                    if (points != null) {
                        drawBitmapInQuad(outputBitmap, image, points)
                    } else {
                        canvas.drawBitmap(image, null, RectF(0f, 0f, outputBitmap.width.toFloat(), outputBitmap.height.toFloat()), Paint())
                    }
                }
            }
        }
        // Only the callback moves to the main thread; all drawing above happens on the calling
        // thread.
        Handler(Looper.getMainLooper()).post { onBitmapReady(outputBitmap) }
    }

    /**
     * The text takes the colour of its first styled part that has one, else black.
     */
    private fun drawTextInQuad(canvas: Canvas, text: String, styles: List<Chat.TextStyle>?, points: Quadruple<PointF>, align: Paint.Align, fontSize: Int?, minFontSize: Int, wordBreak: Boolean) {
        // The rectangle takes the x of the left-top and right-bottom corners and the y of the
        // right-top and left-bottom corners, so a rotated or skewed quad is drawn as this
        // axis-aligned box.
        val box = RectF(points.leftTop.x, points.rightTop.y, points.rightBottom.x, points.leftBottom.y)
        val paint = Paint().apply {
            textAlign = align
            // runCatching skips styles whose colour is null or fails to parse.
            color = styles?.firstNotNullOfOrNull { style -> style.color?.let { runCatching { Color.parseColor(it) }.getOrNull() } } ?: Color.BLACK
        }
        // With no fontSize, a box 120 pixels tall starts the text at size 120.
        var size = fontSize ?: box.height().toInt()
        var info = fitText(text, box.width().toInt(), box.height().toInt(), paint, size, minFontSize, wordBreak)
        // Refits only while fitText proposes a strictly smaller size, and stops on a fit, on an
        // ellipsis result (finished) or when the size no longer falls. For example, size 120 in a
        // box 200 tall that needs 300 gives rint(200/300*120) = 80, and the next pass tries 80.
        while (!info.isFit && !info.finished && info.fontSize < size) {
            size = info.fontSize
            info = fitText(text, box.width().toInt(), box.height().toInt(), paint, size, minFontSize, wordBreak)
        }
        // Uses the size fitText ended with, which is the last proposed size if the loop stopped
        // without a fit.
        paint.textSize = info.fontSize.toFloat()
        val metrics = paint.fontMetrics
        val lineHeight = metrics.bottom - metrics.top
        // Paint.Align makes drawText treat x as each line's left edge, centre or right edge, so x
        // has to match it.
        val x = when (align) {
            Paint.Align.LEFT -> box.left
            Paint.Align.CENTER -> box.centerX()
            Paint.Align.RIGHT -> box.right
        }
        // metrics.top is negative, so box.top - metrics.top puts the first baseline just low
        // enough for the tallest glyphs to touch the box top. Each later line moves down by bottom
        // - top.
        info.lines.forEachIndexed { index, line ->
            canvas.drawText(line, x, box.top - metrics.top + index * lineHeight, paint)
        }
    }

    /**
     * Stretches bitmap into the same axis-aligned box drawTextInQuad builds from the corners,
     * ignoring its aspect ratio. Each call makes a new Canvas on the target bitmap.
     */
    private fun drawBitmapInQuad(canvas: Bitmap, bitmap: Bitmap, points: Quadruple<PointF>) {
        val paint = Paint()

        Canvas(canvas).drawBitmap(
            bitmap,
            null,
            RectF(points.leftTop.x, points.rightTop.y, points.rightBottom.x, points.leftBottom.y),
            paint
        )
    }

    /**
     * Draws the logo onto img in place and returns img, or returns null when the logo could not be
     * decoded or either bitmap is recycled. img must be mutable for Canvas to draw on it, and
     * drawable types other than bitmap and vector throw IllegalArgumentException.
     */
    private fun addWatermark(context: Context, img: Bitmap): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_logotype_watermark)
        val bitmap = when (drawable) {
            is BitmapDrawable -> {
                BitmapFactory.decodeResource(context.resources, R.drawable.ic_logotype_watermark)
            }
            is VectorDrawable -> {
                // A vector has no pixels, so it is rendered at its intrinsic size into a new
                // ARGB_8888 bitmap.
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val temp = Canvas(b)
                drawable.setBounds(0, 0, temp.width, temp.height)
                drawable.draw(temp)
                b
            }
            else -> {
                throw IllegalArgumentException("unsupported drawable type")
            }
        }

        val x = 10
        val y = 10

        if (bitmap != null) {
            // The logo is scaled to 1/2.8 of the image width and keeps its aspect ratio. A
            // 1400-pixel image gives w = 500, so a 250-pixel-wide logo gets scale 2 and twice its
            // height.
            val w = img.width / 2.8f
            val scale = w / bitmap.width
            val h = bitmap.height * scale
            val save: Matrix = Matrix().apply { preScale(scale, scale) }
            // The scale is applied first, then the translation places the logo's right and bottom
            // edges x and y dp in from the image's bottom-right corner.
            save.postTranslate(img.width - w - floatDpToPx(context, x.toFloat()), img.height - h - floatDpToPx(context, y.toFloat()))
            if (!bitmap.isRecycled && !img.isRecycled) {
                val canvas = Canvas(img).apply { drawBitmap(bitmap, save, null) }
                // The logo bitmap is a temporary rendering, so it is freed once drawn.
                if (canvas is Canvas) bitmap.recycle()
                return img
            }
        }

        return null
    }

    /**
     * Four corners, clockwise from the top-left. The drawing code reads only leftTop.x,
     * rightTop.y, rightBottom.x and leftBottom.y.
     */
    data class Quadruple<out T>(
        val leftTop: T,
        val rightTop: T,
        val rightBottom: T,
        val leftBottom: T
    )

    /**
     * Result of one fitText pass. When isFit is false, fontSize is the next size to try and lines
     * holds only the lines laid out before the overflow. finished marks a result that needs no
     * more shrinking: a full fit or an ellipsis cut.
     */
    data class FitTextInfo(
        val isFit: Boolean,
        val lines: List<String> = mutableListOf(),
        val fontSize: Int,
        val finished: Boolean = false
    )

    /**
     * Overlay drawn by drawImageWithOptions. Both text kinds require corners, while an Image
     * without corners covers the whole output.
     */
    sealed class OverlayItem(
        open val points: Quadruple<PointF>?
    ) {
        data class Text(val text: String, val textWithEffect: List<Chat.TextStyle>?, override val points: Quadruple<PointF>, val textAlign: Paint.Align) : OverlayItem(points)
        data class TextWithAutoEnter(val text: String, val textWithEffect: List<Chat.TextStyle>?, override val points: Quadruple<PointF>, val textAlign: Paint.Align, val currentFontSize: Int, val minFontSize: Int) : OverlayItem(points)
        data class Image(val url: String, override val points: Quadruple<PointF>?) : OverlayItem(points)
    }


    /**
     * Lays text into lines for a width x height box at fontSize, never below min. Widths are
     * estimated rather than measured per string: each Hangul character counts as one sample
     * character, each lowercase letter as 'a' and anything else as 'A', with separate widths for
     * space and a single period. On height overflow it returns a smaller size to try, or an
     * ellipsis result at the minimum size.
     */
    private fun fitText(text: String, width: Int, height: Int, paint: Paint, fontSize: Int, min: Int, wordBreak: Boolean): FitTextInfo {
        // At or below min no smaller size can be proposed, so an overflow ends in an ellipsis
        // instead.
        val isMin = fontSize <= min
        // Layout uses min when a smaller fontSize is passed.
        var nextSize = Math.max(fontSize.toFloat(), min.toFloat())
        paint.textSize = nextSize
        paint.isAntiAlias = true
        // Held at the minimum size to test whether a single word could fit at all.
        val dummyPaint = Paint().apply {
            nextSize = min.toFloat()
            textSize = nextSize
        }
        val fontMetrics = Paint.FontMetrics()
        paint.getFontMetrics(fontMetrics)

        val tempBounds = Rect()

        // Measured at the current paint size; these sample widths feed every width estimate below.
        paint.getTextBounds("\uadad", 0, 1, tempBounds)
        val widthOfKor = tempBounds.width()

        paint.getTextBounds("A", 0, 1, tempBounds)
        val widthOfCapA = tempBounds.width()

        paint.getTextBounds("a", 0, 1, tempBounds)
        val widthOfSmallA = tempBounds.width()

        // totalHeight starts at one line because the line in progress already takes that height.
        val heightOfText = (fontMetrics.bottom - fontMetrics.top).toInt()

        paint.getTextBounds("a a", 0, "a a".length, tempBounds)
        // The space width is what remains of "a a" after removing both letters; the period width
        // is found the same way from "a.".
        val widthOfSpace = tempBounds.width() - (2 * widthOfSmallA)

        paint.getTextBounds("a.", 0, "a.".length, tempBounds)
        val widthOfPeriod = tempBounds.width() - widthOfSmallA

        var totalWidth = 0
        var totalHeight = heightOfText
        val lines = mutableListOf<String>()

        var line = ""

        // Word mode collects characters into word. At each separator (space, newline, a period not
        // followed by '.' or space, or the last character) it decides whether the word joins the
        // current line or starts a new one.
        if (wordBreak) {
            var word = ""
            var wordWidth = 0

            for ((charIndex, char) in text.withIndex()) {
                val nextChar = text.getOrNull(charIndex + 1)
                val isSingleSpace = (char == ' ')
                // A period followed by a space or another period is not a separator; it stays in
                // the word and is counted at capital-A width.
                val isSinglePeriod = (char == '.' && nextChar != '.' && nextChar != ' ')
                val isLineBreaker = (char == '\n')
                if (isSingleSpace || isSinglePeriod || isLineBreaker || charIndex == text.lastIndex) {
                    // 지금 단어의 너비 보다, 한 줄에 남은 너비가 적을때 (지금 글자가 space 인 경우 space 의 너비만 생각하면 되지만, period 인 경우 period 의 너비를 더 해 줌
                    word += if (isSingleSpace || isLineBreaker) {
                        ""
                    } else {
                        char
                    }
                    wordWidth += if (isSinglePeriod) {
                        widthOfPeriod
                    } else if (isSingleSpace || isLineBreaker) {
                        0
                    } else {
                        if (isHangul(char)) {
                            widthOfKor
                        } else {
                            if (Character.isLowerCase(char)) {
                                widthOfSmallA
                            } else {
                                widthOfCapA
                            }
                        }
                    }
                    // The test leaves out the joining space, which is added only when the word is
                    // placed below.
                    if ((totalWidth + wordWidth) > width) {
                        // 이대로 줄바꿈을 하면, 사용 가능한 height 을 넘어버림
                        if ((totalHeight + heightOfText) > height) {

                            // 이대로 다음 줄까지 조판하면, 사용 가능한 width 을 넘어서면서, 사용 가능한 height 도 넘어서는 경우
                            // 1. 이미 최소 글씨 크기로 조판을 했다면, ... 을 붙인 결과를 만들어서 리턴
                            // 2. 최소 글씨 크기가 아니라면, 현재 글씨크기를 이용해서 이전 글씨 크기가 특정 사각형에 몇 배로 들어갈 수 있는 지 구함
                            // 배수 값만큼 글씨 크기를 줄여서 리턴

                            if (isMin) {
                                return appendEllipsisLine(line, lines, paint)
                            } else {
                                // Shrinks in proportion to the height needed. Height 200, a
                                // 180-pixel block and 60-pixel lines at size 50 give
                                // rint(200/240*50) = 42; if rounding returns the same size, the
                                // size drops by 1 so the caller's loop keeps moving.
                                val nextFontSize = Math.rint(height / (1.0 * (totalHeight + heightOfText)) * fontSize).toInt()
                                return FitTextInfo(
                                    fontSize = if (nextFontSize == fontSize) {
                                        nextFontSize - 1
                                    } else nextFontSize,
                                    isFit = false,
                                    lines = lines
                                )
                            }
                        } else {

                            // 1. 위에 경우처럼 height 가 넘어서는 경우가 아닐 때
                            // 2. 지금 단어가 너비보다 길어서, 글씨크기를 줄여야 하는 지 체크
                            // 3. 줄여야 한다면 기준 너비 단어 (최소 글씨 크기 기준) 와 width 비교 후 글씨 크기 줄이기, 최소 글씨 크기 기준
                            val wordBound = Rect()
                            // The word is measured with dummyPaint at the minimum size. If it is
                            // wider than the box even there, no word break can hold it, so the text
                            // is fitted again breaking at any character.
                            dummyPaint.getTextBounds(word, 0, word.length, wordBound)
                            val wordMaxWidth = wordBound.width()

                            // 1. 지금 단어가 최대 너비를 넘어서는 경우
                            if (wordMaxWidth > width) {

                                // 이미 최소 글씨 크기여서 더 줄일 수 없는 경우
                                return fitText(text, width, height, paint, fontSize, min, false)
                            } else {

                                // 줄 바꿈을 할 수 있음, 혹은 개행 문자가 있을 때 그 단어만큼 줄바꿈을 한 뒤, 지금 높이, 너비 다시 계산하기
                                if (line.isNotBlank()) {
                                    // A blank line is not stored and adds no height.
                                    lines.add(line)
                                    totalHeight += heightOfText
                                }

                                line = word
                                totalWidth = wordWidth
                                word = ""
                                wordWidth = 0
                            }
                        }
                    } else {
                        totalWidth += if (line.isNotEmpty()) {
                            widthOfSpace + wordWidth // 가장 앞 단어만 space 를 고려하지 않기.
                        } else {
                            wordWidth
                        }
                        if (line.isNotEmpty()) line += " "

                        line += word
                        word = ""
                        wordWidth = 0
                        // A newline separator closes the line right after its word is added, so
                        // the next word starts at width 0.
                        if (isLineBreaker && line.isNotBlank()) {
                            lines.add(line)
                            totalHeight += heightOfText
                            line = ""
                            totalWidth = 0
                        }
                    }
                } else {
                    // Characters that are not separators only extend the word; its width is
                    // checked when a separator arrives.
                    word += char
                    wordWidth += when {
                        isHangul(char) -> widthOfKor
                        char.isLowerCase() -> widthOfSmallA
                        else -> widthOfCapA
                    }
                }
            }

            // The last line is added without another height check.
            if (line.isNotBlank()) {
                lines.add(line)
            }
        } else {
            // Character mode, used for plain Text and for a word too wide even at the minimum
            // size. Each character is placed on its own, and the line breaks wherever the next
            // character would pass width.
            for ((charIndex, char) in text.withIndex()) {
                val nextChar = text.getOrNull(charIndex + 1)
                val isSingleSpace = (char == ' ')
                val isSinglePeriod = (char == '.' && nextChar != '.' && nextChar != ' ')

                // Consecutive newlines produce no empty lines, since blank lines are skipped.
                if (char == '\n') {
                    if (line.isNotBlank()) {
                        lines.add(line)
                        totalHeight += heightOfText
                        line = ""
                        totalWidth = 0
                    }
                } else {
                    val nextStepWidth = if (isSinglePeriod) {
                        widthOfPeriod
                    } else if (isSingleSpace) {
                        widthOfSpace
                    } else {
                        if (isHangul(char)) {
                            widthOfKor
                        } else {
                            if (Character.isLowerCase(char)) {
                                widthOfSmallA
                            } else {
                                widthOfCapA
                            }
                        }
                    }

                    if (totalWidth + nextStepWidth > width) {
                        // 이대로 줄바꿈을 하면, 사용 가능한 height 을 넘어버림
                        if (totalHeight + heightOfText > height) {

                            // 이대로 다음 줄까지 조판하면, 사용 가능한 width 을 넘어서면서, 사용 가능한 height 도 넘어서는 경우
                            // 1. 이미 최소 글씨 크기로 조판을 했다면, ... 을 붙인 결과를 만들어서 리턴
                            // 2. 최소 글씨 크기가 아니라면, 현재 글씨크기를 이용해서 이전 글씨 크기가 특정 사각형에 몇 배로 들어갈 수 있는 지 구함
                            // 배수 값만큼 글씨 크기를 줄여서 리턴

                            if (isMin) {
                                return appendEllipsisLine(line, lines, paint)
                            } else {
                                // Same proportional shrink as in word mode.
                                val nextFontSize = Math.rint(height / (1.0 * (totalHeight + heightOfText)) * fontSize).toInt()
                                return FitTextInfo(
                                    fontSize = if (nextFontSize == fontSize) {
                                        nextFontSize - 1
                                    } else nextFontSize,
                                    isFit = false,
                                    lines = lines
                                )
                            }
                        } else {
                            if (line.isNotBlank()) {
                                lines.add(line)
                                totalHeight += heightOfText
                                // A space that causes the break is dropped; any other character
                                // opens the next line.
                                if (isSingleSpace) {
                                    line = ""
                                    totalWidth = 0
                                } else {
                                    line = "$char"

                                    totalWidth = nextStepWidth
                                }
                            }
                        }
                    } else {
                        line += "$char"
                        totalWidth += nextStepWidth
                    }
                }
            }
            if (line.isNotBlank()) {
                lines.add(line)
            }
        }


        // Reached only when all text was placed within the height checks; fontSize is the size
        // actually used, at least min.
        return FitTextInfo(
            fontSize = paint.textSize.toInt(),
            isFit = true,
            lines = lines,
            finished = true
        )
    }

    /**
     * Ends layout at the minimum size. The line in progress gets "..." appended, or becomes "..."
     * when blank, and the rest of the text is dropped. Reporting isFit and finished as true stops
     * the refit loop in drawTextInQuad.
     */
    private fun appendEllipsisLine(line: String, lines: MutableList<String>, paint: Paint): FitTextInfo {
        var success: Boolean
        if (line.isNotBlank()) {
            lines.add("$line...")
        } else {
            lines.add("...")
        }
        success = true // 어쩌피 지금 너비 넘어간 상태
        return FitTextInfo(fontSize = paint.textSize.toInt(), isFit = success, lines = lines, finished = true)
    }

    /**
     * True for characters in the five listed Hangul blocks; fitText measures any of them with
     * widthOfKor.
     */
    private fun isHangul(char: Char): Boolean = when(Character.UnicodeBlock.of(char)){
        Character.UnicodeBlock.HANGUL_SYLLABLES,
        Character.UnicodeBlock.HANGUL_JAMO,
        Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO,
        Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_A,
        Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_B -> true
        else -> false
    }

    /**
     * Takes the last path segment up to its first '.' and adds the current millis:
     * "a/b/photo.v2.jpg" gives "photo_<millis>", and null gives "IMG_<millis>".
     */
    fun generateFileName(url: String?) = url?.let {
        "${it.split("/")?.last()?.split(".")?.first()}_${System.currentTimeMillis()}".trim()
    } ?: "IMG_${System.currentTimeMillis()}"

    /**
     * Builds the MIME type from the lowercased text after the last '.', mapping jpg to image/jpeg,
     * so "a/b/Pic.PNG" gives image/png. A string with no '.' uses the whole string as the subtype,
     * and null gives image/png.
     */
    fun getMimeType(url: String?) = url?.let { if (it.split(".").last().lowercase(Locale.ROOT) == "jpg") { "image/jpeg"} else { "image/${it.split(".").last().lowercase(Locale.ROOT)}" } } ?: "image/png"
}
