// Stand-in for the mobile POS card-reader payment callback (Java, so Kotlin callers may override with nullable types).
package com.pos.fuyu.listener;

import com.pos.fuyu.module.ResultModule;

public interface PosPayListener {
    boolean wait(String permission);

    void interrupt();

    void fail(String msg, String code);

    void success(String msg, String code, ResultModule result);
}
