/*
 * Room entity for a recording task in the task table, holding audio capture settings, submission
 * counts and speech-recognition flags as mutable fields.
 */
package com.braravio.datafactory.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id defaults to 0, Room treats it as unset and generates a key on insert. soundAu is the
 * only field with a default of 1; every other Int defaults to 0.
 */
@Entity(tableName = "task")
data class Task(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var taskId: String? = "",
    var datacode: String? = "",
    var timelimit: Int = 0,
    var noiseCap: Int = 0,
    var soundChannel: Int = 0,
    var soundDepth: Int = 0,
    var soundAu: Int = 1,
    var sampleRate: Int = 0,
    var taskName: String? = "",
    //静音
    var silentTime: Int = 0,
    var allSubmit: Int = 0,
    //至少完成x段
    var atLeastSubmit: Int = 0,
    //领读次数
    var leadReading: Int = 0,
    var language: String? = "",
    var data: String? = "",
    var needAsr: Int = 0,
    var asrFirst: Int = 0,
    var asrSecond: Int = 0

)
