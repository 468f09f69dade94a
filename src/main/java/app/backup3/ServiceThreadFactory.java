/*
 * Creates a thread for each task, naming it with the string StringDecoder.i returns.
 */
package app.backup3;

import java.util.concurrent.ThreadFactory;

import strings.StringDecoder;

public final class ServiceThreadFactory implements ThreadFactory {
  @Override
  public Thread newThread(Runnable r) {
    return new Thread(r, StringDecoder.i("", ""));
  }
}
