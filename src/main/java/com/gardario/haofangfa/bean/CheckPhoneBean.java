package com.gardario.haofangfa.bean;

/**
 * Declares no fields of its own, so every value read from it comes from BaseBean.
 */
public class CheckPhoneBean extends BaseBean {

    /*
    * status	返回码,参考错误码
    * statusText	状态信息
    * data	响应数据
    *
    * */
}
