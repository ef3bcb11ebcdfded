// Stand-in for flexbox-layout's FlexWrap constants (com.google.android.flexbox), for the support RecyclerView.
package com.google.android.flexbox;

public @interface FlexWrap {
    int WRAP = 1;
}
