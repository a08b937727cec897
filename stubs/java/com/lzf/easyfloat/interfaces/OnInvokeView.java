/* Stand-in for EasyFloat's OnInvokeView: receives a floating window's view right after its layout is inflated. */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
