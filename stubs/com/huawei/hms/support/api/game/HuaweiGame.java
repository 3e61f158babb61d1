// Stand-in for the Huawei Mobile Services SDK (HMS): marker for the game API.
package com.huawei.hms.support.api.game;

public class HuaweiGame
{
    public static final Object GAME_API = "HuaweiGame.API";
}
