/*
 * Pairs the task and collect identifiers as one immutable value.
 */
package com.braravio.datafactory.bean

data class ImageUpdateStatusReq(
    val taskId: String,
    val collectId: String
)
