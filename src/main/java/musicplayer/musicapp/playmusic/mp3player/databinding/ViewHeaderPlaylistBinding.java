/*
 * Binds an inflated header layout to a title TextView and five SmartPlaylistView items. bind looks
 * up seven ids under the root in a fixed order and builds the binding only if all exist. The
 * constructor stores each playlist view twice, once under a positional field and once under a
 * descriptive field. Both names therefore point at the same view object, and a change made through
 * one is seen through the other. A missing id ends in a NullPointerException naming its resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.SmartPlaylistView;

import views.ViewFinder;

public final class ViewHeaderPlaylistBinding implements ViewBinding {
   public final View rootView;
   public final TextView titleText;
   public final SmartPlaylistView firstPlaylist;
   public final SmartPlaylistView secondPlaylist;
   public final SmartPlaylistView thirdPlaylist;
   public final SmartPlaylistView fourthPlaylist;
   public final SmartPlaylistView fifthPlaylist;
   // The smart playlists under the names the playlist tab reads (ids in name order).
   public final SmartPlaylistView dailyRecommendItem;
   public final SmartPlaylistView favoriteItem;
   public final SmartPlaylistView lastAddedItem;
   public final SmartPlaylistView recentlyPlayedItem;
   public final SmartPlaylistView topTracksItem;

   /**
    * The five playlist parameters fill the positional fields in order, and then the same objects
    * fill the descriptive fields.
    */
   public ViewHeaderPlaylistBinding(View rootView, TextView titleText,
       SmartPlaylistView firstPlaylist, SmartPlaylistView secondPlaylist,
       SmartPlaylistView thirdPlaylist, SmartPlaylistView fourthPlaylist,
       SmartPlaylistView fifthPlaylist) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.firstPlaylist = firstPlaylist;
      this.secondPlaylist = secondPlaylist;
      this.thirdPlaylist = thirdPlaylist;
      this.fourthPlaylist = fourthPlaylist;
      this.fifthPlaylist = fifthPlaylist;
      // Each pairing is first→dailyRecommendItem, second→favoriteItem, third→lastAddedItem,
      // fourth→recentlyPlayedItem and fifth→topTracksItem. Reordering the arguments in bind
      // changes which view each descriptive name refers to.
      this.dailyRecommendItem = firstPlaylist;
      this.favoriteItem = secondPlaylist;
      this.lastAddedItem = thirdPlaylist;
      this.recentlyPlayedItem = fourthPlaylist;
      this.topTracksItem = fifthPlaylist;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * The lookup order sets which view becomes firstPlaylist through fifthPlaylist, and with it the
    * descriptive aliases.
    */
   public static ViewHeaderPlaylistBinding bind(View view) {
      int id;
      missingId: {
         // Each null result breaks out of the labeled block with id set to the failed id. For
         // example, id is 2131362854 if only the fifth playlist view is absent.
         id = 2131362183;
         TextView titleText = (TextView) ViewFinder.findView(2131362183, view);
         if (titleText == null) {
            break missingId;
         }

         id = 2131362189;
         SmartPlaylistView firstPlaylist = (SmartPlaylistView) ViewFinder.findView(2131362189, view);
         if (firstPlaylist == null) {
            break missingId;
         }

         // This TextView is required for bind to succeed, but it is not passed to the constructor.
         id = 2131362205;
         TextView firstTitleText = (TextView) ViewFinder.findView(2131362205, view);
         if (firstTitleText == null) {
            break missingId;
         }

         id = 2131362322;
         SmartPlaylistView secondPlaylist = (SmartPlaylistView) ViewFinder.findView(2131362322, view);
         if (secondPlaylist == null) {
            break missingId;
         }

         id = 2131362696;
         SmartPlaylistView thirdPlaylist = (SmartPlaylistView) ViewFinder.findView(2131362696, view);
         if (thirdPlaylist == null) {
            break missingId;
         }

         id = 2131362853;
         SmartPlaylistView fourthPlaylist = (SmartPlaylistView) ViewFinder.findView(2131362853, view);
         if (fourthPlaylist == null) {
            break missingId;
         }

         id = 2131362854;
         SmartPlaylistView fifthPlaylist = (SmartPlaylistView) ViewFinder.findView(2131362854, view);
         if (fifthPlaylist == null) {
            break missingId;
         }

         // This point is reached only after all seven lookups have returned non-null views.
         return new ViewHeaderPlaylistBinding(view, titleText, firstPlaylist, secondPlaylist,
             thirdPlaylist, fourthPlaylist, fifthPlaylist);
      }
      // getResourceName maps the failed id to its full resource name, and the exception message is
      // the decoded prefix plus that name.
      String missingId = view.getResources().getResourceName(id);
      String name = StringDecoder.decode(
              "", "");
      throw new NullPointerException(name.concat(missingId));
   }
}
