/*
 * Lists albums, each row with a thumbnail, title, photo count and a check icon shown on the
 * selected row. There is no constructor, so inflater, items and listener must be set before the
 * RecyclerView first asks for rows, and items must hold AlbumItem objects. A tap moves
 * selectedPosition, redraws the old and new rows, and reports the new position to the listener.
 */
package app.gallery2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.AppContextHolder;

import gallery.config.AppConfig;

import gallery.model.AlbumItem;

import musicplayer.musicapp.playmusic.mp3player.R;

import java.util.ArrayList;

public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public LayoutInflater inflater;
  public ArrayList<Object> items;

  public AlbumSelectListener listener;

  /**
   * Starts at 0, so the first album shows as checked until another one is tapped.
   */
  public int          selectedPosition;
  public int          paddingPx = 0;

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = inflater.inflate(R.layout.item_album, parent, false);
    AlbumViewHolder h = new AlbumViewHolder(v);
    h.thumbnail = v.findViewById(R.id.thumbnail);
    h.titleText = v.findViewById(R.id.title_text);
    h.countText = v.findViewById(R.id.count_text);
    h.checkIcon = v.findViewById(R.id.check_icon);
    h.itemContainer = v.findViewById(R.id.item_container);
    return h;
  }

  @Override
  public int getItemCount() { return items.size(); }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    ArrayList<Object> data = items;

    if (holder instanceof AlbumViewHolder) {
      // The first bound row's left padding is cached and reused on all four sides. Because 0 means
      // "not yet cached", a layout with zero padding is re-read on every bind.
      if(paddingPx == 0) paddingPx = ((AlbumViewHolder) holder).itemContainer.getPaddingLeft();
      // Only the last row gets bottom padding, so gaps between rows are not doubled but the list
      // still ends with a margin.
      if (position == data.size() - 1) ((AlbumViewHolder) holder).itemContainer.setPadding(paddingPx,paddingPx,paddingPx,paddingPx);
      else ((AlbumViewHolder) holder).itemContainer.setPadding(paddingPx,paddingPx,paddingPx,0);
      AlbumItem item = (AlbumItem) data.get(position);
      AppConfig.imageLoader.load(
        AppContextHolder.application,
        item.uri,
        ((AlbumViewHolder) holder).thumbnail);
      ((AlbumViewHolder) holder).titleText.setText(item.title);
      ((AlbumViewHolder) holder).countText.setText(String.valueOf(item.photos.size()));
      if (selectedPosition == position) {
        ((AlbumViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
      } else {
        ((AlbumViewHolder) holder).checkIcon.setVisibility(View.INVISIBLE);
      }
      holder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            int lastSelected = AlbumAdapter.this.selectedPosition;
            // position is the value captured at bind time. Both the old and new rows are notified,
            // so the check icon moves from one to the other.
            selectedPosition = position;
            notifyItemChanged(lastSelected);
            notifyItemChanged(selectedPosition);
            listener.onItemSelected(selectedPosition);
          }
        });
    }
  }

  public final class AlbumViewHolder extends RecyclerView.ViewHolder {

    public AlbumViewHolder(@NonNull View itemView) { super(itemView); }

    public ImageView thumbnail;
    public TextView titleText;
    public TextView countText;
    public ImageView checkIcon;
    public ConstraintLayout itemContainer;
  }

  public interface  AlbumSelectListener {
    void onItemSelected(int position);
  }
}
