/*
 * Re-exports three view ids from the generated R class as constants under com.bt.res.
 */
package com.bt.res;

import com.bt.lac.R;

/**
 * The ids of the views that the screens look up.
 */
public final class ViewIds {
    public static final int edtCompanyCode = R.id.edtCompanyCode;
    public static final int mWebView = R.id.mWebView;
    public static final int mProgressBar = R.id.mProgressBar;
}
