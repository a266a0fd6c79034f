/*
 * Declares the system dictionary query response: a BaseResponse typed on QuerySysDistInfo, which
 * pairs a status code, message and face-auth flag with a list of SysDict entries.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class QuerySysDictResponse : BaseResponse<QuerySysDictResponse.QuerySysDistInfo>() {

    /**
     * One dictionary entry; all fields are non-null. Nothing here orders sysDictList by the Int
     * sort field, so any sorting is left to the consumer.
     */
    data class SysDict(/*
    * 是否删除
    * */
                       val delFlag: String,
                       /*
    * 备注
    * */
                       val description: String,
                       /*
    * 键值标签
    * */
                       val label: String,
                       /*
    * 父级编号
    * */
                       val parentId: String,
                       /*
    * 排序
    * */
                       val sort: Int,
                       /*
    * 类型
    * */
                       val type: String,
                       /*
    * 键值
    * */
                       val value: String)

    /**
     * isFaceAuth is a String rather than a Boolean, so callers decide by comparing its text value.
     */
    data class QuerySysDistInfo(/*
    * 接口状态码
    * */
                                val code: String,
                                /*
    * 是否需要人脸认证
    * */
                                val isFaceAuth: String,
                                /*
    * 接口信息
    * */
                                val msg: String,
                                /*
    * 字典列表
    * */
                                val sysDictList: List<SysDict>)
}
