// Stand-in for the vivo union SDK (not served by any registry): only what VIVO_MethodManager calls.
package com.vivo.unionsdk.open;

/**
 * The fifteen strings in the order that VIVO_MethodManager.startPayAfter passes them.
 */
public class VivoPayInfo {
    final String productName;
    final String productDesc;
    final String productPrice;
    final String vivoSignature;
    final String appId;
    final String transNo;
    final String uid;
    final String balance;
    final String vip;
    final String level;
    final String party;
    final String roleId;
    final String roleName;
    final String serverName;
    final String extInfo;

    public VivoPayInfo(String productName, String productDesc, String productPrice, String vivoSignature,
                       String appId, String transNo, String uid, String balance, String vip, String level,
                       String party, String roleId, String roleName, String serverName, String extInfo) {
        this.productName = productName;
        this.productDesc = productDesc;
        this.productPrice = productPrice;
        this.vivoSignature = vivoSignature;
        this.appId = appId;
        this.transNo = transNo;
        this.uid = uid;
        this.balance = balance;
        this.vip = vip;
        this.level = level;
        this.party = party;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverName = serverName;
        this.extInfo = extInfo;
    }
}
