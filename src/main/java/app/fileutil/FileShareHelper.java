/*
 * Shares one file through a system chooser. The path becomes a File and ShareProvider turns it
 * into a Uri. That Uri is set as the intent's data and also put in an extra, next to a text extra
 * built from string resources. Any exception on the way is printed and swallowed, so callers get
 * no signal that sharing failed.
 */
package app.fileutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import strings.StringDecoder;

import java.io.File;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.config.ShareProvider;

public final class FileShareHelper {

  public static void shareFile(
    Context context,
    String filePath
  ) {
    try {
      final File file = new File(filePath);

      final Intent shareIntent =
        new Intent(
          StringDecoder.decode("", "")
        );
      final Uri fileUri = ShareProvider.toUri(context, file);
      shareIntent.setDataAndType(
        fileUri,
        StringDecoder.decode("", "")
      );
      // Without the read grant, the app picked from the chooser could not open the provider Uri.
      shareIntent.addFlags(
        Intent.FLAG_GRANT_READ_URI_PERMISSION
      );
      shareIntent.putExtra(
        StringDecoder.decode("", ""),
        fileUri
      );
      // The two resource strings are joined with two spaces and a trailing space, then formatted
      // into R.string.share_text.
      final String shareText =
        context
          .getString(R.string.more_app) +
          "  " +
          context.getString(R.string.my_name) +
          " ";
      shareIntent.putExtra(
        StringDecoder.decode("", ""),
        context.getString(
          R.string.share_text,
          shareText
        )
      );

      context.startActivity(
        Intent.createChooser(
          shareIntent,
          context.getString(R.string.send_to)
        )
      );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
