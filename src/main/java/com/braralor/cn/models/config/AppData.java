/*
 * Carries app-wide configuration as plain public fields: gateway and push lists, feature switches,
 * coin amounts, game message texts and system users.
 */
package com.braralor.cn.models.config;

import com.braralor.cn.models.user.User;

import java.util.List;

public class AppData {

    public boolean wxPay;
    public List<String> goGateway;
    public List<String> goPush;
    public boolean audioSwitch;
    public boolean streamSwitch;
    public int firstRegCoin;
    public int noviceCoinMin;
    public int expressAmount;
    public GameMsg gameMsg;
    public List<User> imSystemUsers;

}
