/*
 * Reads files bundled in the app's assets folder. readLines returns a text asset as an array of
 * its lines, and loadBitmap decodes an image asset into a Bitmap; both return null when the asset
 * cannot be opened or read.
 */
package app.assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AssetLoader
{
    private static BufferedReader reader;

    /**
     * Reads until readLine returns null, so line terminators are dropped and an empty asset gives
     * an empty array rather than null.
     */
    public static String[] readLines(Context context, String filePath) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filePath)));
            while (true) {
                String line = reader.readLine();
                if (line != null)
                    list.add(line);
                else
                    return list.toArray(new String[list.size()]);
            }
        } catch (IOException e) {
            // Any open or read failure yields null, not the lines read so far, so callers must
            // check for null.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static Bitmap loadBitmap(Context context, String filePath)
    {
        AssetManager manager = context.getAssets();
        // Try-with-resources closes the stream after decoding, even when decoding fails;
        // decodeStream itself returns null for data it cannot decode.
        try (InputStream stream = manager.open(filePath)) {
            return BitmapFactory.decodeStream(stream);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
