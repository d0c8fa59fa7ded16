package cymezo.dorletor.extension;

import android.content.Context;

/**
 * An extension that the manifest's KENG_EXTENSIONS names; created once the ad alliance answered.
 */
public abstract class SdkExtension {
	protected Context _context;

	public SdkExtension(Context context) {
		_context = context;
		// Runs before subclass field initializers, so onInit must not rely on them.
		onInit();
	}

	protected abstract void onInit();
}
