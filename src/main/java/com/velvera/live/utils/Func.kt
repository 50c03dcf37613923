package com.velvera.live.utils

import kotlin.random.Random

/** A random number from [from] up to, but not including, [until]; [from] when the range is empty. */
fun randomTo(from: Int, until: Int): Int = if (until > from) Random.nextInt(from, until) else from
