// Stand-in for the EZVIZ open SDK (not served by any registry): plain local replacement.
package com.videogo.openapi.bean;

public class EZAreaInfo {
    private final int id;

    public EZAreaInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
