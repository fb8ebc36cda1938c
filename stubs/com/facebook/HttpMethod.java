/* Stand-in for the Facebook SDK's HTTP methods (plain stand-in for a posting service). */
package com.facebook;

public enum HttpMethod {
	POST
}
