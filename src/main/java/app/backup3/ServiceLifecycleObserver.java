/*
 * Turns lifecycle events of the backup foreground service into queued work. On start it submits an
 * ActionInvoker and on stop an ActionDispatcher, each built around the same service with a fixed
 * integer argument. Every other event falls through without effect.
 */
package app.backup3;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dispatch3.ActionInvoker;
import app.splash.ActionDispatcher;
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupForegroundService;
import strings.StringDecoder;

public final class ServiceLifecycleObserver implements LifecycleEventObserver {
  public final BackupForegroundService service;

  public ServiceLifecycleObserver(BackupForegroundService service) {
    super();
    this.service = service;
  }

  @Override
  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    String s = StringDecoder.i("", "");
    String s1 = StringDecoder.i("", "");
    switch (event) {
      case ON_CREATE:
        break;
      case ON_START:
        // Start and stop are the only events that reach the service, and both hand their work to
        // it through submitTask.
        service.submitTask(new ActionInvoker(service, 20));
        break;
      case ON_RESUME:
        break;
      case ON_PAUSE:
        break;
      case ON_STOP:
        service.submitTask(new ActionDispatcher(service, 13));
        break;
      case ON_DESTROY:
        break;
      default:
        break;
    }
  }
}
