// Stand-in for the Huawei Mobile Services SDK (HMS): a player's minutes played today and age checks.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo
{
    private final String playerId;
    private final int playerDuration;

    public PlayerExtraInfo(String playerId, int playerDuration)
    {
        this.playerId = playerId;
        this.playerDuration = playerDuration;
    }

    public int getPlayerDuration()
    {
        return playerDuration;
    }

    public boolean getIsRealName()
    {
        return true;
    }

    public boolean getIsAdult()
    {
        return true;
    }

    public String getPlayerId()
    {
        return playerId;
    }
}
