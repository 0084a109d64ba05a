package com.braravio.datafactory.bean

/**
 * The update check sends no fields.
 */
class CheckUpdateReq
