/*
 * A thread whose run calls the Kotlin function supplied at construction, discarding its Unit
 * result.
 */
package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeThread extends Thread {
  public final Function0<Unit> action;

  public InvokeThread(Function0<Unit> r) {
    action = r;
  }

  @Override
  public void run() {
    action.invoke();
  }
}
