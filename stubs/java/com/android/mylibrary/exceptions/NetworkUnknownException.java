// Stand-in for the unavailable com.android.mylibrary helper library: the server answered an unexpected code.
package com.android.mylibrary.exceptions;

public class NetworkUnknownException extends Exception {
}
