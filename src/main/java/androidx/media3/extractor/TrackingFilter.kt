/*
 * Combines four unrelated callbacks in one stateless class. The filter keeps reflected methods
 * shaped like bean getters and setters. The analytics callback returns false for page events from
 * one container activity and for clicks on tab hosts. The item-click handler forwards to the
 * selectable adapter, and the constructor supplier returns whatever the extractors factory gives.
 * No field is shared, so one instance can serve every role at once.
 */
package androidx.media3.extractor

import android.view.View
import cn.hutool.core.lang.Filter
import com.welsalia.rvadapter3.selectadapter.BaseSelectRecyclerViewAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.Locale
import listener.ItemClickListener
import org.json.JSONObject

class TrackingFilter : DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Filter<Any?>,
    ItemClickListener, SensorsDataTrackEventCallBack {

    /**
     * 仅接受无参的 get/is 方法和单参的 set 方法，排除 getClass
     */
    override fun accept(value: Any?): Boolean {
        val method = value as Method?

        return when {
            // Null methods and methods with two or more parameters are rejected before any name
            // test, and getClass is excluded by its exact, case-sensitive name.
            method == null || method.parameterCount > 1 || method.name == "getClass" -> false
            else -> {
                // Prefix checks run on the lowercased name, so case is ignored. isEnabled() and
                // getName() pass with no parameters and setName(x) passes with one, while
                // getName(x) and setName() fail. Any name that only begins with these letters also
                // passes: a zero-argument issue() starts with "is".
                val methodName = method.name.lowercase(Locale.getDefault())
                when (method.parameterCount) {
                    0 -> methodName.startsWith("get") || methodName.startsWith("is")
                    1 -> methodName.startsWith("set")
                    else -> false
                }
            }

        }
    }

    override fun onTrackEvent(eventName: String?, json: JSONObject): Boolean {
        // Returns false only for the two page events whose screen name is the container activity
        // and for clicks whose element type is TabHost. Every other case returns true. In those
        // branches json.get throws JSONException if the key is absent.
        when (eventName) {
            "\$AppViewScreen", "\$AppPageLeave" -> {
                if (json.get("\$screen_name") == "com.welsalia.base.arch.fragment.FragmentContainActivity") {
                    return false
                }
            }

            "\$AppClick" -> {
                if (json.get("\$element_type") == "TabHost") {
                    return false
                }
            }
        }
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        BaseSelectRecyclerViewAdapter.handleItemClick(adapter, view, position)

    }

    override fun getConstructor(): Constructor<out Extractor?> {
        // Looked up on each call rather than cached here.
        return DefaultExtractorsFactory.c()
    }

}
