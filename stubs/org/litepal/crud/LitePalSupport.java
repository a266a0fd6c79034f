// Stand-in for LitePal LitePalSupport: a model class whose non-static fields are stored as one row of its table.
package org.litepal.crud;

import org.litepal.LitePal;
import org.litepal.crud.async.SaveExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LitePalSupport {
    private static final ExecutorService SAVER = Executors.newSingleThreadExecutor();

    /** id of this object's row; 0 until saved */
    long baseObjId;

    /** Inserts the row, or updates it when this object was saved or loaded before. */
    public boolean save() {
        return ModelTables.save(LitePal.getDatabase(), this);
    }

    /** save() on a background thread; listen() on the result to hear how it went. */
    public SaveExecutor saveOrUpdateAsync() {
        final SaveExecutor executor = new SaveExecutor();
        SAVER.execute(() -> {
            boolean success;
            try {
                success = save();
            } catch (RuntimeException e) {
                success = false;
            }
            executor.finish(success);
        });
        return executor;
    }
}
