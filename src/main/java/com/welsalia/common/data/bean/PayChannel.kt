/*
 * Pay channels, each mapped to a plugin by DeviceInfo, and login channels.
 */
package com.welsalia.common.data.bean

enum class PayChannel { WEPAY, ALIPAY }

enum class LoginChannel { WECHAT }
