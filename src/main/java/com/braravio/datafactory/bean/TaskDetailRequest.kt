package com.braravio.datafactory.bean

/**
 * taskId is a var, so equals and hashCode follow its current value.
 */
data class TaskDetailRequest(
    var taskId: String//	String	是	任务ID
)
