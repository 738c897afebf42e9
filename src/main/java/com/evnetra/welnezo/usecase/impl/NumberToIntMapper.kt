package com.evnetra.welnezo.usecase.impl

import app.data.mapper.Mapper

object NumberToIntMapper : Mapper<Number, Int> {
        /**
         * Fractions truncate toward zero, e.g. 2.9 becomes 2. Large Longs wrap.
         */
        override fun apply(input: Number): Int = input.toInt()
}
