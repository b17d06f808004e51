/*
 * Declares no members of its own, so everything it holds comes from BaseBean.
 */
package com.gardario.haofangfa.bean;

public class MessageBean extends BaseBean {

}
