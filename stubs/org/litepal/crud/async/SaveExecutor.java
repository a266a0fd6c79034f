// Stand-in for LitePal SaveExecutor: a save running in the background, whose outcome reaches listen()'s callback.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SaveCallback callback;
    private Boolean success;

    /** callback hears the outcome on the main thread, also when the save is already done. */
    public synchronized void listen(SaveCallback callback) {
        this.callback = callback;
        deliver();
    }

    /** Called by the saving thread once. */
    public synchronized void finish(boolean success) {
        this.success = success;
        deliver();
    }

    private void deliver() {
        if (callback == null || success == null) {
            return;
        }
        final SaveCallback target = callback;
        final boolean result = success;
        callback = null;
        MAIN.post(() -> target.onFinish(result));
    }
}
