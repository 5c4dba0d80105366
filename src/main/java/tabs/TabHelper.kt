package tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/** A bottom tab bar driving a ViewPager2 of fragments. */
class TabHelper(val activity: FragmentActivity, val tabLayout: CommonTabLayout, val viewPager: ViewPager2) {

    /** What happens on a tab switch, besides the page change. */
    class Config {
        var onTabSelect: ((Int) -> Unit)? = null
    }

    val config = Config()

    /** One page per fragment, in tab order. */
    class FragmentAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}

/** A tab showing [fragment] under [title]; the bar shows no icons for it. */
class TabEntity(val fragment: Fragment, private val title: String) : CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0
}

/** Switches the pager to the tapped tab, then runs the config's select action. */
class TabSelectListener(private val tabHelper: TabHelper) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        tabHelper.viewPager.setCurrentItem(position, false)
        tabHelper.config.onTabSelect?.invoke(position)
    }

    override fun onTabReselect(position: Int) {}
}
