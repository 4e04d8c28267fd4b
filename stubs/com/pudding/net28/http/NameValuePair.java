// Stand-in for the pudding library's form parameter (outside code, can't be had).
package com.pudding.net28.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
