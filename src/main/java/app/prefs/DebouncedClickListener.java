package app.prefs;

import android.view.View;

import app.click.ClickDispatcher;

public final class DebouncedClickListener implements View.OnClickListener {
  public final ClickDispatcher listener;
  public long lastClickTime = 0;

  public DebouncedClickListener(ClickDispatcher listener) {
    this.listener = listener;
  }

  // Ignores clicks that come within 500 ms of the last accepted one.
  @Override
  public final void onClick(View v) {
    if (System.currentTimeMillis() - lastClickTime > 500) {
      lastClickTime = System.currentTimeMillis();
      listener.onClick(v);
    }
  }

}
