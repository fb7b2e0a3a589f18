package com.evtetec.dtci.android.dnow.rewards.generated.callback;

/**
 * Listener utility class to be used as a callback that notifies a Listener with
 * a specified sourceId.
 */
public final class OnClickListener implements android.view.View.OnClickListener{
    /**
     * Forwards every click to mListener with the fixed mSourceId, so one listener can serve many
     * views.
     */
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        // A null listener makes every click throw here, since nothing is checked in the
        // constructor.
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
