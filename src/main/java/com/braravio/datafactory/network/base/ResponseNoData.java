package com.braravio.datafactory.network.base;

/**
 * 描述：不带数据的响应
 */
public final class ResponseNoData extends BaseResponse<Object>{
}
