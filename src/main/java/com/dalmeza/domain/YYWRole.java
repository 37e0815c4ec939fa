/*
 * Immutable snapshot of the game's current role and zone, with every field kept as a string
 * exactly as the game passed it. DalmeZa.setData builds a new one on each call and stores it in
 * YYWMain.mRole, replacing the previous one.
 */
package com.dalmeza.domain;

public class YYWRole {
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String zoneId;
    private final String zoneName;

    public YYWRole(String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }
}
