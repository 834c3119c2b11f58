package com.renbevex.czy.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /**
     * The name, without folder and extension, for a copy of the file: "a" gives "a(1)", "a(1)"
     * gives "a(2)".
     */
    public static String getCopyNameFromOriginal(String path) {
        String name = getFileNameNoEx(new File(path).getName());
        // Only a trailing "(digits)" counts, so "a(2)b" gives "a(2)b(1)". The greedy first group
        // keeps earlier brackets: "a(1)(3)" gives "a(1)(4)". A number past Long.MAX_VALUE throws
        // NumberFormatException.
        Matcher matcher = Pattern.compile("(.*)\\((\\d+)\\)").matcher(name);
        return matcher.matches() ? matcher.group(1) + "(" + (Long.parseLong(matcher.group(2)) + 1) + ")" : name + "(1)";
    }

    public static String getFileNameNoEx(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Requiring dot > 0 keeps names starting with a dot whole: ".nomedia" stays ".nomedia".
        // Only the last extension goes: "a.tar.gz" gives "a.tar".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    public static boolean rename(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public static boolean deleteSingleFile(String path) {
        File file = new File(path);
        // Gives false for a folder or a missing path; only a plain file is deleted.
        return file.isFile() && file.delete();
    }

    public static double getFileSizeMB(File file) {
        // For example, 1572864 bytes gives 1.5.
        return file.length() / 1024.0 / 1024.0;
    }

    /**
     * The size of a file, or of all files under a folder, as text such as "1.50MB".
     */
    public static String getAutoFileOrFilesSize(String path) {
        double size = getSize(new File(path));
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides while the size is at least 1024, stopping at GB. For example, 1572864 bytes
        // gives "1.50MB". The default locale may print a comma as the decimal sign.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.2f%s", size, units[unit]);
    }

    public static long getSize(File file) {
        // A file adds its length and a folder adds its children recursively. listFiles is null for
        // files and unreadable folders, which add 0.
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += getSize(children[i]);
        }
        return size;
    }

    public static String getFileType(String path) {
        // Case is ignored, so "A.JPG" is a photo; only the end of the name is matched.
        String name = path.toLowerCase(Locale.ROOT);
        if (name.matches(".*\\.(jpg|jpeg|png|gif|bmp)")) {
            return "PHOTO_FORENSICS";
        } else if (name.matches(".*\\.(mp4|3gp|avi|mov)")) {
            return "VIDEO_FORENSICS";
        } else if (name.matches(".*\\.(mp3|amr|wav|aac|m4a)")) {
            return "AUDIO_FILE_FORENSICS";
        }
        return "OTHER_FORENSICS";
    }

    public static String getFileLastModifiedTime(File file) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    /**
     * Resolution is one second, so two names made in the same second are equal.
     */
    public static String createFileNameWithTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * Opens the file in a viewer app for the MIME type, through the app's FileProvider.
     */
    public static void openFile(String path, String mime, Context context) {
        // The authority must match the provider declared as package name plus ".fileprovider", and
        // the file must lie in its paths. Otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime);
        // The read grant lets the viewer open the content URI. NEW_TASK lets a non-Activity
        // context start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public File write2SDFromInput(String dir, String fileName, InputStream input) {
        File file = new File(dir, fileName);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On failure the file may be partial or empty but is still returned. The input stream
            // is not closed here.
            LogUtil.e("write2SDFromInput: " + e.getMessage());
        }
        return file;
    }
}
