/*
 * Holds a mutable task id and datacode pair in a data class.
 */
package com.braravio.datafactory.bean

data class AcquisitionTextReq (
    var taskId: String,
    var datacode: String
)
