/*
 * Stand-in for the Matisse image picker (not served here): the entry points this app calls. The
 * picking is done by the system content picker (see SelectionCreator). obtainPathResult turns the
 * returned URIs into file paths: a file:// URI gives its path, and a content:// URI is copied into
 * the app's cache folder and the copy's path is given.
 */
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static final String TAG = "Matisse";
    /** Application context of the last picker, used to read content:// results. */
    private static Context appContext;

    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        appContext = fragment.requireContext().getApplicationContext();
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(fragment);
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        Set<Uri> uris = new LinkedHashSet<>();
        if (data.getData() != null) {
            uris.add(data.getData());
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) || appContext == null) {
            Log.w(TAG, "cannot read " + uri);
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        File dir = new File(appContext.getCacheDir(), "matisse");
        dir.mkdirs();
        File copy = new File(dir, System.nanoTime() + "_" + fileName(resolver, uri));
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            copy.delete();
            return null;
        }
        return copy.getAbsolutePath();
    }

    /** The provider's display name, or "image" plus an extension taken from the MIME type. */
    private static String fileName(ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor cursor = resolver.query(uri,
                new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // No name from the provider: fall back below.
        }
        if (name == null || name.isEmpty()) {
            String type = resolver.getType(uri);
            String ext = type == null ? null
                    : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name = ext == null ? "image" : "image." + ext;
        }
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
