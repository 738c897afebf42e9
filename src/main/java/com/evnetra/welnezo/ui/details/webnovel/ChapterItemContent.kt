/*
 * Draws one chapter row inside a ConstraintLayout scope. Five references from createRefs tie the
 * children together: an overlay shown only while reading, a fixed-size cover with an optional lock
 * badge over it, a title between the cover and the comment icon, an optional adult tag and a
 * clickable comment icon. READING both adds the overlay and dims the cover. The title constraints
 * and the comment click wrapper are taken from composer.u() and rebuilt only when a change check
 * or the empty value calls for it.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.b_2
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.b0_2
import androidx.compose.material.IconKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.m1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import androidx.compose.ui.graphics.q0_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.c_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import com.evnetra.welnezo.ui.common.compose.list.item.cover.StoryCoverImage
import com.evnetra.welnezo.ui.details.common.CommonDetailSynopsisScreen
import composehelpers.ComposeHelpers
import composeutils.ComposeUtils
import dimens.Dimens
import layouthelpers.LayoutHelpers
import resources.PainterResources
import shapes.Shapes
import theme.ColorTokens
import app.theme2.TypographyTokens
import units.DpSizes
import kotlin.jvm.internal.Lambda

class ChapterItemContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val model: WebNovelChapter,
    private val dirty: Int,
    private val onClickComments: () -> Unit
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    private val changed = 0

    override fun invoke(composer: Composer, flags: Int) {
        // Drawing is skipped only when flags and 0xb equal exactly 2 and composer.j() is true, in
        // which case composer.C() runs instead. Flags 2 gives 2 xor 2 = 0 and can skip, while
        // flags 3 gives 3 xor 2 = 1 and always draws.
        if (((flags and 0xb) xor 2) == 0 && composer.j()) {
            composer.C()
        } else {
            scope.a.clear()
            scope.c = 0
            // All five references exist before any constrainAs call; the title block links to
            // coverRef and commentRef, so they must be the same objects given to the cover and the
            // icon.
            val (coverRef, titleRef, tagRef, commentRef, readingRef) = scope.createRefs()

            // Overlay shown while the chapter is being read
            composer.t(2002498433)
            val readingState = model.readingState
            val reading = WebNovelChapter.ReadingState.READING
            val rectangle = q0_2.a
            // Only READING adds the overlay, which spans the whole row through
            // ChapterItemConstraints and uses readingOverlay with the shape held in rectangle.
            if (readingState == reading) {
                ComposeUtils.spacer(
                    b_2.b(
                        with(scope) { Modifier.constrainAs(readingRef, ChapterItemConstraints) },
                        ColorTokens.readingOverlay,
                        rectangle
                    ),
                    composer,
                    0
                )
            }
            composer.H()

            val coverSize = CoverSizeType.Episode
            // Width and height both come from the Episode cover size, so the cover has a fixed
            // size. ChapterItemConstraintsWithOffset anchors it 16dp from the start with 10dp
            // above and below.
            val coverModifier = with(scope) {
                b0_2.e(
                    b0_2.n(Modifier, DpSizes.width(coverSize.getDpSize_WhzcWSQ(composer, 6))),
                    DpSizes.height(coverSize.getDpSize_WhzcWSQ(composer, 6))
                ).constrainAs(coverRef, ChapterItemConstraintsWithOffset)
            }

            // Cover box
            composer.t(733328855)
            // The cover image and the lock badge are both emitted into this single node built from
            // coverModifier, so the badge stacks over the cover.
            val measurePolicy = BoxKt.c(a_2.a_3.a, false, composer)
            composer.t(-1323940314)
            val compositeKeyHash = composer.E()
            val localMap = composer.m()
            val factory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.c(coverModifier)
            if (composer.k() !is Applier<*>) {
                ComposeUtils.invalidApplier()
            }
            composer.z()
            if (composer.g()) {
                composer.f(factory)
            } else {
                composer.n()
            }
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.f)
            Updater.b(composer, localMap, ComposeUiNode.Companion.e)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            // setCompositeKeyHash runs only when composer.g() is true or the value from
            // composer.u() differs from compositeKeyHash; an equal value skips the call.
            if (composer.g() || composer.u() != compositeKeyHash) {
                CommentPagingHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            LayoutHelpers.applyMaterializer(0, materializer, m1_2<ComposeUiNode>(composer), composer, 2058660585)

            val coverFill = b0_2.c(Modifier)
            val coverShape = Shapes.roundedCornerShape(Dimens.coverCornerRadius)
            // The cover is drawn at alpha 0.5 when readingState is READING and at 1.0 in every
            // other state, the same test that shows the overlay.
            StoryCoverImage(
                ComposeUtils.alpha(
                    b_2.c(coverFill, 1f, ColorTokens.coverBorder, coverShape),
                    if (model.readingState == reading) 0.5f else 1.0f
                ),
                model.coverUrl,
                coverSize.getDpSize_WhzcWSQ(composer, 6),
                composer,
                0,
                0
            )

            composer.t(2002500007)
            // Locked chapters get a lock icon filling the cover box, with lockOverlay and a 4f
            // rounded clip applied to its modifier.
            if (model.locked) {
                val lockModifier = ComposeHelpers.clip(
                    b_2.b(b0_2.c(Modifier), ColorTokens.lockOverlay, rectangle),
                    Shapes.roundedCornerShape(4f)
                )
                ImageKt.a(
                    PainterResources.painterResource(R.drawable.ic_icon_lock_wh, composer),
                    null,
                    lockModifier,
                    null,
                    c_2.a_2.e,
                    0.0f,
                    null,
                    composer,
                    24632,
                    104
                )
            }
            composer.H()
            composer.H()
            composer.p()
            composer.H()
            composer.H()

            // Title constraints depend on the cover and comment references
            composer.t(2002500644)
            val refsChanged = composer.I(coverRef) or composer.I(commentRef)
            var titleConstraints = composer.u()
            val empty = Composer.a_2.a
            // A new ChapterItemCoverCommentConstraints is built and handed to composer.o only when
            // a composer.I check on coverRef or commentRef is true, or composer.u() returns the
            // empty value. Otherwise the earlier instance is cast back and reused.
            if (refsChanged || titleConstraints === empty) {
                titleConstraints = ChapterItemCoverCommentConstraints(coverRef, commentRef)
                composer.o(titleConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val titleConstrainBlock = titleConstraints as (ConstrainScope.() -> Unit)
            composer.H()
            val titleModifier = with(scope) { Modifier.constrainAs(titleRef, titleConstrainBlock) }
            val chapter = model
            // Title and subtitle fill the slot given by titleModifier, whose width is the gap
            // between the cover and the comment icon.
            CommonDetailSynopsisScreen(
                titleModifier,
                chapter.title,
                TypographyTokens.chapterTitle,
                16,
                chapter.subtitle,
                composer,
                3072,
                0
            )

            composer.t(2002501041)
            // The adult tag appears only when model.adult is true, pinned to the top-right by
            // ChapterItemTagConstraints.
            if (model.adult) {
                ImageKt.a(
                    PainterResources.painterResource(R.drawable.ic_admob_tag, composer),
                    null,
                    with(scope) { Modifier.constrainAs(tagRef, ChapterItemTagConstraints) },
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    56,
                    120
                )
            }
            composer.H()

            val painter = PainterResources.painterResource(R.drawable.ic_btn_comment, composer)
            val tint = ColorTokens.commentIcon
            val commentModifier = ComposeHelpers.clip(
                with(scope) { Modifier.constrainAs(commentRef, ChapterItemCommentConstraints) },
                Shapes.circleShape
            )
            composer.t(2002501911)
            // Only the 0x380 bits of dirty are tested, and only the value 256 forces a rebuild.
            // Dirty 0x100 masks to 256 and builds a new wrapper, while 0x180 masks to 384 and
            // keeps the value from composer.u() unless that value is empty.
            val onClickChanged = (dirty and 0x380) == 256
            var onClick = composer.u()
            if (onClickChanged || onClick === empty) {
                onClick = ChapterItemClickComments(onClickComments)
                composer.o(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickAction = onClick as () -> Unit
            composer.H()
            // Tapping the circle-clipped icon runs onClickAction, which forwards to
            // onClickComments.
            IconKt.a(painter, null, ClickableKt.d(commentModifier, onClickAction, 7), tint, composer, 56, 0)
        }
    }
}
