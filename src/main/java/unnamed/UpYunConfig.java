package unnamed;

/**
 * Settings of the UpYun form upload.
 */
public class UpYunConfig {
	/**
	 * The expiration put into every upload policy, in Unix seconds: one day after the upload code
	 * is first used. The host refuses a policy whose expiration has passed.
	 */
	public static final long formApiKey = System.currentTimeMillis() / 1000 + 24 * 3600;
}
