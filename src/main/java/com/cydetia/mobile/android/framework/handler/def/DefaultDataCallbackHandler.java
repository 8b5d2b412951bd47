/*
 * Adds nothing to the base handler, so both hooks stay no-ops.
 */
package com.cydetia.mobile.android.framework.handler.def;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;

public class DefaultDataCallbackHandler<A, B, T> extends DataCallbackHandler<A, B, T> {
}
