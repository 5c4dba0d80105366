package dialog

import androidx.databinding.ViewDataBinding
import bindingdialog.DialogBuilder

/** Builds a [DialogBuilder] and lets [config] set it up. */
object Dialogs {
    fun build(config: (DialogBuilder<*>) -> Unit): DialogBuilder<*> = DialogBuilder<ViewDataBinding>().also(config)
}
