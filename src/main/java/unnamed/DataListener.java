package unnamed;

import java.util.List;

/**
 * Hears the addresses of the photos that an upload has put on the photo host.
 */
public interface DataListener {
	/**
	 * The list holds the photo addresses that one upload produced.
	 */
	void onUploadComplete(List urls);
}
