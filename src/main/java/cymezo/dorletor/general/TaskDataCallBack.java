/*
 * Results of a TaskData load: response ready, image ready, or failure text.
 */
package cymezo.dorletor.general;

public interface TaskDataCallBack {
	void onComplete(TaskData task);

	void onImageComplete(TaskData task);

	void onError(TaskData task, String error);
}
