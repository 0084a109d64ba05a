/*
 * Carries one lead-read audio chunk plus a last-chunk flag; equality and hashing compare array
 * contents, since arrays otherwise compare by identity.
 */
package com.braravio.datafactory.home.ui

/**
 * 领读队列对象
 */
data class QueueObj (
    val byteArray: ByteArray,
    val isLast: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QueueObj

        if (!byteArray.contentEquals(other.byteArray)) return false
        return isLast == other.isLast
    }

    override fun hashCode(): Int {
        var result = byteArray.contentHashCode()
        result = 31 * result + isLast.hashCode()
        return result
    }
}
