package app.thread;

import app.core.p_2;

public final class InvokeThread extends Thread {
  public final Eb.a_2<p_2> action;

  public InvokeThread(Eb.a_2<p_2> r) {
    action = r;
  }

  @Override
  public void run() {
    action.invoke();
  }
}
