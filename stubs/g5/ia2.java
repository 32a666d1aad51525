// Stand-in for Tink's AesCmacParams message: the tag size.
package g5;

public final class ia2 {
    final int tagSize;

    ia2(int tagSize) {
        this.tagSize = tagSize;
    }
}
