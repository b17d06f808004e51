/*
 * Holds a parsed push payload; the receiver branches on type and reads param.
 */
package com.gardario.haofangfa.bean

class JPushBean {
    var jid: Int = 0
    var read: Int = 0
    var title: String = ""
    var desc: String = ""
    var type: String = ""
    var param: String = ""
    var srcContent: String = ""
    var timestamp: String = ""
    var uuid: String = ""
}
