/*
 * Holds two update description strings, one of them the En variant.
 */
package com.braravio.datafactory.bean

data class GetUpdateInfoResp(val updateDescription:String,val updateDescriptionEn:String)
