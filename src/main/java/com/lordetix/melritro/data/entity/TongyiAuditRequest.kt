package com.lordetix.melritro.data.entity

/**
 * 通义审核请求
 */
class TongyiAuditRequest
