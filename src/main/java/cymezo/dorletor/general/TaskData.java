/*
 * Wraps one GET to the server API. load builds the URL through API, fetches it asynchronously,
 * stores the response text and reports onComplete. If the response's data object has an imageUrl,
 * a second GET fetches that image, decodes it and reports onImageComplete. Failures at any stage
 * go to onError.
 */
package cymezo.dorletor.general;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the server: its JSON and, when the answer's "data" names an "imageUrl", that
 * image.
 */
public class TaskData {
	private final RequestParams mParams;
	private String mJSONString;
	private Bitmap mBitmap;

	public TaskData(RequestParams params) {
		mParams = params;
	}

	public void load(String api, final TaskDataCallBack callBack) {
		final AsyncHttpClient client = new AsyncHttpClient();
		String url = API.getClientURL(client, api);
		// API returns the literal "error" when manifest entries are missing, so no request is made
		// and onError runs at once, on the calling thread.
		if (url.equals("error")) {
			callBack.onError(this, "AndroidManfest配置信息不完整");
			return;
		}
		client.get(url, mParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String imageUrl;
				try {
					// The text is stored before parsing, so getJSONString returns it even after a
					// format error.
					mJSONString = new String(responseBody, StandardCharsets.UTF_8);
					JSONObject data = new JSONObject(mJSONString).optJSONObject("data");
					imageUrl = data == null ? null : data.optString("imageUrl", null);
				} catch (JSONException e) {
					callBack.onError(TaskData.this, "格式错误");
					return;
				}
				// onComplete fires before the image request starts, so getBitmap still returns
				// null inside it.
				callBack.onComplete(TaskData.this);
				if (imageUrl != null) {
					loadImage(client, imageUrl, callBack);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				callBack.onError(TaskData.this, statusCode + " " + error);
			}
		});
	}

	private void loadImage(AsyncHttpClient client, String imageUrl, final TaskDataCallBack callBack) {
		client.get(imageUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// decodeByteArray returns null for bytes that are not an image, and that is
				// reported as an error rather than an image completion.
				mBitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
				if (mBitmap == null) {
					callBack.onError(TaskData.this, "图片格式错误");
				} else {
					callBack.onImageComplete(TaskData.this);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				callBack.onError(TaskData.this, statusCode + " " + error);
			}
		});
	}

	public String getJSONString() {
		return mJSONString;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}
}
