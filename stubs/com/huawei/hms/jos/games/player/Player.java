// Stand-in for the Huawei Mobile Services SDK (HMS): the signed-in player.
package com.huawei.hms.jos.games.player;

public class Player
{
    private final String playerId;
    private final String displayName;

    public Player(String playerId, String displayName)
    {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getPlayerId()
    {
        return playerId;
    }

    /**
     * Always returns level 1, whereas HMS reports the player's real level.
     */
    public int getLevel()
    {
        return 1;
    }

    public String getSignTs()
    {
        return String.valueOf(System.currentTimeMillis());
    }

    public String getPlayerSign()
    {
        return "";
    }
}
