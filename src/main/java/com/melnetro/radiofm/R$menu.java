package com.melnetro.radiofm;

/**
 * Menu resource IDs, type 0x0F. menu_favoriler = 2131689472 = 0x7F0F0000 is entry 0.
 */
public final class R$menu {

    public static final int menu_favoriler = 2131689472;
    public static final int menu_kanallar = 2131689473;
    public static final int menu_mediaplayer = 2131689474;
    public static final int menu_sondinlenen = 2131689475;
    public static final int menu_tab = 2131689476;
    public static final int menu_tab1 = 2131689477;
}
