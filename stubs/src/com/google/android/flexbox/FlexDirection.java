// Stand-in for flexbox-layout's FlexDirection constants (com.google.android.flexbox), for the support RecyclerView.
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
}
