package dev.android.player.framework.data.model;

import java.io.File;
import java.io.FileFilter;

/**
 * A file or folder shown by the folder explorer. A folder's children are read by
 * onLoadChildFile; a file's song is set into audio once it is looked up.
 */
public class FileExplorer extends IndexModel {
    public final File file;
    public final String path;
    public final String name;
    public final boolean isDirectory;
    public final long size;
    /** True for a storage volume other than the primary one. */
    public final boolean isSdcard;
    /** True for a storage volume's root. */
    public final boolean isRoot;
    public File[] subFiles;
    public int childDirCount;
    public Song audio;
    public boolean isLoaded;

    public FileExplorer(File file, boolean isSdcard, boolean isRoot) {
        this.file = file;
        this.path = file.getAbsolutePath();
        this.name = file.getName();
        this.isDirectory = file.isDirectory();
        this.size = isDirectory ? 0L : file.length();
        this.isSdcard = isSdcard;
        this.isRoot = isRoot;
    }

    public void onLoadChildFile(FileFilter filter) {
        File[] files = file.listFiles(filter);
        int dirs = 0;
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    dirs++;
                }
            }
        }
        subFiles = files;
        childDirCount = dirs;
    }

}
