/*
 * A channel fragment whose createFragment returns a new AnchorFragment on each call.
 */
package com.velvera.live.main.anchor;

import com.velvera.live.main.ChannelFragment;

public final class AnchorMainFragment extends ChannelFragment {
    @Override
    public AnchorFragment createFragment() {
        return new AnchorFragment();
    }
}
