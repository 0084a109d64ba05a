/*
 * Token reply fields, all nullable, covering both a granted token and an error.
 */
package com.braravio.datafactory.home.ui

data class TokenResponse(
    val access_token: String?,
    val token_type: String?,
    val expires_in: Int?,
    val scope: String?,
    val error:String?,
    val error_description:String?
)
