package cymezo.dorletor.ad;

/**
 * A platform's start ad; false when it cannot start.
 */
public interface StartFullAd {
	/**
	 * Implementations need a public no-argument constructor for AdInstanceFactory.
	 */
	boolean start(AdListener listener);
}
