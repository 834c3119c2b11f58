package com.baidu.idl.face.platform.utils;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the Baidu face SDK's encoding helper: a file as Base64 text.
 */
public class EncodeUtil {

    public static String encodeBase64File(File file) throws IOException {
        return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
    }
}
