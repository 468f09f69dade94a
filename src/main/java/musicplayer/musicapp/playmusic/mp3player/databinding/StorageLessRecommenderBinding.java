/*
 * Gives typed access to a storage recommendation layout: a LinearLayout root, an action button and
 * four text views. inflate creates the layout and passes its root to bind. bind checks five ids in
 * order and throws with the resource name of the first missing one. Otherwise it builds the
 * binding from all five views.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class StorageLessRecommenderBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CornersButton actionButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes before messageText here, although the fields declare messageText first. All
   * four texts are TextView, so misordered arguments compile and silently swap the texts.
   */
  public StorageLessRecommenderBinding(@NonNull LinearLayout rootView,
      @NonNull CornersButton actionButton, @NonNull TextView detailText,
      @NonNull TextView footerText, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.detailText = detailText;
    this.footerText = footerText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageLessRecommenderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageLessRecommenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters. Adding the view happens afterwards,
    // and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.storage_less_recommender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageLessRecommenderBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a break leaves the first missing id in it. For example, a
    // layout lacking footer_text, with action_button and detail_text present, produces a message
    // naming footer_text.
    int id;
    missingId: {
      id = R.id.action_button;
      CornersButton actionButton = ViewFinder.findChildViewById(R.id.action_button, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewFinder.findChildViewById(R.id.detail_text, rootView);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewFinder.findChildViewById(R.id.footer_text, rootView);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewFinder.findChildViewById(R.id.title_text, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewFinder.findChildViewById(R.id.message_text, rootView);
      if (messageText == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with titleText before messageText.
      return new StorageLessRecommenderBinding((LinearLayout) rootView, actionButton, detailText,
          footerText, titleText, messageText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The decoded prefix is followed by the missing id's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
