/* Stand-in for the old Facebook SDK's client class (plain stand-in): the app only names its type. */
package com.facebook.android;

public class Facebook {
}
