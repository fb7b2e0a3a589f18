/*
 * Reports an Adobe initialization failure as an Oops tagged APPLICATION, ACCESS_ENABLER_AUTHN and
 * ADOBE_ERROR, passing null for the first two constructor arguments.
 */
package com.evtetec.datg.android.starlord.authentication;

import com.evtetec.datg.groot.InstrumentationCode.Component;
import com.evtetec.datg.groot.InstrumentationCode.Element;
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode;
import com.evtetec.datg.groot.Oops;

public final class AdobeInitializationException extends Oops {
    public AdobeInitializationException() {
        super(null, null, Component.APPLICATION, Element.ACCESS_ENABLER_AUTHN, ErrorCode.ADOBE_ERROR);
    }
}
