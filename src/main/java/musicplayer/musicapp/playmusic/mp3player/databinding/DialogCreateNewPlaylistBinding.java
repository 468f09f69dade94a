/*
 * Holds typed references to the children of an inflated layout rooted at a ScrollView: two
 * buttons, an edit field, two message text views, a constraint layout, a frame layout, a flexbox
 * layout and a title text view. Callers get an instance from inflate, which inflates the layout
 * and hands the result to bind, or they call bind on a view they already hold. bind looks up each
 * required child by id and throws if any is absent. Several public fields are second names for one
 * view object, so anything done through one field shows through its aliases as well.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import dev.android.player.widget.text.AutoFitCornersButton;
import dev.android.player.widget.text.EditText;

import views.ViewFinder;

public final class DialogCreateNewPlaylistBinding implements ViewBinding {
  /**
   * The root view passed to bind and returned by getRoot; it is not the FrameLayout held in the
   * field named root.
   */
  public final ScrollView rootView;

  public final AutoFitCornersButton buttonCancel;
  public final AutoFitCornersButton firstButton;

  public final AutoFitCornersButton buttonOk;
  public final AutoFitCornersButton secondButton;

  public final EditText editPlaylistName;
  public final EditText editText;

  public final TextView message;
  public final TextView messageView;

  /**
   * titleView is assigned from messageContent, not from title; title's second name is footerView,
   * so the two title-like names refer to different views.
   */
  public final TextView messageContent;
  public final TextView titleView;

  public final ConstraintLayout playlistNameLayout;
  public final ConstraintLayout container;

  /**
   * root is a FrameLayout child found by id inside rootView, not the binding's root; getRoot never
   * returns it.
   */
  public final FrameLayout root;

  public final FlexboxLayout selectedTagsContainer;
  public final FlexboxLayout tagLayout;

  public final TextView title;
  public final TextView footerView;

  // Under the names the rename click handler reads: the name field, the length counter, the duplicate-name message.
  public final EditText nameInput;
  /**
   * limitTip is therefore the same view as messageContent and titleView, and duplicateTip the same
   * as message and messageView, so text set under one name replaces text set under the other.
   */
  public final TextView limitTip;
  public final TextView duplicateTip;

  /**
   * Takes only the root and nine child views; every alias field is filled from one of these, so no
   * alias can point to a view its source does not.
   */
  public DialogCreateNewPlaylistBinding(ScrollView rootView,
      AutoFitCornersButton buttonCancel, AutoFitCornersButton buttonOk,
      EditText editPlaylistName, TextView message,
      TextView messageContent, ConstraintLayout playlistNameLayout,
      FrameLayout root, FlexboxLayout selectedTagsContainer,
      TextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    // Each alias line copies the field assigned just before it, so it has to stay after that
    // assignment.
    this.firstButton = this.buttonCancel;
    this.buttonOk = buttonOk;
    this.secondButton = this.buttonOk;
    this.editPlaylistName = editPlaylistName;
    this.editText = this.editPlaylistName;
    this.message = message;
    this.messageView = this.message;
    this.messageContent = messageContent;
    this.titleView = this.messageContent;
    this.playlistNameLayout = playlistNameLayout;
    this.container = this.playlistNameLayout;
    this.root = root;
    this.selectedTagsContainer = selectedTagsContainer;
    this.tagLayout = this.selectedTagsContainer;
    this.title = title;
    this.footerView = this.title;
    this.nameInput = this.editPlaylistName;
    this.limitTip = this.messageContent;
    this.duplicateTip = this.message;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  public static DialogCreateNewPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCreateNewPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root for
    // bind; parent, if given, still supplies the root's layout params, and the root is added by
    // hand below.
    View root = inflater.inflate(2131558495, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached when bind runs, so if a child is missing the exception leaves
    // the root inside parent.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView; the cast happens only after all nine lookups pass, so a wrong
   * root type throws ClassCastException at the end.
   */
  public static DialogCreateNewPlaylistBinding bind(View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are absent the message names the
      // first in it: with both the cancel and title views absent, id still holds the cancel id.
      id = 2131362049;
      AutoFitCornersButton buttonCancel = (AutoFitCornersButton) ViewFinder.find(id, rootView);
      if (buttonCancel == null) {
        break missingId;
      }

      id = 2131362053;
      AutoFitCornersButton buttonOk = (AutoFitCornersButton) ViewFinder.find(id, rootView);
      if (buttonOk == null) {
        break missingId;
      }

      id = 2131362246;
      EditText editPlaylistName = (EditText) ViewFinder.find(id, rootView);
      if (editPlaylistName == null) {
        break missingId;
      }

      id = 2131362248;
      TextView message = (TextView) ViewFinder.find(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = 2131362281;
      TextView messageContent = (TextView) ViewFinder.find(id, rootView);
      if (messageContent == null) {
        break missingId;
      }

      id = 2131362561;
      ConstraintLayout playlistNameLayout = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (playlistNameLayout == null) {
        break missingId;
      }

      id = 2131362565;
      FrameLayout root = (FrameLayout) ViewFinder.find(id, rootView);
      if (root == null) {
        break missingId;
      }

      id = 2131362818;
      FlexboxLayout selectedTagsContainer = (FlexboxLayout) ViewFinder.find(id, rootView);
      if (selectedTagsContainer == null) {
        break missingId;
      }

      id = 2131363272;
      TextView title = (TextView) ViewFinder.find(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new DialogCreateNewPlaylistBinding((ScrollView) rootView, buttonCancel, buttonOk,
          editPlaylistName, message, messageContent, playlistNameLayout, root,
          selectedTagsContainer, title);
    }
    // getResourceName turns the id that was left in place into its resource name; an id with no
    // name makes it throw Resources.NotFoundException instead.
    String resourceName = rootView.getResources().getResourceName(id);
    // The NullPointerException message ends with that resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
