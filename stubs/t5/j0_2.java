// Stand-in for Play services measurement's flag value supplier.
package t5;

public interface j0_2 {
    Object a_7();
}
