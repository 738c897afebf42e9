/*
 * Draws a ring as a full background circle with a foreground arc on top, and animates the arc's
 * sweep from zero up to progress times 360 degrees. updateGeometry derives the center, radius and
 * arc bounds from the view width and stroke thickness. It runs on every layout and each time
 * thickness is set. Set progress and duration before calling restartAnimation. Each animation
 * frame then stores sweepAngle and redraws the view.
 */
package com.evnetra.app.core.views.common

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A Circle progress view
 */
class CircleProgressView : View {

  private var radius = 0f
  private val paint: Paint = Paint()

  constructor(context: Context, attrs: AttributeSet?) : super(
    context,
    attrs,
    DEFAULT_STYLE
  ) {

    val listener = CircleProgressLayoutListener(this)

    // rotated set to 12 o'clock
    rotation = -90f

    paint.style = Paint.Style.STROKE
    paint.isAntiAlias = true

    viewTreeObserver.addOnGlobalLayoutListener(listener)
  }

  var progress = 0f
  var duration = 0L
  var sweepAngle = 0f

  fun updateGeometry(strokeWidth: Float) {
    if (width <= 0 || height <= 0) return
    center = PointF(width / 2f, height / 2f)
    // The radius is inset by the whole stroke width. For example, width 100 and thickness 8 give
    // center 50 and radius 42.
    radius = width / 2f - strokeWidth
    arcBounds = RectF(
      center.x - radius,
      center.y - radius,
      center.x + radius,
      center.y + radius
    )
  }

  var animator: ValueAnimator? = null

  /** Draws the ring again from empty up to [progress] (a fraction of the full circle) over [duration] ms. */
  fun restartAnimation() {
    animator?.cancel()
    // Any running animator is cancelled first, so only one animator writes sweepAngle at a time.
    // For example, progress 0.25 animates the sweep from 0 to 90 degrees.
    animator = ValueAnimator.ofFloat(0f, progress * 360f).apply {
      duration = this@CircleProgressView.duration
      addUpdateListener {
        sweepAngle = it.animatedValue as Float
        invalidate()
      }
      start()
    }
  }

  var progressBackgroundColor = Color.parseColor("#ededee")
  var progressPrimaryColor = Color.parseColor("#753bbd")

  var center: PointF = PointF(0f, 0f)

  var thickness: Int = 1
    set(value) {
      field = value
      paint.strokeWidth = value.toFloat()
      updateGeometry(value.toFloat())
    }

  var arcBounds: RectF = RectF(0f, 0f, 0f, 0f)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val p = paint

    p.color = progressBackgroundColor
    canvas.drawCircle(
      center.x,
      center.y,
      radius,
      p
    )

    p.color = progressPrimaryColor
    // Start angle 0 points right in view space, but the -90 rotation set in the constructor makes
    // the arc start at 12 o'clock and grow clockwise.
    canvas.drawArc(
      arcBounds,
      0f,
      sweepAngle,
      false,
      p
    )
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    updateGeometry(thickness.toFloat())
    super.onLayout(changed, left, top, right, bottom)
  }

  companion object {
    const val DEFAULT_STYLE = 0
  }
}
