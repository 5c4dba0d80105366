package com.lordetix.melritro

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.app.melritro.module.base.BaseActivity
import com.lordetix.melritro.databinding.ActivityFeedbackBinding
import com.lordetix.melritro.databinding.ActivityFeedbackBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import viewmodel.FeedbackViewModel

/** The rules of the screen bases that every screen stands on. */
class BasesTest : AppTest() {

    class HookOrderActivity : BaseActivity<ActivityFeedbackBinding, FeedbackViewModel>() {
        val calls = mutableListOf<String>()
        override fun getPageTitle() = "hooks"
        override fun bindViewModel() { calls += "bindViewModel" }
        override fun initViews() { calls += "initViews" }
        override fun initData() { calls += "initData" }
        override fun initListeners() { calls += "initListeners" }
        override fun onPostInit() { calls += "onPostInit" }
    }

    @Test
    fun screenBaseBindsAndCallsHooksInOrder() {
        val activity = Robolectric.buildActivity(HookOrderActivity::class.java).setup().get()
        assertEquals(listOf("bindViewModel", "initViews", "initData", "initListeners", "onPostInit"), activity.calls)
        assertTrue(activity.binding is ActivityFeedbackBindingImpl)
        assertSame(activity, activity.binding.lifecycleOwner)
        assertEquals("hooks", activity.headBar!!.let { (it.getChildAt(1) as android.widget.TextView).text })
    }

    @Test
    fun dataBindingFindsTheBindingByTheLayoutTag() {
        val inflater = LayoutInflater.from(app)
        val binding = DataBindingUtil.inflate<ActivityFeedbackBinding>(inflater, R.layout.activity_feedback, null, false)
        assertTrue(binding is ActivityFeedbackBindingImpl)
        assertNull(DataBindingUtil.inflate(inflater, R.layout.item_history, null, false))
    }
}
