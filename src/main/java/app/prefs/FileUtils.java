/*
 * Static file helpers for recursive deletion, copying a zip entry to a file, and opening streams
 * from content URIs, file URIs or plain paths. They also format and round byte sizes, locate app
 * directories, read assets and build zip archives. The methods are independent; FileLogger uses
 * getStorageDir. To zip, zipFiles opens one output stream and addToZip walks each source
 * recursively, building entry names from the path.
 */
package app.prefs;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class FileUtils {

    /**
     * Each file is deleted in turn, and a failure on one does not stop the rest.
     */
    public static void deleteAll(File... files) {
        boolean success = true;
        for (File file : files) {
            boolean r = delete(file);
            if (!r && success) success = false;
        }
    }

    /**
     * Returns false without deleting anything when the file is null, missing or not writable. A
     * directory is emptied depth-first before it deletes itself. Child results are ignored, so if
     * any child remains, the final delete fails and false is returned.
     */
    public static boolean delete(File file) {
        if (file == null) {
            strings.StringDecoder.i("", "");
            strings.StringDecoder.i("", "");
            return false;
        }

        if (!file.exists()) {
            strings.StringDecoder.i("", "");
            strings.StringDecoder.i("", "");
            return false;
        }

        if (!file.canWrite()) {
            strings.StringDecoder.i("", "");
            strings.StringDecoder.i("", "");
            return false;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
            } else {
                for (File temp : files) {
                    delete(temp);
                }
            }
        }
        return file.delete();
    }

    /**
     * ZipInputStream.read stops at the end of the current entry, so only that entry is copied.
     * Missing parent directories are created, and an existing target file is overwritten.
     */
    public static void writeStreamToFile(ZipInputStream inputStream, String filePath) throws IOException {
        File fileToZip = new File(filePath);
        File parentdir = fileToZip.getParentFile();
        if (parentdir != null && !parentdir.exists()) parentdir.mkdirs();
        byte[] buffer = new byte[8192];
        try (FileOutputStream outputStream = new FileOutputStream(filePath); BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream)) {
            int i = 0;
            while ((i = inputStream.read(buffer)) > 0) {
                bufferedOutputStream.write(buffer, 0, i);
            }
        }
    }

    /**
     * A null path returns null. Paths with one prefix open through the ContentResolver, paths with
     * the other prefix are reduced to their URI path and opened again, and everything else is
     * treated as a file path.
     */
    public static InputStream openInputStream2(Context context, String path) throws FileNotFoundException {
        if (path == null) return null;
        if (!TextUtils.isEmpty(path) && path.startsWith(strings.StringDecoder.i("", ""))) {
            return context.getContentResolver().openInputStream(Uri.parse(path));
        } else if (!TextUtils.isEmpty(path) && path.startsWith(strings.StringDecoder.i("", ""))) {
            return openInputStream2(context, Uri.parse(path).getPath());
        } else {
            File file = new File(path);
            return new FileInputStream(file);
        }
    }

    /**
     * The unit index is floor(log base 1024 of size), capped at the last of the five units.
     * Example: 1536 gives log10(1536)/log10(1024) ≈ 1.06, so index 1 and 1536/1024 = 1.5, which is
     * formatted and followed by a space and the unit.
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return strings.StringDecoder.i("", "");
        }
        String[] units = {strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""),
                strings.StringDecoder.i("", ""), strings.StringDecoder.i("", "")};
        int maxFileSizeUnitsIndex = units.length - 1;
        int unitIndex = Math.min((int) (Math.log10(size) / Math.log10(1024)), maxFileSizeUnitsIndex);
        // English symbols fix the decimal separator regardless of the device locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat(strings.StringDecoder.i("", ""), symbols);

        // HALF_UP rounds halves away from zero instead of using DecimalFormat's default half-even
        // rounding.
        df.setRoundingMode(RoundingMode.HALF_UP);
        String fileSize = df.format(size / Math.pow(1024, (double) unitIndex)) + " " + units[unitIndex];
        return fileSize;
    }

    /**
     * Same unit choice and rounding as formatSize, but with no space between the number and the
     * unit.
     */
    public static String formatSizeShort(long size) {
        if (size <= 0) {
            return strings.StringDecoder.i("", "");
        }

        String[] units = {strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""),
                strings.StringDecoder.i("", ""), strings.StringDecoder.i("", "")};
        int maxFileSizeUnitsIndex = units.length - 1;
        int unitIndex = Math.min((int) (Math.log10(size) / Math.log10(1024)), maxFileSizeUnitsIndex);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat(strings.StringDecoder.i("", ""), symbols);

        df.setRoundingMode(RoundingMode.HALF_UP);
        String fileSize = df.format(size / Math.pow(1024, (double) unitIndex)) + units[unitIndex];
        return fileSize;
    }

    public static String getPicturesDir(Context context) {
        // The returned path is a named subfolder of the app-specific external pictures directory,
        // created if missing.
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        file = new File(file, strings.StringDecoder.i("", ""));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getStorageDir(Context context) {
        File file;
        // The external app directory is used only when the external storage state equals the given
        // value; otherwise a folder under internal files is used. The path is returned even if
        // mkdirs fails.
        if (Environment.getExternalStorageState().equals(strings.StringDecoder.i("", ""))) {
            file = new File(DeviceStorageUtils.getAppDirectory(context, strings.StringDecoder.i("", "")));
        } else {
            file = new File(context.getFilesDir(), strings.StringDecoder.i("", ""));
        }

        if (!file.exists()) {
            file.mkdirs();
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        return file.getAbsolutePath();
    }

    public static String readAsset(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            // The buffer is sized from available(), and the whole asset is decoded with the
            // platform default charset. IOException returns null.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, Charset.defaultCharset());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    // Rounds the size to one decimal place of its largest 1024-based unit.
    public static long roundSize(long size) {
        if (size <= 0) {
            return 0;
        }

        // Example: 1,600,000 gives index 2 and divisor 1048576. 1.5259 × 10 rounds to 15, which
        // gives 1.5, and 1.5 × 1048576 returns 1572864.
        int unitIndex = Math.min((int) (Math.log10((double) size) / Math.log10((double) 1024)), 4);
        double divisor = Math.pow(1024, (double) unitIndex);
        double rounded = Math.round(((double) size / divisor) * 10) / 10d;
        return Math.round(rounded * divisor);
    }

    public static void zipFiles(List<File> sourceFiles, File destinationFile) {
        // All sources go into one archive, each entry named by its file name. An exception opening
        // or closing the stream is printed and ends the loop.
        try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(destinationFile))) {
            for (File file : sourceFiles) {
                addToZip(zipOut, file, file.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hidden files and directories are skipped along with everything under them. An empty
     * directory still gets an entry, with a suffix added, so it appears in the archive. Children
     * are added recursively under names joined by a separator. Files are copied in 8 KB chunks,
     * and an error is printed per file, so later files are still added.
     */
    public static void addToZip(ZipOutputStream zipOut, File fileToZip, String fileNameInZip) {
        if (fileToZip.isHidden()) {
            return;
        }

        if (fileToZip.isDirectory()) {
            File[] files = fileToZip.listFiles();
            if (files.length == 0) {
                try {
                    zipOut.putNextEntry(new ZipEntry(fileNameInZip + strings.StringDecoder.i("", "")));
                    zipOut.closeEntry();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                for (File childFile : files) {
                    String newFileName = new StringBuilder(fileNameInZip).append(strings.StringDecoder.i("", "")).append(childFile.getName()).toString();
                    addToZip(zipOut, childFile, newFileName);
                }
            }
            return;
        } else {
            try (FileInputStream fis = new FileInputStream(fileToZip)) {
                ZipEntry zipEntry = new ZipEntry(fileNameInZip);
                zipOut.putNextEntry(zipEntry);
                byte[] buffer = new byte[8192];
                int length;
                while ((length = fis.read(buffer)) != -1) {
                    zipOut.write(buffer, 0, length);
                }
                zipOut.closeEntry();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
