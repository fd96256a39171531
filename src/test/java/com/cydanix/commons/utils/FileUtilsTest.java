/*
 * Runs FileUtils under Robolectric with native graphics, so bitmaps are really encoded and decoded
 * and the sizes read back are those of the written files. Files go to the application's cache
 * directory or internal storage. The tests cover text files, assets, stream copies, image sizes
 * with EXIF orientation, resizing and MIME types taken from URLs.
 */
package com.cydanix.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.cydanix.commons.model.Size;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Stores a blank ARGB bitmap of the given size in the given format at quality 90; only width,
     * height and format matter to the tests.
     */
    private File image(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        File file = new File(context.getCacheDir(), name);
        FileUtils.storeBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), format, 90, file);
        return file;
    }

    @Test
    public void savesAndLoadsTextFiles() throws Exception {
        FileUtils.saveInternalFile(context, "notes.txt", "first\nsecond");
        // An internal file loses its line break when read back, so the two lines come back joined;
        // a missing file gives null.
        assertEquals("firstsecond", FileUtils.loadInternalFile(context, "notes.txt"));
        assertNull(FileUtils.loadInternalFile(context, "missing.txt"));

        File external = new File(context.getCacheDir(), "external.txt");
        FileUtils.saveExternalFile(external, "line one\nline two");
        // An external file, by contrast, keeps its line break.
        assertEquals("line one\nline two", FileUtils.loadExternalFile(external));
        assertNull(FileUtils.loadExternalFile(new File(context.getCacheDir(), "missing.txt")));

        // Reads from the app's assets; the test only needs the content to contain a wiki key.
        assertTrue(FileUtils.loadAsset(context, "wiki_configuration.json").contains("\"wiki\""));

        File copy = new File(context.getCacheDir(), "copy.bin");
        // The three bytes are copied exactly, so the file length is 3.
        FileUtils.saveToFile(new ByteArrayInputStream(new byte[]{1, 2, 3}), copy);
        assertEquals(3, copy.length());
    }

    @Test
    public void storesPngAndReadsImageSizeWithExifRotation() throws Exception {
        File png = new File(context.getCacheDir(), "stored.png");
        FileUtils.storeBitmapAsPng(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), png);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(png.getPath(), options);
        assertEquals("image/png", options.outMimeType);

        File photo = image("photo.jpg", 40, 10, Bitmap.CompressFormat.JPEG);
        Size size = FileUtils.getImageSize(photo.getPath());
        assertEquals(40, size.getWidth());
        assertEquals(10, size.getHeight());

        // With either quarter-turn orientation written into the JPEG's EXIF data, the reported
        // size swaps from 40 by 10 to 10 by 40; each pass overwrites the tag written by the one
        // before.
        for (int orientation : new int[]{ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270}) {
            ExifInterface exif = new ExifInterface(photo.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
            Size rotated = FileUtils.getImageSize(photo.getPath());
            assertEquals(10, rotated.getWidth());
            assertEquals(40, rotated.getHeight());
        }
    }

    @Test
    public void resizesOnlyLargeImagesKeepingPng() throws Exception {
        File small = image("small.jpg", 100, 50, Bitmap.CompressFormat.JPEG);
        // A 100 by 50 image is already within the width of 200, so the original path comes back
        // unchanged.
        assertEquals(small.getPath(), FileUtils.getResizedImageFile(context, small.getPath(), 200, 90));

        File large = image("large.png", 800, 400, Bitmap.CompressFormat.PNG);
        String resized = FileUtils.getResizedImageFile(context, large.getPath(), 200, 90);
        assertNotEquals(large.getPath(), resized);
        assertTrue(resized.endsWith(".png"));
        Size size = FileUtils.getImageSize(resized);
        assertEquals(200, size.getWidth());
        // 800 by 400 scaled to a width of 200 keeps the 2:1 ratio and gives a height of 100,
        // written to a new file that stays PNG.
        assertEquals(100, size.getHeight());

        String jpeg = FileUtils.getResizedImageFile(context, image("large.jpeg", 800, 400, Bitmap.CompressFormat.JPEG).getPath(), 200, 90);
        // A JPEG source gets the .jpg extension even though its name ended in .jpeg.
        assertTrue(jpeg.endsWith(".jpg"));
    }

    @Test
    public void mimeTypeOfUrl() {
        assertEquals("image/png", FileUtils.getMimeTypeOrDefault("http://x.org/a.png", FileUtils.MIME_TYPE_IMAGE_GENERIC));
        // A URL without an extension has no type, and getMimeTypeOrDefault then falls back to the
        // default it is given.
        assertNull(FileUtils.getMimeType("http://x/a"));
        assertEquals(FileUtils.MIME_TYPE_IMAGE_GENERIC, FileUtils.getMimeTypeOrDefault("noextension", FileUtils.MIME_TYPE_IMAGE_GENERIC));
    }
}
