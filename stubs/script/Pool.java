// Stand-in for the script interpreter's value pool; the project only creates it.
package script;

public class Pool {
}
