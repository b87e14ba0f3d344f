package unnamed;

import com.valnevo.miyuan.photo.upyun.UpYunException;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;

/**
 * Makes the policy of an UpYun form upload and its MD5 signature.
 */
public class PolicyEncoder {

	/**
	 * The policy is the Base64 of a JSON object naming the bucket, the path the file is saved under
	 * (save-key) and the expiration in Unix seconds.
	 */
	public static String buildPolicy(String saveKey, long expiration, String bucket) throws UpYunException {
		try {
			JSONObject policy = new JSONObject();
			policy.put("bucket", bucket);
			policy.put("save-key", saveKey);
			policy.put("expiration", expiration);
			return Base64.encodeString(policy.toString());
		} catch (JSONException e) {
			throw new UpYunException("build policy error", e);
		}
	}

	/**
	 * Lowercase hex MD5 of the UTF-8 bytes of text, e.g. of policy + "&" + form secret.
	 */
	public static String encode(String text) throws UpYunException {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new UpYunException("md5 error", e);
		}
	}
}
