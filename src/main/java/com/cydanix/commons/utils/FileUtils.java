/*
 * Static helpers for text files in app-private storage, external files and assets, for copying
 * streams to files, and for image work. The image work covers reading image dimensions,
 * downscaling a bitmap into the cache directory with its EXIF orientation kept, and finding MIME
 * types from extensions. The stream-opening methods close what they opened in a finally block,
 * mostly through close, which logs and swallows close failures. getResizedImageFile reads the
 * dimensions without decoding pixels, then calls getScaledBitmap, storeBitmap and
 * copyExifOrientation in that order. It falls back to the input path whenever a step fails.
 */
package com.cydanix.commons.utils;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.support.annotation.RequiresPermission;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.cydanix.commons.model.Size;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileUtils {

    private static final String TAG = "FileUtils";

    public static final int DEFAULT_QUALITY = 90;
    public static final String MIME_TYPE_IMAGE_GENERIC = "image/*";

    /* Hidden Utils constructor */
    private FileUtils() {}

    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public static void saveExternalFile(final File file, @NotNull final String content)
            throws IOException {
        // FileOutputStream creates or truncates the file, so earlier content is replaced rather
        // than appended to.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Encodes with the platform default charset, while saveInternalFile writes UTF-8.
            fos.write(content.getBytes());
        } finally {
            fos.close();
        }
    }

    @RequiresPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    @Nullable
    public static String loadExternalFile(final File file)
            throws IOException {
        // A missing file yields null rather than an exception.
        if (!file.exists()) {
            return null;
        }

        FileInputStream fis = new FileInputStream(file);
        try {
            // The buffer is sized from the file length cast to int, and the bytes are decoded with
            // the platform default charset.
            byte[] data = new byte[(int) file.length()];
            fis.read(data);
            return new String(data);
        } finally {
            fis.close();
        }
    }

    public static void saveInternalFile(
            final Context context,
            final String fileName,
            final String content)
            throws IOException {
        // MODE_PRIVATE writes into the app's files directory and replaces any file of that name;
        // loadInternalFile reads from the same directory.
        FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        OutputStreamWriter oswriter = new OutputStreamWriter(fos, "UTF-8");
        try {
            oswriter.write(content);
        } finally {
            // The writer is closed first so its buffered characters are flushed into fos before
            // the underlying stream closes.
            oswriter.close();
            fos.close();
        }
    }

    public static String loadInternalFile(final Context context, final String fileName)
            throws IOException {
        // Existence is checked in getFilesDir, the directory openFileInput reads from, so a
        // missing file returns null instead of throwing FileNotFoundException.
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            fis = context.openFileInput(fileName);

            // Decodes with the platform default charset.
            InputStreamReader isr = new InputStreamReader(fis);
            reader = new BufferedReader(isr);

            String nextLine;
            // readLine strips line terminators and none are added back, so a file holding "a\nb"
            // comes back as "ab".
            while ((nextLine = reader.readLine()) != null) {
                builder.append(nextLine);
            }
        } finally {
            // Both go through close, so a null left by a failed open is skipped and close errors
            // are only logged.
            FileUtils.close(fis);
            FileUtils.close(reader);
        }

        return builder.toString();
    }

    public static String loadAsset(final Context context, final String fileName)
            throws IOException {
        // Delegates to the AssetManager overload with the context's assets.
        return FileUtils.loadAsset(context.getAssets(), fileName);
    }

    public static String loadAsset(final AssetManager assetManager, final String fileName)
            throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);

            // The buffer is sized from available(), the byte count the stream reports as readable
            // without blocking, and is filled by a single read call.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);

            return new String(buffer, "UTF-8");
        } finally {
            FileUtils.close(inputStream);
        }
    }

    /**
     * Copies source to target in 1024-byte chunks until read returns -1; source is closed as well,
     * so the caller must not use it afterwards.
     */
    public static void saveToFile(InputStream source, File target) throws IOException {
        OutputStream output = null;

        try {
            output = new FileOutputStream(target);

            byte[] buffer = new byte[1024];
            int length;

            while ((length = source.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
        } finally {
            FileUtils.close(source);
            FileUtils.close(output);
        }
    }

    public static void storeBitmap(
            final Bitmap bitmap,
            final Bitmap.CompressFormat compressFormat,
            final int quality,
            final File file) throws FileNotFoundException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // compress encodes the bitmap into fos with quality 0 to 100; PNG is lossless and
            // ignores quality.
            bitmap.compress(compressFormat, quality, fos);
        } finally {
            if (fos != null) {
                FileUtils.close(fos);
            }
        }
    }

    public static void storeBitmapAsPng(final Bitmap bitmap, final File file)
            throws FileNotFoundException {
        FileUtils.storeBitmap(bitmap, Bitmap.CompressFormat.PNG, 100, file);
    }

    /**
     * @see MediaScannerConnection
     */
    public static void scanPngFile(
            Context context,
            File file,
            MediaScannerConnection.OnScanCompletedListener onScanCompletedListener) {
        // Asks the media scanner to index the file as image/png; the listener is called when the
        // scan finishes.
        MediaScannerConnection.scanFile(
                context,
                new String[]{file.getAbsolutePath()},
                new String[]{"image/png"},
                onScanCompletedListener);
    }

    /**
     * Gets a file to be stored in the "public" cache directory. For files that should be available
     * to other applications as well. "Public" from an Android perspective means it is a specific
     * location within the android file system that is used for data cache on external storage.
     */
    public static File getPublicCacheFile(final Context context, final String fileName) {
        // getExternalCacheDir can return null when external storage is unavailable, and the File
        // is then built from fileName alone.
        return new File(context.getExternalCacheDir(), fileName);
    }

    /**
     * Null-tolerant close that logs an IOException instead of rethrowing, so a finally block can
     * close several resources without the first failure skipping the rest.
     */
    public static void close(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "failed to close resource", e);
        }
    }

    public static String getResizedImageFile(
            Context context,
            final String fileName,
            int maxDim,
            int quality) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;

        // no need to resize
        if (originalWidth <= maxDim && originalHeight <= maxDim) {
            return fileName;
        }

        // Scales the longer side to exactly maxDim and keeps the aspect ratio: 4000x3000 with
        // maxDim 1000 gives factor 0.25 and a 1000x750 target, and the int casts drop any
        // fraction.
        float scaleFactor = (float) maxDim / Math.max(originalWidth, originalHeight);
        int targetWidth = (int) (originalWidth * scaleFactor);
        int targetHeight = (int) (originalHeight * scaleFactor);

        // Output is JPEG unless the name ends in .png in any letter case, which keeps PNG.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        String fileExtension = "jpg";
        if (fileName.toLowerCase().endsWith(".png")) {
            compressFormat = Bitmap.CompressFormat.PNG;
            fileExtension = "png";
        }

        Bitmap scaledBitmap = getScaledBitmap(fileName, targetWidth, targetHeight);
        // Null means no sample size decoded without running out of memory, so the original path is
        // returned.
        if (scaledBitmap == null) {
            return fileName;
        }
        // The output is named by the current millisecond time inside the app's internal cache
        // directory.
        File scaledBitmapFile = new File(context.getCacheDir(),
                System.currentTimeMillis() + "." + fileExtension);
        try {
            storeBitmap(scaledBitmap, compressFormat, quality, scaledBitmapFile);

            // If available, copy exif orientation from original image.
            copyExifOrientation(fileName, scaledBitmapFile.getAbsolutePath());
        } catch (IOException e) {
            // If writing the bitmap or copying EXIF fails, the original path is returned instead
            // of the cache file.
            return fileName;
        } finally {
            // The scaled bitmap is recycled in every case, because only the file path is handed
            // back.
            scaledBitmap.recycle();
        }

        return scaledBitmapFile.getAbsolutePath();
    }

    private static Bitmap getScaledBitmap(
            final String path,
            final int targetWidth,
            final int targetHeight) {
        Bitmap result = null;

        // Tries sample sizes 1, 2, 4, 8 and 16, and each step halves the decoded width and height
        // again; if it still runs out of memory at 16, the loop ends and null is returned.
        int sampleSize = 1;
        while (sampleSize <= 16) { // don't allow sample size to go greater than 16
            Bitmap origBitmap = null;
            // first try to get the bitmap into memory in its original size, however if request
            // results in a OOM exception we need to recycle it and try to load it using bitmap
            // sampling, which should help prevent OOM from ever occuring
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = sampleSize;
                origBitmap = BitmapFactory.decodeFile(path, opts);
                // A filter value of false picks nearest-neighbour scaling instead of bilinear
                // filtering.
                result = Bitmap.createScaledBitmap(origBitmap, targetWidth, targetHeight, false);
                break;
            } catch (OutOfMemoryError e) {
                sampleSize *= 2;
            } finally {
                // Only the scaled copy is returned, so the full decoded bitmap is released after
                // every try, unless scaling returned that same bitmap.
                if (origBitmap != null && origBitmap != result) {
                    origBitmap.recycle();
                }
            }
        }
        return result;
    }

    /**
     * For EXIF rotate-90 or rotate-270 the decoded width and height are passed to Size in swapped
     * order. A 4000x3000 image tagged rotate-90 becomes Size(3000, 4000).
     */
    public static Size getImageSize(final String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        String orientation = getOrientation(path);

        return hasReversedOrientation(orientation) ?
                new Size(options.outHeight, options.outWidth) :
                new Size(options.outWidth, options.outHeight);
    }

    private static boolean hasReversedOrientation(String orientation) {
        // EXIF stores orientation as a numeric string, so the constants are turned into strings
        // before comparing; a null orientation matches neither.
        if (String.valueOf(ExifInterface.ORIENTATION_ROTATE_90).equals(orientation)) {
            return true;
        }
        if (String.valueOf(ExifInterface.ORIENTATION_ROTATE_270).equals(orientation)) {
            return true;
        }
        return false;
    }

    private static void copyExifOrientation(String sourcePath, String destPath)
            throws IOException {
        // Only the orientation tag is copied; if the source has none or cannot be read, the
        // destination keeps what compress wrote.
        String orientation = getOrientation(sourcePath);
        if (orientation != null) {
            ExifInterface ei = new ExifInterface(destPath);
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            ei.saveAttributes();
        }
    }

    @Nullable
    private static String getOrientation(final String sourcePath) {
        // Returns the raw orientation string, or null when the tag is absent or the file cannot be
        // opened for EXIF.
        ExifInterface exif;
        try {
            exif = new ExifInterface(sourcePath);
            return exif.getAttribute(ExifInterface.TAG_ORIENTATION);
        } catch (IOException e) {
            return null;
        }
    }

    @Nullable
    public static String getMimeType(@NotNull final String url) {
        // Everything after the last dot is the extension, so "a.tar.gz" looks up "gz"; a name with
        // no dot returns null.
        int dotIndex = url.lastIndexOf('.');
        if (dotIndex == -1) {
            return null;
        }
        String extension = url.substring(dotIndex + 1);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getMimeTypeFromExtension(extension);
    }

    @NotNull
    public static String getMimeTypeOrDefault(@NotNull final String url,
            @NotNull final String mimeTypeDefault) {
        // Falls back to mimeTypeDefault, for example MIME_TYPE_IMAGE_GENERIC, when there is no
        // extension or it is not known.
        @Nullable String type =  getMimeType(url);
        if (type == null) {
            type = mimeTypeDefault;
        }
        return type;
    }
}
