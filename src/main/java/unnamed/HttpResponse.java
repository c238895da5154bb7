/*
 * Holds a response's status, header map and body as passed in; getStatusCode simply returns
 * getStatus, and getHeader looks the name up in the stored map.
 */
package unnamed;

import java.util.Map;

public class HttpResponse
{
	private final int status;
	private final Map<String, String> headers;
	private final byte[] body;

	public HttpResponse(final int status, final Map headers, final byte[] body) {
		this.status = status;
		this.headers = headers;
		this.body = body;
	}

	public int getStatusCode() {
		return this.getStatus();
	}

	public int getStatus() {
		return this.status;
	}

	public byte[] getBody() {
		return this.body;
	}

	public String getHeader(final String name) {
		return this.headers.get(name);
	}
}
