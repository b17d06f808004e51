/*
 * Event wrapping a UserInfoNumBean so it can be handed to subscribers.
 */
package com.gardario.haofangfa.event

import com.gardario.haofangfa.bean.UserInfoNumBean

class UserInfoNumEvent(val userInfoNumBean: UserInfoNumBean) {
}
