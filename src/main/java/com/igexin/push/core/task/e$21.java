/*
 * Keeps a flag and a string given at construction; its a_ callback calls e.a(), then forwards the
 * inherited d_3, a flag-chosen code and the string run through e.access$9000.
 */
package com.igexin.push.core.task;

public final class e$21 extends com.igexin.push.a.d {
  final e this$0;
  /**
   * Set once by the constructor and read only in a_(), where it picks which of the two codes is
   * sent.
   */
  final boolean val$a;
  final String val$b;

  public e$21(e outer, boolean flag, String text) {
    super();
    this.this$0 = outer;
    this.val$a = flag;
    this.val$b = text;
  }

  @Override
  public final void a_() throws Exception {
    e.a();
    // 50 when the flag is set, 49 otherwise
    e.a(this.d_3, this.val$a ? 50 : 49, e.access$9000(this.val$b));
  }
}
