package com.renteto.parents.x.utils.videocompressor;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Collects lines about video compressions and appends them to compress_log.txt in the app's files
 * folder on flush.
 */
public class CompressLogger {

    private static final StringBuilder pending = new StringBuilder();

    public static synchronized void log(Context context, String line) {
        pending.append(line);
    }

    public static synchronized void flush(Context context) {
        File file = new File(context.getFilesDir(), "compress_log.txt");
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(pending.toString());
            pending.setLength(0);
        } catch (IOException e) {
            Log.e("CompressLogger", "could not write " + file, e);
        }
    }
}
