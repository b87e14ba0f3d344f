/*
 * Sends one request object as XML in a POST and turns the reply into an instance of the given
 * response class. prepareClient uses the shared AppConfig.httpClient unless setHttpClient supplied
 * another. It merges AppConfig's device parameters into that client's cookie map, creating the map
 * if needed. execute parses the body on status 200 and otherwise copies the status and the
 * exception message into the response.
 */
package unnamed;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.task.message.request.BaseRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;

import java.util.HashMap;

public class RequestExecutor {
	private HttpHelper httpClient;
	private Class responseClass;
	private BaseRequest request;
	private String url = "http://server.example:61068";
	
	public RequestExecutor(Class responseClass, BaseRequest request) {
		this.responseClass = responseClass;
		this.request = request;
	}
	
	private HttpHelper prepareClient() {
		if (httpClient == null) {
			httpClient = AppConfig.httpClient;
		}
		
		HashMap cookies = httpClient.getCookies();
		if (cookies == null) {
			cookies = new HashMap();
			httpClient.setCookies(cookies);
		}
		
		cookies.putAll(AppConfig.httpClient.getDeviceParams());
		
		return httpClient;
	}

	public BaseResponse execute() {
		String xmlResp = null;
		HttpHelper client = prepareClient();
		BaseResponse response = null;
		try {
			response = (BaseResponse) responseClass.newInstance();
			HttpResponse resp = client.post(AppConfig.serverUrl(url), request.toXML());
			if (resp.getResultCode() == 200) {
				xmlResp = resp.getContent();
				response.fromXML(xmlResp);
			} else {
				response.setResultCode(resp.getResultCode());
				response.setResultMsg(resp.getException().getMessage());
			}
		} catch (Exception e) {
			LogUtils.e(xmlResp, e);
		}
		return response;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	public void setHttpClient(HttpHelper client) {
		httpClient = client;
	}
}
