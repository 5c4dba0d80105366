package standin

import android.app.Application
import com.welsalia.common.DeviceInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Phone-code sign-in against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneLoginTest {
    @Test
    fun signInByPhoneCode() = runBlocking {
        System.setProperty("server.url", "http://127.0.0.1:${StandInServer.start()}/")
        val app = RuntimeEnvironment.getApplication()
        startKoin { modules(module { single { app } }) }
        val phone = "13800000000"
        DeviceInfo.sendSmsCode(phone)
        val user = DeviceInfo.loginByPhoneCode(phone, StandInServer.smsCode(phone)!!)
        assertEquals(user.id, DeviceInfo.getUser(app)?.id)
        assertEquals(phone, DeviceInfo.getUser(app)?.phone)
        assertFalse(DeviceInfo.isVip(app))
    }
}
