/*
 * Writes files into a new zip archive, one deflated entry per regular file, each named by a prefix
 * plus the file's own name. compress zips a single file at the archive root by passing an empty
 * prefix.
 */
package com.zenmelin.sdk.base.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LTBaseZipUtil {

    /**
     * Writes zip with one entry "path + name" per source file. Sources that do not exist are
     * left out.
     */
    public static void ZipFiles(File zip, String path, File... srcFiles) throws IOException {
        // Any existing file at zip is overwritten; an archive is written even when no source
        // qualifies, and it then holds no entries.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        byte[] buffer = new byte[1024];
        for (File f : srcFiles) {
            // isFile is false for directories as well, so a folder passed in is skipped rather
            // than recursed into.
            if (!f.isFile()) {
                continue;
            }
            // e.g. prefix "logs/" and file a.txt give the entry "logs/a.txt"; two sources with the
            // same name under one prefix make ZipOutputStream throw a duplicate-entry
            // ZipException.
            out.putNextEntry(new ZipEntry(path + f.getName()));
            InputStream in = new FileInputStream(f);
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.closeEntry();
        }
        out.close();
    }

    public static void compress(File src, File destZip) throws IOException {
        ZipFiles(destZip, "", src);
    }
}
