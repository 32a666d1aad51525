// Stand-in for the ad SDK's notice listener.
package internal;

public interface NoticeListener {
    void onNotice(Notice notice);
}
