package com.welsalia.base.net.convert

/**
 * Marks a service method whose reply is the code/msg/data envelope; JsonConverterFactory checks its
 * code before handing the body on.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ResponseConvert
