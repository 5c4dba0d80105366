package callback;

import android.view.View;

/**
 * Click listener of the generated bindings: forwards each click with its source id to the
 * binding, which handles it in _internalCallbackOnClick.
 */
public final class CallbackListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public CallbackListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
