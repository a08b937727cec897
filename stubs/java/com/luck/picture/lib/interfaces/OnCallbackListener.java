/* Stand-in for the media picker's single-value callback. */
package com.luck.picture.lib.interfaces;

public interface OnCallbackListener<T> {
    void O000O0O00OO0O0OOO0O(T data);
}
