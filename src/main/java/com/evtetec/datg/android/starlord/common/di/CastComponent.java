/*
 * Exposes the Cast.ExpandedFragmentChooser bound under the exact name castExpandedChooser.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.chromecast.Cast;

import javax.inject.Named;

public interface CastComponent {

    @Named("castExpandedChooser")
    Cast.ExpandedFragmentChooser castExpandedChooser();
}
