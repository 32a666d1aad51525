// Stand-in for the channel library's empty channel; the project only creates it.
package common;

public class EmptyChannel {
}
