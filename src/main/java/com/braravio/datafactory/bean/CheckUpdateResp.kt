/*
 * Wraps a single nested record of version strings, integer fields and paired description texts.
 */
package com.braravio.datafactory.bean

data class CheckUpdateResp(
    val appVersionAndroid: AppVersionAndroid
) {
    /**
     * Every field is a non-null val with no default, so each must be supplied.
     */
    data class AppVersionAndroid(
        val apkUrl: String,
        val attentionDescription: String,
        val attentionDescriptionEn: String,
        val attentionNum: Int,
        val id: Int,
        val minVersion: String,
        val newVersion: String,
        val systemVersion: Int,
        val updateDescription: String,
        val updateDescriptionEn: String,
        val isUpdate: Int,
        val buildVersion: Int
    )
}
