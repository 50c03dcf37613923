/*
 * Holds a gift reward whose count grows through addCount; two rewards count as the same when name
 * and gift match, whatever their counts.
 */
package com.velvera.live.entity

class Reward(
    val name: String?,
    val gift: Gift,
    var count: Int
) {

    fun addCount(step: Int) {
        count += step
    }

    /**
     * count is left out here and in hashCode, so a reward's equality and hash stay the same after
     * addCount changes it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Reward

        if (name != other.name) return false
        if (gift != other.gift) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + gift.hashCode()
        return result
    }

}
