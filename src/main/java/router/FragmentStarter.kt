package router

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.welsalia.base.arch.fragment.FragmentContainActivity

/** Opens a Fragment class in FragmentContainActivity. */
class FragmentStarter(private val context: Context) {
    fun startFragment(clazz: Class<out Fragment>) {
        context.startActivity(
            Intent(context, FragmentContainActivity::class.java).putExtra("INTENT_FRAGMENT_NAME", clazz.name)
        )
    }
}
