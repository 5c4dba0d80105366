package app.net

import com.welsalia.base.net.interceptor.HttpLoggingInterceptor

/**
 * 全局静默日志：内置 HttpLoggingInterceptor 的输出一律丢弃，**不向 Logcat 打印**。
 */
class SilentHttpLogger : HttpLoggingInterceptor.a_2 {
    override fun a(message: String) {
    }
}
