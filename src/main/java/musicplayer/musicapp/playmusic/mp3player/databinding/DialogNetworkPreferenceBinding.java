/*
 * Wraps the views of the dialog_network_preference layout so callers get typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * checks nine child ids in a fixed order and either builds a binding holding the root and six
 * child views, or throws with the name of the first absent id. The title, text_first_second_net
 * and network_title views must be present but are not kept. Every field is final and set once in
 * the constructor, so a binding never changes after bind returns it.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogNetworkPreferenceBinding implements ViewBinding {
  /**
   * Bound to the view with id layout_wifi.
   */
  public final LinearLayout firstLayout;

  /**
   * Bound to the view with id image_wifi.
   */
  public final ImageView firstImage;

  /**
   * Bound to the view with id first_button.
   */
  public final CornersButton firstButton;

  /**
   * Root of the layout and the value of getRoot. bind casts the given view to LinearLayout, so a
   * root of any other type throws ClassCastException.
   */
  public final LinearLayout rootLayout;

  /**
   * Bound to the view with id image_network.
   */
  public final ImageView secondImage;

  /**
   * Bound to the view with id second_button.
   */
  public final CornersButton secondButton;

  /**
   * Bound to the view with id layout_network.
   */
  public final LinearLayout secondLayout;

  /**
   * The parameter order differs from the field order, and bind passes its arguments by position.
   * Swapping two parameters of the same type here would bind the wrong views without any compile
   * error.
   */
  public DialogNetworkPreferenceBinding(LinearLayout rootLayout, CornersButton firstButton,
      CornersButton secondButton, ImageView firstImage, ImageView secondImage,
      LinearLayout firstLayout, LinearLayout secondLayout) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no container, so the root gets no layout parameters from a parent and is
   * returned detached.
   */
  public static DialogNetworkPreferenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  public static DialogNetworkPreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is always passed here, so parent only supplies layout parameters. Attachment is done
    // separately below, which keeps the returned root as the inflated view itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_network_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNetworkPreferenceBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Each id is assigned just before its lookup, so on a break id names exactly the view that
      // was not found.
      id = R.id.first_button;
      CornersButton firstButton = ViewFinder.findView(R.id.first_button, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      CornersButton secondButton = ViewFinder.findView(R.id.second_button, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.image_wifi;
      ImageView firstImage = ViewFinder.findView(R.id.image_wifi, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.image_network;
      ImageView secondImage = ViewFinder.findView(R.id.image_network, rootView);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      LinearLayout firstLayout = ViewFinder.findView(R.id.layout_wifi, rootView);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.layout_network;
      LinearLayout secondLayout = ViewFinder.findView(R.id.layout_network, rootView);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findView(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.text_first_second_net;
      TextView textFirstSecondNet = ViewFinder.findView(R.id.text_first_second_net, rootView);
      if (textFirstSecondNet == null) {
        break missingId;
      }

      id = R.id.network_title;
      TextView networkTitle = ViewFinder.findView(R.id.network_title, rootView);
      if (networkTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the three TextViews found above serve
      // only as presence checks.
      return new DialogNetworkPreferenceBinding((LinearLayout) rootView, firstButton, secondButton, firstImage, secondImage, firstLayout, secondLayout);
    }
    // For example, if image_wifi is absent, id is still R.id.image_wifi and resolves to a name of
    // the form package:id/image_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so the exception tells which view the layout
    // lacks.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
