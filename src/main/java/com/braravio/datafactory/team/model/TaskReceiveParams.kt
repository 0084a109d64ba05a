package com.braravio.datafactory.team.model

import java.io.Serializable

/**
 * The team task whose receivers are listed, as picked from a task list; status -1 all, 1 in
 * progress, 3 over.
 */
data class TaskReceiveParams(
    @JvmField val taskId: String,
    @JvmField val teamId: String,
    @JvmField val teamName: String,
    @JvmField val taskName: String,
    @JvmField val status: Int,
    @JvmField val collectType: Int,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long
) : Serializable
