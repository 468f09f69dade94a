package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dev.android.player.widget.text.CornersButton;

import h2.a_2;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.SelectedAllHeader;

import p2.J_2;

public final class ActivityScanFoldersBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CornersButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SelectedAllHeader header;

  @NonNull
  public final Toolbar toolbar;

  public ActivityScanFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornersButton button, @NonNull RecyclerView recyclerView,
      @NonNull SelectedAllHeader header, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanFoldersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      CornersButton button = (CornersButton) J_2.m(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) J_2.m(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      SelectedAllHeader header = (SelectedAllHeader) J_2.m(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) J_2.m(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityScanFoldersBinding((ConstraintLayout) rootView, button, recyclerView,
          header, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
