package com.brinevex.android.tennisScore16;

/**
 * A row of PLAYER: the id and the three parts of the name (First, Father, Family).
 */
public final class PlayerRecord {
    public final Integer id;
    public final String givenName;
    public final String middleName;
    public final String familyName;

    public PlayerRecord(Integer id, String givenName, String middleName, String familyName) {
        this.id = id;
        this.givenName = givenName;
        this.middleName = middleName;
        this.familyName = familyName;
    }
}
