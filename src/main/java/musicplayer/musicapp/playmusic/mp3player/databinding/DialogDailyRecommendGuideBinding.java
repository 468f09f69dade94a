/*
 * Binds the children of an inflated layout rooted at a ConstraintLayout into eighteen typed
 * fields: five text views, three image views, two shapeable images, two gradient stroke views, two
 * shadow layouts, a button, a frame layout, a nested constraint layout and a guideline. inflate
 * creates the layout and passes it to bind. bind looks up each child by id in a fixed ascending
 * order and, if one is absent, throws with that child's resource name. No field is assigned from
 * another field, so unlike some bindings here there are no aliases.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.AutoFitCornersButton;

import musicplayer.musicapp.playmusic.mp3player.view.GradientStrokeView;
import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;
import musicplayer.musicapp.playmusic.mp3player.view.shadow.ShadowLayout;

import views.ViewFinder;

public final class DialogDailyRecommendGuideBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout and returned by getRoot; it is separate from
   * the nested wallpaperLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView rather than TextView, so bind's cast throws ClassCastException if
   * the view at this id is not an AppCompatTextView.
   */
  public final AppCompatTextView label;

  public final FrameLayout container;

  public final AutoFitCornersButton btnAll;

  public final ImageView icon;

  public final TextView todayNewNum;

  public final ImageView viewAppIcon;

  public final MusicShapeableImageView wallpaperView1;

  public final MusicShapeableImageView wallpaperView2;

  public final GradientStrokeView gsvAppIconPr;

  public final GradientStrokeView gsvAppIconPr1;

  public final ConstraintLayout wallpaperLayout;

  public final ShadowLayout todayNewWrap;

  public final ShadowLayout weekNewWrap;

  public final TextView title;

  public final ImageView weekRight;

  public final TextView tv1;

  public final TextView tv2;

  public final Guideline gl;

  /**
   * Stores the nineteen arguments unchanged and checks none of them, so code that calls this
   * directly instead of going through bind can leave fields null.
   */
  public DialogDailyRecommendGuideBinding(ConstraintLayout rootView,
      AppCompatTextView label, FrameLayout container, AutoFitCornersButton btnAll,
      ImageView icon, TextView todayNewNum, ImageView viewAppIcon,
      MusicShapeableImageView wallpaperView1, MusicShapeableImageView wallpaperView2,
      GradientStrokeView gsvAppIconPr, GradientStrokeView gsvAppIconPr1,
      ConstraintLayout wallpaperLayout, ShadowLayout todayNewWrap, ShadowLayout weekNewWrap,
      TextView title, ImageView weekRight, TextView tv1, TextView tv2, Guideline gl) {
    this.rootView = rootView;
    this.label = label;
    this.container = container;
    this.btnAll = btnAll;
    this.icon = icon;
    this.todayNewNum = todayNewNum;
    this.viewAppIcon = viewAppIcon;
    this.wallpaperView1 = wallpaperView1;
    this.wallpaperView2 = wallpaperView2;
    this.gsvAppIconPr = gsvAppIconPr;
    this.gsvAppIconPr1 = gsvAppIconPr1;
    this.wallpaperLayout = wallpaperLayout;
    this.todayNewWrap = todayNewWrap;
    this.weekNewWrap = weekNewWrap;
    this.title = title;
    this.weekRight = weekRight;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.gl = gl;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached.
   */
  public static DialogDailyRecommendGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDailyRecommendGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so inflate returns the layout root that bind
    // needs; parent only supplies layout params here.
    View root = inflater.inflate(2131558496, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind checks the children, so after a missing-child exception the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast is made only after the last lookup succeeds, so
   * a wrong root type shows up as ClassCastException at the very end.
   */
  public static DialogDailyRecommendGuideBinding bind(View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The ids are checked in ascending numeric order; if, say, both icon and gl are absent, id
      // still holds the icon id when the block is left, so icon's resource name is the one
      // reported.
      id = 2131362032;
      AppCompatTextView label = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (label == null) {
        break missingId;
      }

      id = 2131362033;
      FrameLayout container = (FrameLayout) ViewFinder.find(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = 2131362041;
      AutoFitCornersButton btnAll = (AutoFitCornersButton) ViewFinder.find(id, rootView);
      if (btnAll == null) {
        break missingId;
      }

      id = 2131362103;
      ImageView icon = (ImageView) ViewFinder.find(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131362205;
      TextView todayNewNum = (TextView) ViewFinder.find(id, rootView);
      if (todayNewNum == null) {
        break missingId;
      }

      id = 2131362489;
      ImageView viewAppIcon = (ImageView) ViewFinder.find(id, rootView);
      if (viewAppIcon == null) {
        break missingId;
      }

      id = 2131362492;
      MusicShapeableImageView wallpaperView1 = (MusicShapeableImageView) ViewFinder.find(id, rootView);
      if (wallpaperView1 == null) {
        break missingId;
      }

      id = 2131362493;
      MusicShapeableImageView wallpaperView2 = (MusicShapeableImageView) ViewFinder.find(id, rootView);
      if (wallpaperView2 == null) {
        break missingId;
      }

      id = 2131362495;
      GradientStrokeView gsvAppIconPr = (GradientStrokeView) ViewFinder.find(id, rootView);
      if (gsvAppIconPr == null) {
        break missingId;
      }

      id = 2131362496;
      GradientStrokeView gsvAppIconPr1 = (GradientStrokeView) ViewFinder.find(id, rootView);
      if (gsvAppIconPr1 == null) {
        break missingId;
      }

      id = 2131362563;
      ConstraintLayout wallpaperLayout = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (wallpaperLayout == null) {
        break missingId;
      }

      id = 2131362963;
      ShadowLayout todayNewWrap = (ShadowLayout) ViewFinder.find(id, rootView);
      if (todayNewWrap == null) {
        break missingId;
      }

      id = 2131362964;
      ShadowLayout weekNewWrap = (ShadowLayout) ViewFinder.find(id, rootView);
      if (weekNewWrap == null) {
        break missingId;
      }

      // title here reads the same id that DialogDailyRecommendMoreBinding stores as tvSongName and
      // the delete dialog bindings store as content or title; each binding passes its own root to
      // ViewFinder with it.
      id = 2131363132;
      TextView title = (TextView) ViewFinder.find(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = 2131363152;
      ImageView weekRight = (ImageView) ViewFinder.find(id, rootView);
      if (weekRight == null) {
        break missingId;
      }

      id = 2131363190;
      TextView tv1 = (TextView) ViewFinder.find(id, rootView);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131363210;
      TextView tv2 = (TextView) ViewFinder.find(id, rootView);
      if (tv2 == null) {
        break missingId;
      }

      id = 2131363291;
      Guideline gl = (Guideline) ViewFinder.find(id, rootView);
      if (gl == null) {
        break missingId;
      }

      // The root cast comes after all eighteen lookups, and the arguments must follow the
      // constructor's parameter order, because several neighbours share a type and would compile
      // if swapped.
      return new DialogDailyRecommendGuideBinding((ConstraintLayout) rootView, label, container,
          btnAll, icon, todayNewNum, viewAppIcon, wallpaperView1, wallpaperView2, gsvAppIconPr,
          gsvAppIconPr1, wallpaperLayout, todayNewWrap, weekNewWrap, title, weekRight, tv1, tv2,
          gl);
    }
    // getResourceName maps the id left by the block back to its resource name; an id with no name
    // makes it throw Resources.NotFoundException instead.
    String resourceName = rootView.getResources().getResourceName(id);
    // The NullPointerException message ends with that resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
