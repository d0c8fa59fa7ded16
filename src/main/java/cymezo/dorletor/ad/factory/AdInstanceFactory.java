/*
 * Creates a StartFullAd through its no-argument constructor; a missing class is rethrown as is,
 * and other reflection failures are wrapped in IllegalStateException.
 */
package cymezo.dorletor.ad.factory;

import cymezo.dorletor.ad.StartFullAd;

public class AdInstanceFactory {

	public static StartFullAd newStartFullAdInstance(String className) throws ClassNotFoundException {
		try {
			return (StartFullAd) Class.forName(className).getConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			throw e;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(className, e);
		}
	}
}
