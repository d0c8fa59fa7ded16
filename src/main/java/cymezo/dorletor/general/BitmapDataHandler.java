/*
 * Writes a bitmap as a PNG into the app's private files directory under the given name, replacing
 * any file with that name; write failures are only logged.
 */
package cymezo.dorletor.general;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cymezo.dorletor.agent.activity.GameApplication;

public class BitmapDataHandler {

	/**
	 * Saves the bitmap as a PNG file in the app's files dir.
	 */
	public static void saveToPNG(Bitmap bitmap, String fileName) {
		File file = new File(GameApplication.getContext().getFilesDir(), fileName);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("CymeZo", "图片保存失败：" + fileName, e);
		}
	}
}
