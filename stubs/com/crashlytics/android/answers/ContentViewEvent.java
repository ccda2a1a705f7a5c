// Plain stand-in for the Answers analytics service: a content-view event, its name and attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentViewEvent {

	String contentName;

	final Map<String, String> attributes = new LinkedHashMap<String, String>();

	public ContentViewEvent putContentName(String contentName) {
		this.contentName = contentName;
		return this;
	}

	public ContentViewEvent putCustomAttribute(String key, String value) {
		attributes.put(key, value);
		return this;
	}
}
