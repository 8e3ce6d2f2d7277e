package com.zentetro.proxyfree.ultimate.vpn.data.network.model;

/**
 * One VPN server of the list, read and written by Gson under these field names.
 */
public class Server {
    /**
     * No setters: Gson fills these private fields by name, so renaming one stops it being read or
     * written.
     */
    private String countryShort;
    private String countryLong;
    /** The OpenVPN profile text that connecting hands to the library. */
    private String ovpn;

    public String getCountryShort() {
        return countryShort;
    }

    public String getCountryLong() {
        return countryLong;
    }

    public String getOvpn() {
        return ovpn;
    }
}
