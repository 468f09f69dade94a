/*
 * Shows photos in a grid and keeps a shared selection in SelectedPhotos.selected, whose order
 * gives each picked photo its badge number. handlePhotoClick handles every tap on a thumbnail or
 * its overlay. In selectionMode it keeps one replaceable pick; otherwise it toggles photos and
 * uses singleSelected to refuse a second pick once one is chosen. onBindViewHolder reads the
 * shared list and both flags to draw badges, so after the selection changes elsewhere, call
 * updateSingleSelection or refresh. actionListener must be set before any tap.
 */
package app.gallery2;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.AppContextHolder;

import dev.drojian.gallery.models.album.entity.Photo;

import gallery.album.SelectedPhotos;

import gallery.config.AppConfig;

import musicplayer.musicapp.playmusic.mp3player.R;

import java.util.ArrayList;

public final class PhotoAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public ArrayList<Object> items;
  public LayoutInflater inflater;

  public PhotoActionListener actionListener;

  public boolean selectionMode;
  /**
   * True when exactly one photo is picked outside selectionMode. While it is true, tapping any
   * other photo only calls onSelectionLimitReached.
   */
  public boolean singleSelected;

  /**
   * The row last bound with a selected photo in selectionMode. It is used to redraw the old badge
   * when the pick is replaced.
   */
  public int anchorPosition;

  /**
   * Handles click logic for selecting or un-selecting a photo.
   */

  public static void handlePhotoClick(
    final PhotoAdapter adapter,
    final Photo photo,
    final int position,
    final RecyclerView.ViewHolder holder
  ) {
    final PhotoAdapter.PhotoActionListener actionListener = adapter.actionListener;
    if (adapter.selectionMode) {
      if (!SelectedPhotos.selected.isEmpty()) {
        // Tapping the current pick again clears it. Tapping another photo drops the first entry
        // before adding the new one, so this branch replaces the selection rather than growing it.
        if (SelectedPhotos.selected.get(0).path.equals(photo.path)) {
          photo.selected = false;
          SelectedPhotos.selected.remove(photo);
        } else {
          final Photo firstSelected = SelectedPhotos.selected.get(0);
          firstSelected.selected = false;
          SelectedPhotos.selected.remove(firstSelected);

          SelectedPhotos.addSelected(photo);
          // anchorPosition still points at the previous pick's row, so redrawing that row clears
          // its badge.
          adapter.notifyItemChanged(adapter.anchorPosition);
        }
      } else {
        SelectedPhotos.addSelected(photo);
      }
      adapter.notifyItemChanged(position);
      actionListener.onSelectionChanged();
    } else if (adapter.singleSelected) {
      // With one photo already picked, only a tap on that same photo is accepted. It clears the
      // pick and the flag, then redraws every row so the empty badges return to the normal
      // background.
      if (photo.selected) {
        photo.selected = false;
        SelectedPhotos.selected.remove(photo);

        if (adapter.singleSelected) {
          adapter.singleSelected = false;
        }
        actionListener.onSelectionChanged();
        adapter.notifyDataSetChanged();
      } else {
        actionListener.onSelectionLimitReached();
      }
    } else {
      // This is a free toggle. A newly picked photo gets its badge written at once, numbered by
      // the new list size, so the first pick shows 1.
      photo.selected = !photo.selected;
      if (photo.selected) {
        SelectedPhotos.addSelected(photo);
        PhotoViewHolder viewHolder =
          (PhotoViewHolder) holder;
        viewHolder.badgeText.setBackgroundResource(R.drawable.bg_circle);
        viewHolder.badgeText.setText(
          String.valueOf(SelectedPhotos.selected.size())
        );
        // Reaching one pick turns on singleSelected and redraws all rows so the other photos take
        // the bg_circle_empty_squvil background.
        if (SelectedPhotos.selected.size() == 1) {
          adapter.singleSelected = true;
          adapter.notifyDataSetChanged();
        }
      } else {
        photo.selected = false;
        SelectedPhotos.selected.remove(photo);
        if (adapter.singleSelected) {
          adapter.singleSelected = false;
        }
        adapter.notifyDataSetChanged();
      }
      actionListener.onSelectionChanged();
    }
  }

  /** Shows the items again after the list changed. */
  public final void refresh() {
    notifyDataSetChanged();
  }

  public final void updateSingleSelection() {
    // Recomputes the flag from the shared list, for example after photos were picked or removed
    // elsewhere, then redraws every row.
    this.singleSelected = SelectedPhotos.selected.size() == 1;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() { return this.items.size(); }

  @Override
  public int getItemViewType(int position) {
    // Every position reports type 1, which onCreateViewHolder maps to the photo layout; type 0
    // maps to the camera layout.
    return 1;
  }

  @Override
  public void onBindViewHolder(
    @NonNull RecyclerView.ViewHolder holder, int position
  ) {
    final Photo photo;
    final TextView badgeText;
    final View overlay;
    final String tag;

    final boolean selection = this.selectionMode;
    if (!(holder instanceof PhotoViewHolder)) {

      if (holder instanceof CameraViewHolder) {
        CameraViewHolder viewHolder = (CameraViewHolder) holder;
        viewHolder.cameraButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              actionListener.onCaptureClicked();
            }
          });
      }
      return;
    }

    photo = (Photo) this.items.get(position);
    if (photo == null) return;

    PhotoViewHolder viewHolder = (PhotoViewHolder)holder;
    badgeText = viewHolder.badgeText;
    View badgeView = viewHolder.badgeText;
    ImageView imageView = viewHolder.thumbnail;
    overlay = viewHolder.overlay;

    if (photo.selected) {
      // The badge number is the photo's place in the shared list plus one. indexOf gives -1 when
      // the photo is flagged but not in the list, which yields "0" and an empty circle.
      tag = String.valueOf(SelectedPhotos.selected.indexOf(photo) + 1);
      if (tag.equals("0")) {
        badgeText.setBackgroundResource(R.drawable.bg_circle_empty);
        badgeText.setText(null);
      } else {
        badgeText.setText(tag);
        badgeText.setBackgroundResource(R.drawable.bg_circle);
        // In selectionMode this row becomes the anchor and always reads 1, matching the single
        // pick.
        if (selection) {
          anchorPosition = position;
          badgeText.setText("1");
        }
      }
    } else {
      // While one photo is picked, unselected rows use a different empty background to show that
      // no more can be added.
      if (this.singleSelected) {
        badgeText.setBackgroundResource(R.drawable.bg_circle_empty_squvil);
      } else {
        badgeText.setBackgroundResource(R.drawable.bg_circle_empty);
      }
      badgeText.setText(null);
    }

    final String filePath = photo.path;
    final Uri photoUri = photo.uri;
    final String fileName = photo.displayName;
    boolean isGif =
      filePath.endsWith("gif") || fileName.endsWith("gif");

    AppConfig.imageLoader.load(AppContextHolder.application, photoUri, imageView
    );
    viewHolder.durationText.setVisibility(View.GONE);

    viewHolder.checkMark.setVisibility(View.GONE);

    // Views are recycled, so the overlay and badge are made visible on every bind before
    // selectionMode may hide them again. Otherwise a holder would keep the visibility from its
    // last bind.
    overlay.setVisibility(View.VISIBLE);
    badgeView.setVisibility(View.VISIBLE);

    // Both the thumbnail and the overlay call handlePhotoClick with the position and holder
    // captured at this bind.
    imageView.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          handlePhotoClick(PhotoAdapter.this, photo, position, holder);
        }
      });
    overlay.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          handlePhotoClick(PhotoAdapter.this, photo, position, holder);
        }
      });

    if (selection) {
      overlay.setVisibility(View.INVISIBLE);
      badgeView.setVisibility(View.INVISIBLE);
    }
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
    @NonNull final ViewGroup parent,
    final int viewType
  ) {
    final LayoutInflater inflater = this.inflater;

    // viewType 0 gives a camera tile, whose button calls onCaptureClicked once it is bound; any
    // other type gives a photo tile.
    if (viewType == 0) {
      final View view;
      view = inflater.inflate(R.layout.item_camera, parent, false);
      return new CameraViewHolder(view);
    }

    final View view = inflater.inflate(R.layout.item_photo, parent, false);
    return new PhotoViewHolder(view);
  }

  public interface PhotoActionListener {
    void onCaptureClicked();

    void onSelectionChanged();

    void onSelectionLimitReached();
  }

  public static final class PhotoViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final ImageView checkMark;
    public final View overlay;

    public final TextView badgeText;
    public final TextView durationText;

    public PhotoViewHolder(@NonNull final View view) {
      super(view);
      this.thumbnail = view.findViewById(R.id.thumbnail);
      this.badgeText = view.findViewById(R.id.badge_text);
      this.overlay = view.findViewById(R.id.overlay);
      this.durationText = view.findViewById(R.id.duration_text);
      this.checkMark = view.findViewById(R.id.check_mark);
    }
  }

  public static final class CameraViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout cameraButton;

    public CameraViewHolder(@NonNull final View view) {
      super(view);
      this.cameraButton = view.findViewById(R.id.camera_button);
    }
  }
}
