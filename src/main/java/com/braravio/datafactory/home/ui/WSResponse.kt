/*
 * Speech recognition reply: code, message and trace_id are non-null, while sid and data may be
 * null.
 */
package com.braravio.datafactory.home.ui

data class WSResponse(
    val code: String,
    val message: String,
    val trace_id: String,
    val sid: String?,
    val data: Data?
) {
    data class Data(
        val res_idx: String,
        val nbest: List<String>,
        val uncertain: List<String>,
        val end_flag: Int
    )
}
