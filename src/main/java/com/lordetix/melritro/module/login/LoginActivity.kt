/*
 * Login entry screen built on AhzyLoginActivity. After the base setup it enables edge-to-edge,
 * binds the page and view model, and attaches listeners to the close, code-login, register and
 * agree views. launchPhoneCodeLogin opens PhoneCodeLoginActivity through loginLauncher with an
 * extra listing only the WECHAT channel. When that screen returns RESULT_OK, this activity also
 * sets RESULT_OK and finishes, so success reaches its own caller.
 */
package com.lordetix.melritro.module.login

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.welsalia.base.arch2.ViewClickListener
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.module.base.SecondOptionClickListener
import com.welsalia.common.module.base2.ActionClickListener
import com.welsalia.common.module.base2.ItemClickListener
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.lordetix.melritro.databinding.ActivityLoginBinding
import statusbar.EdgeToEdge

/**
 * 登录/注册页面
 */
class LoginActivity : AhzyLoginActivity<ActivityLoginBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    var hasLaunchedPhoneLogin = false

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        EdgeToEdge.enable(this)
        binding.page = this
        binding.viewModel = viewModel

        binding.ivClose.setOnClickListener(SecondOptionClickListener(this, 7))

        binding.btnCodeLogin.setOnClickListener(ItemClickListener(this, 6))

        binding.tvRegister.setOnClickListener(ActionClickListener(this, 6))

        binding.ivAgree.setOnClickListener(ViewClickListener(this, 10))
    }

    /**
     * It is registered as a property initializer, before the activity starts, as the activity
     * result API requires. Any result other than RESULT_OK leaves this screen open.
     */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }


    override fun getAgreementView(): TextView {
        return binding.tvAgreement
    }

    fun launchPhoneCodeLogin() {
        val intent = Intent(this, PhoneCodeLoginActivity::class.java).apply {
            // The channel list is passed by name strings; with a single entry, WECHAT is the only
            // channel offered.
            putStringArrayListExtra(
                "login_channel_list",
                arrayListOf(
                    LoginChannel.WECHAT.name,
                )
            )
        }
        loginLauncher.launch(intent)
    }

}
