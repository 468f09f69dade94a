package dev.android.player.framework.data.model;

import android.provider.MediaStore;

/**
 * Kinds of media file, with the values of MediaStore.Files.FileColumns.MEDIA_TYPE.
 */
public final class MediaEntity {
    public static final int TYPE_NONE = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    public static final int TYPE_AUDIO = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;

    private MediaEntity() {
    }
}
