package app;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter for directory listings. Kind 0 accepts plain files; kind 1 accepts every entry whose
 * name does not start with a dot (visible files and folders, for walking a folder tree).
 */
public final class DirectoryFilter implements FileFilter {
    public final int kind;

    public DirectoryFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        if (kind == 0) {
            return file.isFile();
        }
        return !file.getName().startsWith(".");
    }
}
