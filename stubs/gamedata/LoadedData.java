// Stand-in for Play Games' loaded data holder.
package gamedata;

public class LoadedData {
    public final Object value;

    public LoadedData(Object value) {
        this.value = value;
    }
}
