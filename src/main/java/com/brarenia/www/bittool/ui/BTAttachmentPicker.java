/*
 * Starts the platform's camera, photo and document pickers for a host activity, then turns the
 * returned activity result into staged attachment sources under the app cache. The caller must
 * pass each onActivityResult through handleResult with the same request code; the camera path
 * depends on cameraFile, which openCamera sets and handleResult deletes. Images are decoded
 * downsampled, rotated by their EXIF orientation and re-encoded as PNG or JPEG with a thumbnail,
 * while other files are copied byte for byte. Launch and import failures are logged or swallowed,
 * so the caller gets fewer sources rather than an exception.
 */
package com.brarenia.www.bittool.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.brarenia.www.bittool.core.BTPublicConfig;
import com.brarenia.www.bittool.task.BTAttachmentStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Launches Android's native file/gallery/camera pickers and turns results into
 *  staged attachments. */
public final class BTAttachmentPicker {

    /**
     * handleResult checks only for RC_CAMERA; any other request code with an OK result is treated
     * as a URI-returning picker.
     */
    public static final int RC_CAMERA = 46849;
    public static final int RC_PHOTOS = 46850;
    public static final int RC_FILES = 46851;

    private final Activity host;
    /**
     * Held per picker instance; if a new picker handles the camera result, this is null and the
     * capture is dropped.
     */
    private File cameraFile;

    public BTAttachmentPicker(Activity host) {
        this.host = host;
    }

    /**
     * Shared folder for camera captures and imported copies, created on first use.
     */
    private File dir() {
        File d = new File(host.getCacheDir(), "bittool-attach");
        if (!d.exists()) d.mkdirs();
        return d;
    }

    public boolean hasCamera() {
        return host.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public void openCamera() {
        try {
            // The millisecond timestamp keeps successive captures from reusing one file.
            cameraFile = new File(dir(), "camera-" + System.currentTimeMillis() + ".jpg");
            // getUriForFile throws if no provider with this authority covers the cache path; the
            // catch below only logs it.
            Uri uri = FileProvider.getUriForFile(host,
                    host.getPackageName() + ".fileprovider", cameraFile);
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera app writes the full-size
            // image to this URI.
            i.putExtra("output", uri);
            // The grants let the camera app write through the content URI it receives.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            host.startActivityForResult(i, RC_CAMERA);
        } catch (Exception e) {
            Log.w("BitTool", "camera: " + e);
        }
    }

    /** System photo picker (Android 13+), otherwise ACTION_PICK on the image store,
     *  falling back to GET_CONTENT filtered to images. */
    public void openPhotos(int remaining) {
        // remaining is how many more attachments may be added; multi-select is requested only when
        // it exceeds one.
        Intent i;
        if (Build.VERSION.SDK_INT >= 33) {
            i = new Intent(MediaStore.ACTION_PICK_IMAGES);
            i.setType("image/*");
            // The count is capped at the platform limit, so remaining 200 with a limit of 100 asks
            // for 100.
            if (remaining > 1)
                i.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX,
                        Math.min(remaining, MediaStore.getPickImagesMaxLimit()));
        } else {
            i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            if (remaining > 1) i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // If no app answers ACTION_PICK, fall back to a plain GET_CONTENT image chooser.
            if (i.resolveActivity(host.getPackageManager()) == null) {
                i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                i.addCategory(Intent.CATEGORY_OPENABLE);
                if (remaining > 1) i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        try { host.startActivityForResult(i, RC_PHOTOS); }
        catch (Exception e) { Log.w("BitTool", "photos: " + e); }
    }

    public void openFiles(int remaining) {
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        java.util.List<String> types = BTPublicConfig.shared().allowedContentTypes;
        if (!types.isEmpty())
            i.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        if (remaining > 1) i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try { host.startActivityForResult(i, RC_FILES); }
        catch (Exception e) { /* no picker */ }
    }

    /** Convert a picker activity result into staged sources (decodes/copies synchronously). */
    public List<BTAttachmentStore.Source> handleResult(int req, int result, Intent data, int remaining) {
        List<BTAttachmentStore.Source> out = new ArrayList<>();
        // On cancel the camera temp file is removed so an empty or partial capture does not stay
        // in the cache.
        if (result != Activity.RESULT_OK) {
            if (req == RC_CAMERA && cameraFile != null) cameraFile.delete();
            return out;
        }
        if (req == RC_CAMERA) {
            // A camera can report OK without writing anything, so a missing or zero-length file
            // yields no source.
            if (cameraFile != null && cameraFile.exists() && cameraFile.length() > 0) {
                // importImage writes a new file, so the temp capture is deleted afterwards whether
                // or not the import succeeded.
                BTAttachmentStore.Source s = importImage(Uri.fromFile(cameraFile),
                        "photo-" + (System.currentTimeMillis() / 1000) + ".jpg");
                cameraFile.delete();
                if (s != null) out.add(s);
            }
            return out;
        }
        // Multi-select results arrive in ClipData, and a single pick arrives in getData; ClipData
        // is preferred when both are present.
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri u : uris) {
            // Only successful imports count toward the cap, and Math.max keeps at least one even
            // when remaining is 0: five picks with remaining 3 stop after three sources.
            if (out.size() >= Math.max(1, remaining)) break;
            String name = displayName(u);
            String type = host.getContentResolver().getType(u);
            // A missing or generic type is replaced by a guess from the file extension.
            if (type == null || type.isEmpty() || "application/octet-stream".equals(type))
                type = guessType(name);
            BTAttachmentStore.Source s;
            if (type.startsWith("image/")) s = importImage(u, name);
            else s = importFile(u, name, type);
            if (s != null) out.add(s);
        }
        return out;
    }

    /**
     * Reads OpenableColumns.DISPLAY_NAME, then falls back to the URI's last path segment, then to
     * "file", so the result is never null or empty.
     */
    private String displayName(Uri uri) {
        String name = null;
        try (Cursor c = host.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (Exception ignored) {}
        if (name == null || name.isEmpty()) name = uri.getLastPathSegment();
        return name == null || name.isEmpty() ? "file" : name;
    }

    /**
     * Maps an extension to a MIME type, adding markdown, CSV and JSON when the platform map has
     * none; for example, "notes.MD" becomes "md" and, if unmapped, text/markdown.
     */
    private static String guessType(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
        String t = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (t == null && ("md".equals(ext) || "markdown".equals(ext))) t = "text/markdown";
        if (t == null && "csv".equals(ext)) t = "text/csv";
        if (t == null && "json".equals(ext)) t = "application/json";
        // Names without a dot, or with unknown extensions, end up as application/octet-stream.
        return t != null ? t : "application/octet-stream";
    }

    private BTAttachmentStore.Source importFile(Uri uri, String name, String type) {
        // The millisecond prefix separates copies that share a display name, and safe() keeps the
        // stored name to plain filename characters.
        File dest = new File(dir(), System.currentTimeMillis() + "-" + safe(name));
        try (java.io.InputStream in = host.getContentResolver().openInputStream(uri);
             java.io.OutputStream os = new FileOutputStream(dest)) {
            if (in == null) return null;
            byte[] buf = new byte[65536];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
        } catch (Exception e) { return null; }
        // The size is read from the copied file; plain files carry no thumbnail.
        return new BTAttachmentStore.Source(dest, name, type, dest.length(), null);
    }

    /** Decode (downsampled), orient-correct, re-encode as PNG or JPEG, and make a thumbnail. */
    private BTAttachmentStore.Source importImage(Uri uri, String name) {
        try {
            ContentResolver cr = host.getContentResolver();
            // First pass: bounds only.
            BitmapFactory.Options bo = new BitmapFactory.Options();
            // This pass reads only the dimensions and MIME type, without allocating pixels, to
            // choose a sample size.
            bo.inJustDecodeBounds = true;
            try (java.io.InputStream s = cr.openInputStream(uri)) {
                BitmapFactory.decodeStream(s, null, bo);
            }
            long px = (long) bo.outWidth * bo.outHeight;
            int sample = 1;
            while (px / (sample * sample) > 16_000_000L) sample *= 2;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            Bitmap bmp;
            try (java.io.InputStream s = cr.openInputStream(uri)) {
                bmp = BitmapFactory.decodeStream(s, null, o);
            }
            if (bmp == null) return null;

            int orient = 0;
            // EXIF is read from a third stream; only the 90, 180 and 270 rotations are applied,
            // and mirrored orientations are left as they are.
            try (java.io.InputStream s = cr.openInputStream(uri)) {
                if (s != null) {
                    int o2 = new ExifInterface(s).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    orient = o2 == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                            : o2 == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                            : o2 == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                }
            } catch (Exception ignored) {}
            if (orient != 0) {
                Matrix m = new Matrix();
                m.postRotate(orient);
                // The matrix produces a rotated copy, so later steps use the upright bitmap.
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            }

            // Only PNG input stays PNG at quality 100; everything else is re-encoded as JPEG at 85
            // and renamed, so "scan.heic" becomes "scan.jpg".
            boolean png = name.toLowerCase().endsWith(".png")
                    || "image/png".equals(bo.outMimeType);
            Bitmap.CompressFormat fmt = png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            String outName = png ? name : (stripExt(name) + ".jpg");
            File dest = new File(dir(), System.currentTimeMillis() + "-" + safe(outName));
            try (java.io.OutputStream os = new FileOutputStream(dest)) {
                bmp.compress(fmt, png ? 100 : 85, os);
            }
            Bitmap thumb = thumbnail(bmp);
            // thumbnail returns the same bitmap when it is already small; in that case it must not
            // be recycled because it is kept as the thumbnail.
            if (thumb != bmp) bmp.recycle();
            return new BTAttachmentStore.Source(dest, outName,
                    png ? "image/png" : "image/jpeg", dest.length(), thumb);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Fits the bitmap inside a 264-pixel square while keeping its aspect ratio; 4000x3000 scales
     * by 0.066 to 264x198, and Math.max keeps very thin images at least one pixel wide.
     */
    private static Bitmap thumbnail(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int max = 264;
        if (w <= max && h <= max) return src;
        float scale = Math.min(max / (float) w, max / (float) h);
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
    }

    private static String stripExt(String name) {
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name like ".hidden" whole instead of emptying it.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static String safe(String name) {
        // Any character outside letters, digits, dot, underscore and hyphen becomes an underscore,
        // so "my photo (1).jpg" becomes "my_photo__1_.jpg".
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
