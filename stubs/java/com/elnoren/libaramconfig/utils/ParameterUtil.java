package com.elnoren.libaramconfig.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in for the maker's parameter library com.elnoren.libaramconfig.utils.ParameterUtil. It
 * writes the stream to the path unchanged. The maker's decoding of the hidden data is not rebuilt
 * here, so the key is not used.
 */
public class ParameterUtil {

    /** Copies stream to the file at path; a failed write is thrown unchecked. */
    public static void getParameterData(InputStream stream, String path, String key) {
        try (InputStream in = stream; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
