package com.lordetix.melritro.module.splash

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lordetix.melritro.databinding.ActivityLeadBinding
import com.app.melritro.module.base.BaseActivity
import delegate.SerialDelegate
import android.content.Intent
import com.lordetix.melritro.module.main.MainActivity

class LeadActivity : BaseActivity<ActivityLeadBinding, LeadViewModel>() {

    lateinit var leadPagerAdapter: LeadPagerAdapter

    // 创建 ImageView 列表
    private val leadImages: List<ImageView> by lazy {
        viewModel.drawableIds.map { id ->
            ImageView(this).apply {
                setImageResource(id)
                scaleType = ImageView.ScaleType.CENTER_CROP // 设置 ImageView 的填充方式
            }
        }
    }
    var isFirst: Boolean by SerialDelegate(true, Boolean::class.javaObjectType) { null }

    override fun bindViewModel() {
        binding.page = this
        binding.viewModel = viewModel
    }

    override fun getPageTitle() = null

    override fun initViews() {
        leadPagerAdapter = LeadPagerAdapter(leadImages)
        binding.vpLead.adapter = leadPagerAdapter
    }

    override fun initData() {

    }

    override fun onPostInit() {

    }

    override fun initListeners() {
        binding.vpLead.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.btNext.text = if (position == leadImages.size - 1) "开始体验" else "下一步"
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
        // Next page; on the last page the guide is done: it is not shown again and the main screen opens.
        binding.btNext.setOnClickListener {
            if (binding.vpLead.currentItem < leadImages.size - 1) {
                binding.vpLead.currentItem = binding.vpLead.currentItem + 1
            } else {
                isFirst = false
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    // 自定义适配器
    inner class LeadPagerAdapter(val views: List<ImageView>) : PagerAdapter() {
        override fun getCount(): Int = views.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(views[position])
        }
    }
}
