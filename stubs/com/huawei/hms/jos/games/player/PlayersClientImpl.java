// Stand-in for the Huawei Mobile Services SDK (HMS): the current player, play events and minutes played today.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayersClientImpl implements PlayersClient
{
    /**
     * Shared by every client and set through setPlayerDuration, whereas HMS reports the time its
     * servers recorded.
     */
    private static int playerDuration = 0;

    private final AuthHuaweiId account;

    public PlayersClientImpl(AuthHuaweiId account)
    {
        this.account = account;
    }

    // Test hook: the minutes played today.
    public static void setPlayerDuration(int minutes)
    {
        playerDuration = minutes;
    }

    public Task<Player> getCurrentPlayer()
    {
        if (account == null)
        {
            return Task.fromException(new ApiException(new Status(7400)));
        }
        return Task.fromResult(new Player(account.getOpenId(), account.getDisplayName()));
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType)
    {
        // Ignores its arguments and records nothing; only a fresh random transactionId comes back.
        try
        {
            return Task.fromResult(new JSONObject().put("transactionId", UUID.randomUUID().toString()).toString());
        }
        catch (JSONException e)
        {
            return Task.fromException(e);
        }
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId)
    {
        if (account == null)
        {
            return Task.fromException(new ApiException(new Status(7400)));
        }
        return Task.fromResult(new PlayerExtraInfo(account.getOpenId(), playerDuration));
    }
}
