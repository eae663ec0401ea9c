// Stand-in for the unavailable com.android.mylibrary helper library: the server answered 404 or 500.
package com.android.mylibrary.exceptions;

public class ServerErrorException extends Exception {
}
