// Stand-in for flexbox-layout's JustifyContent constants (com.google.android.flexbox), for the support RecyclerView.
package com.google.android.flexbox;

public @interface JustifyContent {
    int FLEX_START = 0;
}
