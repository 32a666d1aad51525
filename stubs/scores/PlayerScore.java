// Stand-in for Play Games' leaderboard score of the player.
package scores;

public class PlayerScore {
    private final long scoreValue;

    public PlayerScore(long scoreValue) {
        this.scoreValue = scoreValue;
    }

    public long getScoreValue() {
        return scoreValue;
    }
}
