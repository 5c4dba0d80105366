/*
 * Phone code login screen that can also act as a forced phone-binding step. setupViews copies the
 * login_bind extra into three flags. updateButtons then turns isBindPending and isBindPrompted
 * into a UI state that sets the subtitle, the submit text and WeChat visibility. After a login,
 * handleLoginResult checks whether the phone is bound and either finishes through finishLogin or
 * switches the screen into bind mode. onDestroy cancels any countdown job.
 */
package com.lordetix.melritro.module.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.welsalia.base.arch.CancelRecordClickListener
import com.welsalia.base.arch.ClearTextClickListener
import com.welsalia.base.arch2.OptionClickListener
import com.welsalia.base.arch2.StartRecordClickListener
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.util.ConfigUtils
import com.melritro.app.MyApplication
import com.melritro.module.aiimage.ClickActionListener
import com.lordetix.melritro.databinding.ActivityPhoneCodeLoginBinding
import dispatch.EventDispatcher
import event.LoginEvent
import kotlinx.coroutines.Job
import statusbar.EdgeToEdge
import app.util.ToastUtils

class PhoneCodeLoginActivity : AhzyLoginActivity<ActivityPhoneCodeLoginBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    var isCodeSent = false
    var isBindRequired = false
    var phoneNumber: String = ""
    var countdownJob: Job? = null
    var isBindPrompted = false
    var isBindPending = false
    val countdownTicker: suspend (Long, Long) -> Boolean = { _, _ -> true }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        EdgeToEdge.enable(this)
        binding.page = this
        binding.viewModel = viewModel

        // Only an explicit true counts. A missing extra or a null intent gives false and leaves
        // the screen in normal login mode.
        val bindPhoneMode = intent?.getBooleanExtra("login_bind", false) == true
        isBindPending = bindPhoneMode
        isBindRequired = bindPhoneMode
        isBindPrompted = bindPhoneMode
        // It runs before the toast and listeners, so the layout matches the starting mode.
        updateButtons()
        if (isBindPending) {
            ToastUtils.showLongToast("请先绑定手机号", this)
        }

        binding.ivClose.setOnClickListener(StartRecordClickListener(this, 9))

        binding.tvSendCode.setOnClickListener(ClickActionListener(this, 7))

        binding.btnLogin.setOnClickListener(ClearTextClickListener(this, 11))

        binding.btnWechat.setOnClickListener(OptionClickListener(this, 10))

        binding.ivAgree.setOnClickListener(CancelRecordClickListener(this, 14))
    }

    fun updateButtons() {
        // Bind mode needs both flags; for example, pending true with prompted false falls back to
        // the normal login state.
        val forceBindMode = isBindPending && isBindPrompted
        val uiState = if (forceBindMode) {
            PhoneCodeLoginUiState(
                subtitle = "请输入手机号完成绑定",
                submitButtonText = "绑定手机号",
                needBindPhone = true,
                wechatButtonVisible = false
            )
        } else {
            PhoneCodeLoginUiState(
                subtitle = null,
                submitButtonText = "登录",
                needBindPhone = false,
                wechatButtonVisible = true
            )
        }
        // The chosen mode is written back, so a pass through the normal state resets isBindPending
        // to false.
        isBindPending = uiState.needBindPhone
        // Example with no restriction: in bind mode opened by the extra, isBindRequired is true,
        // so WeChat stays visible. In bind mode entered after a WeChat login without the extra,
        // isBindRequired is false and the state hides WeChat, so it is hidden.
        val wechatHidden = ConfigUtils.isRestricted() || (!isBindRequired && !uiState.wechatButtonVisible)
        val visibility = if (wechatHidden) View.GONE else View.VISIBLE
        binding.layoutOtherLogin.visibility = visibility
        binding.btnWechat.visibility = visibility
        // A null subtitle leaves the current text unchanged instead of clearing it.
        uiState.subtitle?.let { binding.tvSubtitle.text = it }
        (binding.btnLogin.getChildAt(0) as? TextView)?.apply {
            text = uiState.submitButtonText
        }
    }

    override fun getAgreementView(): TextView {
        return binding.tvAgreement
    }

    fun syncUserState() {
        val user = DeviceInfo.getUser(application)
        val userId = user?.id

        val loginType = user?.loginType?.value

        val isWechatLogin = DeviceInfo.getUser(MyApplication.instance)?.loginType?.value == LoginType.WECHAT.name
    }

    suspend fun handleLoginResult() {
        // A failed check is treated as an already bound phone
        val isPhoneBound = runCatching { DeviceInfo.isPhoneBound() }.getOrDefault(true)

        syncUserState()
        // The view model is reset before branching, so both outcomes start from a fresh view model
        // state.
        viewModel.reset()

        if (isPhoneBound) {
            finishLogin()
        } else {
            ToastUtils.showLongToast("微信登录成功，请绑定手机号", this)
            // Both flags must be true for updateButtons to choose the bind state.
            isBindPending = true
            isBindPrompted = true
            updateButtons()
        }
    }

    fun finishLogin(toast: String? = null, notify: Boolean = true) {
        toast?.let {
            syncUserState()
        }
        if (notify) {
            // The event is posted before the result is set and the screen closes; passing notify
            // false skips it.
            EventDispatcher.getDefault().post(LoginEvent())
        }
        setResult(RESULT_OK)
        finish()
    }


    //-------------------生命周期------------------

    override fun onDestroy() {
        // This stops the countdown coroutine so it does not outlive the screen; the safe call
        // covers the case where no countdown was started.
        countdownJob?.cancel()
        super.onDestroy()
    }


}
