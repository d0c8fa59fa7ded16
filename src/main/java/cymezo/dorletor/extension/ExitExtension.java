package cymezo.dorletor.extension;

/**
 * An extension asked on exit; true means it handled the exit itself.
 */
public interface ExitExtension {
	/**
	 * Null counts as false in GameTaskHandler.exit.
	 */
	Boolean exit();
}
