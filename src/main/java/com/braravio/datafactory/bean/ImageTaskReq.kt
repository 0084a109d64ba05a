/*
 * Holds a task identifier and a collect identifier as one immutable value.
 */
package com.braravio.datafactory.bean

data class ImageTaskReq(
    val taskId: String,
    val collectId: String
)
