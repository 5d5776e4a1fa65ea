/*
 * A plain holder of role attributes in public static fields, so every reader and writer shares one
 * process-wide copy with no synchronisation.
 */
package com.zalleren;

public class VIVO_RoleInfo {
    public static int typeId;
    public static String roleId;
    public static String roleName;
    public static String roleLevel;
    public static String zoneId;
    public static String zoneName;
    public static int balance;
    public static String vip;
    public static String partyName;
}
