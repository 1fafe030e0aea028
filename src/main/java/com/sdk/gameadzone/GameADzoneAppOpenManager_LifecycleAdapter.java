/*
 * Forwards process lifecycle events to the manager: ON_START calls onStart, while the onAny pass
 * and all other events do nothing.
 */
package com.sdk.gameadzone;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Dispatches lifecycle events to GameADzoneAppOpenManager. */
public class GameADzoneAppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The manager that receives the dispatched calls, fixed at construction.
     */
    final GameADzoneAppOpenManager mReceiver;

    GameADzoneAppOpenManager_LifecycleAdapter(GameADzoneAppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, onStart runs only if the logger approves the call by name and
            // type 1; without one it always runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
