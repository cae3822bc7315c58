package com.melnetro.title;

import java.util.List;

// Own code: what AudiostreamMetadataManager reports, on the main thread.
public interface OnNewMetadataListener {

	// The values of the icy-name, icy-genre, icy-url, icy-br and icy-metaint headers (empty when absent).
	void onNewIcyMetadata(String url, List<String> name, List<String> genre, List<String> streamUrl, List<String> bitrate, List<String> metaint);

	// Each new StreamTitle.
	void onNewMetadata(String url, String streamTitle);
}
