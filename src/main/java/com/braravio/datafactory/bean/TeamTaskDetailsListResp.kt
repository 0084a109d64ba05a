/*
 * Response holding a collect list plus join, pass, receive and upload counts.
 */
package com.braravio.datafactory.bean

data class TeamTaskDetailsListResp(
    val collectList: List<Collect>,
    val joinNumber: Int,
    val passNumber: Int,
    val receiveNumber: Int,
    val uploadNumber: Int
)
