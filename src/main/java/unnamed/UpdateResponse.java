/*
 * Update-check reply; the constructor hands itself and the JSON to JsonBinder.bind, and the text
 * fields start as "" before binding.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to the update check: its newest version, what it brings and where to get it.
 */
public final class UpdateResponse {
	public LoadResult status;
	public String version = "";
	public String description = "";
	public String url = "";

	public UpdateResponse(JSONObject json) {
		JsonBinder.bind(this, json);
	}
}
