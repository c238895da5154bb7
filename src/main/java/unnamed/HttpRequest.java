/*
 * Carries a request's target host, port and proxy, its method, path and version, and its headers
 * and body. Every field is final except status, which starts at 0 and changes only through
 * setStatus. The header map and body array are stored as passed, not copied.
 */
package unnamed;

import java.net.Proxy;
import java.util.Map;

public class HttpRequest
{
	private final String host;
	private final int port;
	private final Proxy proxy;
	private final String method;
	private final String path;
	private final String version;
	private final Map<String, String> headers;
	private final byte[] body;
	private int status;

	public HttpRequest(final String host, final int port, final Proxy proxy, final String method, final String path, final String version, final Map<String, String> headers, final byte[] body) {
		this.status = 0;
		this.host = host;
		this.port = port;
		this.proxy = proxy;
		this.method = method;
		this.path = path;
		this.version = version;
		this.headers = headers;
		this.body = body;
	}

	public String getMethod() {
		return this.method;
	}

	public String getPath() {
		return this.path;
	}

	public String getVersion() {
		return this.version;
	}

	public Map<String, String> getHeaders() {
		return this.headers;
	}

	public byte[] getBody() {
		return this.body;
	}

	public String getHost() {
		return this.host;
	}

	public Proxy getProxy() {
		return this.proxy;
	}

	public int getPort() {
		return this.port;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(final int status) {
		this.status = status;
	}
}
