// Plain stand-in for the Crashlytics kit of the analytics service: it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
