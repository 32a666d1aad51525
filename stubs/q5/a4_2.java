// Stand-in for Play Billing's diagnostic record of a successful call.
package q5;

public final class a4_2 {
    public final int apiType;

    public a4_2(int apiType) {
        this.apiType = apiType;
    }
}
