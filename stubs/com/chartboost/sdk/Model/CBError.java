// Stand-in for the Chartboost SDK's errors.
package com.chartboost.sdk.Model;

public class CBError {
	static public enum CBImpressionError { SESSION_NOT_STARTED }
}
