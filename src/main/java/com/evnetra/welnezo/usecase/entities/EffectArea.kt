/*
 * Describes an area by four independent PointF corners, so it can hold any quadrilateral rather
 * than only an axis-aligned rectangle.
 */
package com.evnetra.welnezo.usecase.entities

import android.graphics.PointF

data class EffectArea(val leftTop: PointF,
                      val rightTop: PointF,
                      val rightBottom: PointF,
                      val leftBottom: PointF)
