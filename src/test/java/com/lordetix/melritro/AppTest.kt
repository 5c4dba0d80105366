package com.lordetix.melritro

import android.app.Activity
import android.content.Context
import com.melritro.app.MyApplication
import com.welsalia.common.DeviceInfo
import com.welsalia.common.HostApplication
import com.welsalia.common.data.bean.User
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/**
 * Base of the tests that run the app's own screens inside MyApplication (from the manifest),
 * against the stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /**
     * Drops the static AndroidViewModelFactory: it keeps the Application it was made with, so this
     * test's MyApplication view model would read an earlier test's account.
     */
    @Before
    fun freshViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs what is still posted (a pending post of the shared user LiveData would stay stuck). */
    @After
    fun flush() {
        ShadowLooper.idleMainLooper()
        freshViewModelFactory()
    }

    /** Runs main-thread work (and what it posts) until [done] holds, as background calls finish. */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Records the privacy agreement, as a returning user has it. */
    fun agree() {
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean(HostApplication.SP_IS_AGREEMENT, true).commit()
    }

    /** Signs in by phone code against the stand-in server, which then holds [points] for the user (a new user has none). */
    fun signIn(phone: String = "13800000000", points: Int = 0): User = runBlocking {
        DeviceInfo.sendSmsCode(phone)
        DeviceInfo.loginByPhoneCode(phone, StandInServer.smsCode(phone)!!).also { StandInServer.points[it.id] = points }
    }

    inline fun <reified T : Activity> launch(): T = Robolectric.buildActivity(T::class.java).setup().get()

    /** The activity [from] started last, created and shown. */
    inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == T::class.java.name) { "started ${intent.component?.className}" }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            if (System.getProperty("server.url") == null) {
                System.setProperty("server.url", "http://127.0.0.1:${StandInServer.start()}/")
            }
        }
    }
}
