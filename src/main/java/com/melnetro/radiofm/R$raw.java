package com.melnetro.radiofm;

/**
 * Raw resource IDs, type 0x06. gtm_analytics = 2131099648 = 0x7F060000, entry 0.
 */
public final class R$raw {

    public static final int gtm_analytics = 2131099648;
}
