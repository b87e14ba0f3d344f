/*
 * Callback that receives a dialog's int tag, a success flag and its result array, which may be
 * null.
 */
package unnamed;

public interface OnDialogResultListener {
	public void onResult(int what, boolean success, Object[] result);
	
}
