/*
 * Defaults systemVersion to 1 and appVersion to this app's version name.
 */
package com.braravio.datafactory.bean

import com.blankj.utilcode.util.AppUtils

data class GetUpdateInfoReq(val systemVersion:Int=1,val appVersion:String=AppUtils.getAppVersionName())
