package com.lordetix.melritro.module.splash

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lordetix.melritro.databinding.ActivityLeadBinding
import com.app.melritro.module.base.BaseActivity
import w6.a_2

class LeadActivity : BaseActivity<ActivityLeadBinding, LeadViewModel>() {

    lateinit var leadPagerAdapter: LeadPagerAdapter

    // 创建 ImageView 列表
    private val leadImages: List<ImageView> by lazy {
        s().drawableIds.map { id ->
            ImageView(this).apply {
                setImageResource(id)
                scaleType = ImageView.ScaleType.CENTER_CROP // 设置 ImageView 的填充方式
            }
        }
    }
    var isFirst: Boolean by a_2(true, Boolean::class.javaObjectType) { null }

    override fun A() {
        l().page = this
        l().viewModel = s()
    }

    override fun k() = null

    override fun w() {
        leadPagerAdapter = LeadPagerAdapter(leadImages)
        l().vpLead.adapter = leadPagerAdapter
    }

    override fun v() {

    }

    override fun x() {

    }

    override fun z() {
        l().vpLead.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(position: Int) {
                l().btNext.text = if (position == leadImages.size - 1) "" else ""
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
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
