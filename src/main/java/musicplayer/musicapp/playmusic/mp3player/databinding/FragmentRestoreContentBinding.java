/*
 * Binds the restore-content layout, a ConstraintLayout root with ten required children, to typed
 * fields. inflate reads fragment_restore_content and passes the root to bind. bind looks up each
 * child by id in order and passes all ten to the constructor, which stores them one per field. A
 * missing child makes bind throw with that child's resource name. Most field names match their
 * ids, but the RecyclerView is found under R.id.listView and stored as rvInform.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentRestoreContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final AppCompatImageView ivManual;

  @NonNull
  public final AppCompatImageView ivRestoreIcon;

  /**
   * Holds the RecyclerView found under R.id.listView.
   */
  @NonNull
  public final RecyclerView rvInform;

  @NonNull
  public final AppCompatTextView tvFind;

  @NonNull
  public final AppCompatTextView tvInformLabel;

  /**
   * Typed as LinearLayoutCompat and found under R.id.tv_manual, so it takes no TextView calls.
   */
  @NonNull
  public final LinearLayoutCompat tvManual;

  /**
   * Found under the camel-case id R.id.tvManualRestore.
   */
  @NonNull
  public final AppCompatTextView tvManualRestore;

  @NonNull
  public final AppCompatTextView tvSize;

  /**
   * Arguments follow bind's lookup order; each is stored in the field of the same name.
   */
  public FragmentRestoreContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ConstraintLayout clInfo,
      @NonNull AppCompatImageView ivManual, @NonNull AppCompatImageView ivRestoreIcon,
      @NonNull RecyclerView rvInform, @NonNull AppCompatTextView tvFind,
      @NonNull AppCompatTextView tvInformLabel, @NonNull LinearLayoutCompat tvManual,
      @NonNull AppCompatTextView tvManualRestore, @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clInfo = clInfo;
    this.ivManual = ivManual;
    this.ivRestoreIcon = ivRestoreIcon;
    this.rvInform = rvInform;
    this.tvFind = tvFind;
    this.tvInformLabel = tvInformLabel;
    this.tvManual = tvManual;
    this.tvManualRestore = tvManualRestore;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_restore_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreContentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the error.
    int id;
    missingId: {
      // id is recorded before each lookup. If checkbox and clInfo are found but iv_manual is not,
      // the block exits with id equal to R.id.iv_manual.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewFinder.findChildViewById(id, rootView);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.iv_manual;
      AppCompatImageView ivManual = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivManual == null) {
        break missingId;
      }

      id = R.id.iv_restore_icon;
      AppCompatImageView ivRestoreIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRestoreIcon == null) {
        break missingId;
      }

      id = R.id.listView;
      // The view under R.id.listView must be a RecyclerView for this cast.
      RecyclerView rvInform = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvInform == null) {
        break missingId;
      }

      id = R.id.tv_find;
      AppCompatTextView tvFind = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tv_inform_label;
      AppCompatTextView tvInformLabel = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvInformLabel == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      // tv_manual must be a LinearLayoutCompat or the cast throws.
      LinearLayoutCompat tvManual = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tvManualRestore;
      AppCompatTextView tvManualRestore = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvManualRestore == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must be a ConstraintLayout.
      return new FragmentRestoreContentBinding((ConstraintLayout) rootView, checkbox, clInfo,
          ivManual, ivRestoreIcon, rvInform, tvFind, tvInformLabel, tvManual, tvManualRestore, tvSize);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
