package com.u9pay.manager;

/**
 * What a channel's own exit flow reports back to; the vivo manager's doChannelExit takes it.
 */
public interface ZalleRen_Callback {
}
