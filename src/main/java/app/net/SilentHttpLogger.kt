package app.net

import okhttp3.logging.HttpLoggingInterceptor

/**
 * 全局静默日志：内置 HttpLoggingInterceptor 的输出一律丢弃，**不向 Logcat 打印**。
 */
class SilentHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
    }
}
