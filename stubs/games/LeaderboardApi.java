// Stand-in for Play Games' leaderboards client type.
package games;

public interface LeaderboardApi {
}
