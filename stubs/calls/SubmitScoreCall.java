// Stand-in for the Play Games call that submits a score to a leaderboard.
package calls;

import api.ApiClient;
import api.ApiException;
import apicall.RemoteCall;
import gamedata.LoadedData;
import games.GamesStore;
import scores.PlayerScore;

public class SubmitScoreCall implements RemoteCall {
    private final String leaderboardId;
    private final int score;

    public SubmitScoreCall(String leaderboardId, int score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    /** Answers the player's best score on the leaderboard after this one. */
    @Override
    public Object run(ApiClient client) throws ApiException {
        long best = GamesStore.submitScore(client.context, GamesStore.player(client.account), leaderboardId, score);
        return new LoadedData(new PlayerScore(best));
    }
}
