package com.lordetix.melritro.data.entity

/**
 * 文档提取请求
 */
class ExtractDocRequest
