package com.velvera.live.utils

import kotlin.random.Random

/**
 * A random number from [from] to [to], both included; [from] when the range is empty.
 */
fun randomTo(from: Int, to: Int): Int = if (to <= from) from else Random.nextInt(from, to + 1)
